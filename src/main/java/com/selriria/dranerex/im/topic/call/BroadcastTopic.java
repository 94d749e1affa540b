package com.selriria.dranerex.im.topic.call;

/**
 *  usage:
 *  call/${roomId}/bcast
 *
 *  top-level topic of 'call'
 */
public class BroadcastTopic extends CallTopic{
    
    private long roomId;
    
    /**
     * roomId 5 gives "dranerex/call/5/bcast".
     */
    public BroadcastTopic(long roomId) {
        this.roomId = roomId;
    }


    @Override
    protected String getPath() {
        return roomId + "/bcast";
    }
}
