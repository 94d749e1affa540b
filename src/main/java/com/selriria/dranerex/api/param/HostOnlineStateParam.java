/*
 * Holds one user id for an online-state query. It does not extend BaseParam, and its key comes
 * from the Gson naming policy, by default "theirId".
 */
package com.selriria.dranerex.api.param;

public class HostOnlineStateParam {
    private long theirId;

    public HostOnlineStateParam(long theirId) {
        this.theirId = theirId;
    }

    public long getTheirId() {
        return theirId;
    }

    public void setTheirId(long theirId) {
        this.theirId = theirId;
    }
}
