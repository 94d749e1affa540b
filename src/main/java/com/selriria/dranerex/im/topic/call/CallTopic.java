package com.selriria.dranerex.im.topic.call;

import com.selriria.dranerex.im.topic.BaseTopic;

/**
 *  usage:
 *  call/${roomId}/bcast
 *  call/${roomId}/ucast/${userId}
 *
 *  top-level topic of 'call'
 */
public abstract class CallTopic extends BaseTopic{
    

    /**
     * All call topics sit under "dranerex/call/". The root prefix comes from BaseTopic.
     */
    @Override
    protected String getCategory() {
        return "call";
    }
}
