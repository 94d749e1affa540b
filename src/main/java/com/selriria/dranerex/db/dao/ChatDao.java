/*
 * Declares read-only Room queries over chat_user joined to chat_msg on u.id = m.uid, each limited
 * to one owner_uid. The list queries group by uid, so each other user yields one row with
 * sum(read=0) as its unread count, newest first.
 */
package com.selriria.dranerex.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.selriria.dranerex.model.ChatInfo;
import com.selriria.dranerex.model.ChatListInfo;
import com.selriria.dranerex.model.ChatMsg;
import com.selriria.dranerex.model.ChatUser;

import java.util.List;

@Dao
public interface ChatDao {
    @Query("SELECT uid, name, avatar,anchor_name, gender, payload_type, text_in_list, time, balance,owner_uid,their_Id,offline_time,call_state,sum(read=0) as unread_count FROM (SELECT * FROM chat_user u, chat_msg m WHERE u.id=m.uid AND m.owner_uid = :ownerUid) GROUP BY uid ORDER BY time DESC")
    List<ChatListInfo> findChatListAll(long ownerUid);

    /**
     * In SQLite's LIMIT a, b form the offset comes first, so offset 20 and limit 10 return rows 21
     * through 30.
     */
    @Query("SELECT uid, name, avatar, gender, payload_type, text_in_list, time, balance,owner_uid,their_Id,offline_time,call_state,sum(read=0) as unread_count FROM (SELECT * FROM chat_user u, chat_msg m WHERE u.id=m.uid AND m.owner_uid = :ownerUid) GROUP BY uid ORDER BY time DESC LIMIT :offset, :limit")
    List<ChatListInfo> findChatList(long ownerUid, int offset, int limit);

    @Query("SELECT * FROM chat_msg")
    List<ChatMsg> findAllMessages();

    @Query("SELECT sum(read=0) FROM chat_msg m WHERE m.owner_uid = :ownerUid")
    int countUnread(long ownerUid);

    @Query("SELECT * FROM chat_user u, chat_msg m WHERE u.id = m.uid " +
            "AND m.owner_uid = :ownerUid " +
            "AND m.uid = :uid AND m.text IS NOT NULL " +
            "ORDER BY m.time DESC limit :offset, :limit")
    List<ChatInfo> findChatMessages(long ownerUid, long uid, int offset, int limit);

    /**
     * Matches only messages whose text and text_in_list are both NULL. With no ORDER BY, which
     * matching row comes back first is not fixed by the query.
     */
    @Query("SELECT * FROM chat_user u, chat_msg m WHERE u.id = m.uid " +
            "AND m.owner_uid = :ownerUid " +
            "AND m.uid = :uid " +
            "AND m.text IS NULL " +
            "AND m.text_in_list IS NULL")
    ChatInfo findChatInfo(long ownerUid, long uid);

    @Query("SELECT * FROM chat_user")
    List<ChatUser> findAllUsers();

}
