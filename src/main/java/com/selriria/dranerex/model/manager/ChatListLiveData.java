/*
 * Publishes the current chat list through one shared LiveData. postChatList uses postValue, so any
 * thread may call it, and observers get the latest list on the main thread.
 */
package com.selriria.dranerex.model.manager;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.model.ChatListInfo;

import java.util.List;

public class ChatListLiveData extends LiveData<List<ChatListInfo>> {
    private ChatListLiveData() {

    }

    public static ChatListLiveData getInstance() {
        return InstanceHolder.instance;
    }
    private static class InstanceHolder {
        private static ChatListLiveData instance = new ChatListLiveData();
    }


    public void postChatList(List<ChatListInfo> chatList) {
        postValue(chatList);
    }
}
