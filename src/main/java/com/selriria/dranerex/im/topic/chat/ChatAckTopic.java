package com.selriria.dranerex.im.topic.chat;

/**
 *  usage:
 *  chat/${messageId}/ack/${messageId}
 *
 *  top-level topic of 'chat'
 */
public class ChatAckTopic extends ChatTopic {
    private long messageId;

    /**
     * The id appears twice. messageId 7 gives "dranerex/chat/7/ack/7".
     */
    public ChatAckTopic(long messageId) {
        this.messageId = messageId;
    }

    @Override
    protected String getPath() {
        return messageId + "/ack/" + messageId;
    }
}
