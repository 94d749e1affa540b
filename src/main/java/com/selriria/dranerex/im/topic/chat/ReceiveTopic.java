package com.selriria.dranerex.im.topic.chat;

/**
 *  usage:
 *  chat/${messageId}/recv
 *
 *  top-level topic of 'chat'
 */
public class ReceiveTopic extends ChatTopic {
    private long messageId;

    /**
     * messageId 100 gives "dranerex/chat/100/recv".
     */
    public ReceiveTopic(long messageId) {
        this.messageId = messageId;
    }

    @Override
    protected String getPath() {
        return messageId + "/recv";
    }
}
