package com.selriria.dranerex.im.topic.chat;

import com.selriria.dranerex.im.topic.BaseTopic;

/**
 *  usage:
 *  chat/${messageId}/recv
 *  chat/${messageId}/send/${userId}
 *  chat/${messageId}/ack/${messageId}
 *  chat/${userId}/kick
 *  chat/${messageId}/rcpt
 *
 *  top-level topic of 'chat'
 */
public abstract class ChatTopic extends BaseTopic {

    /**
     * Every chat topic is prefixed "dranerex/chat/". Changing this string moves all five topic kinds
     * at once.
     */
    @Override
    protected String getCategory() {
        return "chat";
    }
}
