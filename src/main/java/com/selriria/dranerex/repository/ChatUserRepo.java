/*
 * Stores chat user records through ChatUserDao from the shared database. It offers lookup by id, a
 * page read by fromTime and limit, and varargs insert, update and delete. Each method is one DAO
 * call.
 */
package com.selriria.dranerex.repository;

import com.selriria.dranerex.db.DatabaseProvider;
import com.selriria.dranerex.db.dao.ChatUserDao;
import com.selriria.dranerex.model.ChatUser;

import java.util.List;

public class ChatUserRepo {
    private ChatUserDao mDao;

    public ChatUserRepo() {
        mDao = DatabaseProvider.getDatabase().chatUserDao();
    }

    public void delete(ChatUser... chatUsers) {
        mDao.delete(chatUsers);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public ChatUser load(long otherId) {
        return mDao.getById(otherId);
    }

    public List<ChatUser> loadAll(int fromTime, int limit) {
        return  mDao.getPage(fromTime, limit);
    }

    /**
     * Calling this with no users passes an empty array to insert.
     */
    public void save(ChatUser... chatUsers) {
        mDao.insert(chatUsers);
    }

    public void update(ChatUser... chatUser) {
        mDao.update(chatUser);
    }
}
