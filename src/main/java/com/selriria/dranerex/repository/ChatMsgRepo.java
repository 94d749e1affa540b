/*
 * Wraps ChatMsgDao for inserting, reading, updating and deleting chat messages, plus the read,
 * state, host and video-invite fields stored with them. Each method makes exactly one DAO call
 * with its arguments unchanged. The two save overloads differ: the single-message one returns the
 * id from insertAndReturnId, and the varargs one returns nothing.
 */
package com.selriria.dranerex.repository;

import com.selriria.dranerex.db.DatabaseProvider;
import com.selriria.dranerex.db.dao.ChatMsgDao;
import com.selriria.dranerex.model.ChatMsg;

import java.util.List;

public class ChatMsgRepo {
    private ChatMsgDao mDao;

    public ChatMsgRepo() {
        mDao = DatabaseProvider.getDatabase().chatMsgDao();
    }

    public void delete(ChatMsg... chatMsgs) {
        mDao.delete(chatMsgs);
    }

    public int getCurrentHostVideoInviteState(long uid, String visitOtherId) {
        return mDao.queryHostVideoInviteState(uid, visitOtherId);
    }

    public List<String> getLastVideoInvitegMsgId(long uid) {
        return mDao.getVideoInviteMsgIds(uid);
    }

    public ChatMsg load(long msgId) {
        return mDao.findById(msgId);
    }

    /**
     * Java picks this non-varargs overload for a call with one ChatMsg, so save(msg) returns an id
     * and save(a, b) does not.
     */
    public long save(ChatMsg chatMsg) {
        return mDao.insertAndReturnId(chatMsg);
    }

    public void update(ChatMsg... chatMsg) {
        mDao.update(chatMsg);
    }

    /**
     * Here visitOtherId is a String and msgId a long. In updateHostVideoInviteState the message id
     * is a String instead.
     */
    public void updateHostState (long uid, String visitOtherId, long msgId) {
        mDao.updateHostState(uid, visitOtherId, msgId);
    }

    public void updateHostVideoInviteState(long uid, int state, String msgId) {
        mDao.updateHostVideoInviteState(uid, state, msgId);
    }

    public void updateRead(long meId, boolean read) {
        mDao.updateRead(meId, read);
    }

    /**
     * The no-argument deleteAll calls dao.deleteAll. The overload below takes an otherId and calls
     * deleteByUid.
     */
    public void deleteAll() {
        mDao.deleteAll();
    }

    public void updateState(long meId, int state) {
        mDao.updateState(meId, state);
    }

    public void deleteAll(long otherId) {
        mDao.deleteByUid(otherId);
    }

    public void save(ChatMsg... chatMsgs) {
        mDao.insert(chatMsgs);
    }

    public void updateVideoInviteState(String accept, String videoInviteId, long otherId) {
        mDao.updateVideoInviteState(accept, videoInviteId, otherId);
    }

    public void updateisAccept(long meId, String accept, long otherId) {
        mDao.updateIsAccept(meId, accept, otherId);
    }
}
