package com.selriria.dranerex.im.topic.chat;

/**
 *  usage:
 *  chat/${userId}/kick
 *
 *  top-level topic of 'chat'
 */
public class KickTopic extends ChatTopic {
    private long userId;

    /**
     * userId 42 gives "dranerex/chat/42/kick".
     */
    public KickTopic(long userId) {
        this.userId = userId;
    }

    @Override
    protected String getPath() {
        return userId + "/kick";
    }
}
