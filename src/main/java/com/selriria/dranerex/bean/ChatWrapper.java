package com.selriria.dranerex.bean;

import com.selriria.dranerex.model.ChatInfo;

/**
 * EventBus event: a chat message made during a call, which the open chat screen adds to its list.
 */
public class ChatWrapper {

    private final ChatInfo chatInfo;

    public ChatWrapper(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }
}
