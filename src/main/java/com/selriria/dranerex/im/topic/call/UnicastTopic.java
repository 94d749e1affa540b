package com.selriria.dranerex.im.topic.call;

/**
 *  usage:
 * call/${roomId}/ucast/${userId}
 *
 *  top-level topic of 'call'
 */
public class UnicastTopic extends CallTopic {
    
    private long userId;
    private long roomId;

    /**
     * Arguments are (userId, roomId), the reverse of PublicTopic. UnicastTopic(9, 5) gives
     * "dranerex/call/5/ucast/9".
     */
    public UnicastTopic(long userId, long roomId) {
        this.userId = userId;
        this.roomId = roomId;
    }

    @Override
    protected String getPath() {
        return roomId + "/ucast/" + userId;
    }
}
