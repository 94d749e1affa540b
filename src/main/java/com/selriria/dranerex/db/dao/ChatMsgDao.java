/*
 * Declares the Room data-access contract for the chat_msg table of ChatMsg rows. Whole rows are
 * found by id, inserted, updated or deleted, and single columns are patched by id, by uid, or by
 * uid together with a video invite message id. It also offers a read of the non-blank invite ids
 * stored for one uid.
 */
package com.selriria.dranerex.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.selriria.dranerex.model.ChatMsg;

import java.util.List;

@Dao
public interface ChatMsgDao {

    @Query("SELECT * FROM chat_msg WHERE id=:id")
    ChatMsg findById(long id);

    /**
     * On a key conflict the existing row is replaced by the new one rather than the insert
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatMsg... msgs);

    /**
     * Returns the row id the database assigned to the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertAndReturnId(ChatMsg chatMsg);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(ChatMsg... msgs);

    @Delete
    void delete(ChatMsg... msgs);

    @Query("DELETE from chat_msg")
    void deleteAll();

    @Query("DELETE FROM chat_msg WHERE uid = :uid")
    void deleteByUid(long uid);

    @Query("UPDATE chat_msg SET state = :state WHERE id = :id")
    void updateState(long id, int state);

    /**
     * Sets the read flag on every message with this uid, not on one message.
     */
    @Query("UPDATE chat_msg SET read = :read WHERE uid = :uid")
    void updateRead(long uid, boolean read);

    /**
     * Matches on both uid and id, so a row whose uid differs from the one given is left untouched.
     */
    @Query("UPDATE chat_msg SET host_state = :hostState WHERE uid = :uid AND id=:id")
    void updateHostState(long uid, String hostState, long id);

    @Query("UPDATE chat_msg SET isAccept = :isAccept WHERE uid = :uid AND id=:id")
    void updateIsAccept(long uid, String isAccept, long id);

    @Query("UPDATE chat_msg SET video_invite_state = :video_invite_state WHERE videoInviteMsgId = :videoInviteMsgId AND uid=:uid")
    void updateVideoInviteState(String videoInviteMsgId, String video_invite_state, long uid);

    @Query("UPDATE chat_msg set host_video_inviteState=:host_video_inviteState WHERE trim(host_video_inviteState)!='' AND uid=:uId AND videoInviteMsgId=:videoInviteMsgId")
    void updateHostVideoInviteState(long uId, int host_video_inviteState, String videoInviteMsgId);

    /**
     * Rows whose invite id is NULL, empty or only spaces are left out.
     */
    @Query("SELECT videoInviteMsgId FROM chat_msg WHERE  trim(videoInviteMsgId)!='' AND uid=:uId ")
    List<String> getVideoInviteMsgIds(long uId);

    @Query("SELECT host_video_inviteState FROM chat_msg  WHERE uid=:uId AND videoInviteMsgId=:videoInviteMsgId")
    int queryHostVideoInviteState(long uId, String videoInviteMsgId);
}
