package com.selriria.dranerex.im.topic.chat;

/**
 *  usage:
 *  chat/${messageId}/rcpt
 *
 *  top-level topic of 'chat'
 */
public class ReceiptTopic extends ChatTopic {
    private long messageId;

    /**
     * messageId 100 gives "dranerex/chat/100/rcpt".
     */
    public ReceiptTopic(long messageId) {
        this.messageId = messageId;
    }

    @Override
    protected String getPath() {
        return messageId + "/rcpt";
    }
}
