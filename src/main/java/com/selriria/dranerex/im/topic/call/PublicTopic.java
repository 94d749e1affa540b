package com.selriria.dranerex.im.topic.call;

/**
 *  usage:
 * call/${userId}/pub/${roomId}
 *
 *  top-level topic of 'call'
 */
public class PublicTopic extends CallTopic {
    private long roomId;
    private long userId;

    /**
     * Arguments are (roomId, userId), but the path puts userId first. PublicTopic(5, 9) gives
     * "dranerex/call/9/pub/5".
     */
    public PublicTopic(long roomId, long userId) {
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    protected String getPath() {
        return userId + "/pub/" + roomId;
    }
}
