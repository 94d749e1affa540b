/*
 * Read-only access to chat data through ChatDao from the shared database. Each method forwards its
 * arguments to one DAO query and returns its result unchanged.
 */
package com.selriria.dranerex.repository;

import com.selriria.dranerex.db.DatabaseProvider;
import com.selriria.dranerex.db.dao.ChatDao;
import com.selriria.dranerex.model.ChatInfo;
import com.selriria.dranerex.model.ChatListInfo;
import com.selriria.im.util.LogUtils;

import java.util.List;

public class ChatInfoRepo {
    private ChatDao mDao;

    public ChatInfoRepo() {
        mDao = DatabaseProvider.getDatabase().chatDao();
    }

    /**
     * Both lists are loaded in full just to log their sizes, so the cost grows with the number of
     * stored messages and users.
     */
    public void logTableSizes() {
        LogUtils.i("IM消息","chatMsg的尺寸"+mDao.findAllMessages().size());
        LogUtils.i("IM消息","chatUser的尺寸"+mDao.findAllUsers().size());
    }


    public List<ChatListInfo> loadAllChatListInfos(long uid){
        return mDao.findChatListAll(uid);
    }

    /**
     * fromTime and limit are int paging values passed as given. Paging across calls is up to the
     * caller.
     */
    public List<ChatInfo> loadChatInfos(long uid, long otherId, int fromTime, int limit) {
        return mDao.findChatMessages(uid, otherId, fromTime, limit);
    }

    public List<ChatListInfo> loadChatListInfos(long uid, int fromTime, int limit) {
        return mDao.findChatList(uid, fromTime, limit);
    }

    public int loadUnreadCount(long uid) {
        return mDao.countUnread(uid);
    }

    public ChatInfo loadVisitorChatInfo(long hostId, long visitorId) {
        return mDao.findChatInfo(hostId, visitorId);
    }
}
