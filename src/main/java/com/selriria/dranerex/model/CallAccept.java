/*
 * Wraps one string, theirId, in a BaseParam subclass. The value is set when the object is built
 * and can be replaced later.
 */
package com.selriria.dranerex.model;

import com.selriria.dranerex.api.param.BaseParam;

public class CallAccept extends BaseParam {
    private String theirId;

    public CallAccept(String theirId) {
        this.theirId = theirId;
    }

    public String getTheirId() {
        return theirId;
    }

    public void setTheirId(String theirId) {
        this.theirId = theirId;
    }
}
