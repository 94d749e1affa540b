package com.selriria.dranerex.im.topic;

import android.text.TextUtils;

import com.selriria.im.mqtt.protocol.topic.Topic;

/**
 * Topics have the form root/category/path. For example, KickTopic(42) gives "dranerex/chat/42/kick".
 */
public abstract class BaseTopic implements Topic {
    
    /** Begin with */
    protected String root = "dranerex";

    /** 分类：如chat,call等 */
    protected abstract String getCategory();
    
    /** 主题路径 */
    protected abstract String getPath();
    
    @Override
    public String getLiteral() {
        // An empty or null category drops its segment instead of leaving a double slash.
        if(TextUtils.isEmpty(getCategory())){
            return root + "/" + getPath();
        }else {
            return root + "/" + getCategory() + "/" + getPath();
        }
    }
}
