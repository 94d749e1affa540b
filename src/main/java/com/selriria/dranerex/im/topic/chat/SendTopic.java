package com.selriria.dranerex.im.topic.chat;

/**
 *  usage:
 *  chat/${messageId}/send/${userId}
 *
 *  top-level topic of 'chat'
 */
public class SendTopic extends ChatTopic {

    private long userId;
    private long messageId;

    /**
     * Arguments are (userId, messageId), but the path puts messageId first. SendTopic(3, 100)
     * gives "dranerex/chat/100/send/3".
     */
    public SendTopic(long userId, long messageId) {
        this.userId = userId;
        this.messageId = messageId;
    }

    @Override
    protected String getPath() {
        return messageId + "/send/" + userId;
    }
}
