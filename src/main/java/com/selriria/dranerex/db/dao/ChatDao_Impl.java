/*
 * Reads chat contacts and messages from a Room database into model objects. It covers the
 * conversation list for one owner (one row per contact, with an unread count), a paged message
 * history with one contact, a single contact info row, the owner's total unread count, and full
 * dumps of both tables. Each public method builds its SQL, binds arguments in placeholder order,
 * runs it at once on the calling thread, and maps columns by name. Every method then closes the
 * cursor and releases the pooled statement in a finally block. The two list queries share
 * queryChatList, the two ChatInfo queries share readChatInfo, and every payload_type string passes
 * through one shared converter.
 */
package com.selriria.dranerex.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.selriria.dranerex.db.converter.PayloadTypeConverter;
import com.selriria.dranerex.model.ChatInfo;
import com.selriria.dranerex.model.ChatListInfo;
import com.selriria.dranerex.model.ChatMsg;
import com.selriria.dranerex.model.ChatUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of ChatDao, in the generated form. Each SQL string must mean the same as
 * the query annotated on the interface. Result fields whose column the query does not return are
 * left at their defaults, as Room does.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
    // Every query runs against this database, and each one first checks that it is not inside a
    // suspending transaction.
    private final RoomDatabase __db;

    // One converter instance serves every read in this DAO, turning the stored payload_type text
    // into the model's payload type.
    private final PayloadTypeConverter __payloadTypeConverter = new PayloadTypeConverter();

    // Room passes in its database here. No statement is prepared ahead; each call acquires its
    // own.
    public ChatDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    // Returns one entry per contact the owner has messages with, newest first, with no paging.
    @Override
    public List<ChatListInfo> findChatListAll(final long ownerUid) {
        // The inner select joins each message to its user on u.id = m.uid, keeping only this
        // owner's messages. GROUP BY uid collapses each contact to one row. read=0 yields 1 for an
        // unread row and 0 otherwise, so its sum counts unread messages: reads 0, 1, 0 give 2. The
        // other columns are bare, so SQLite takes them from one row of the group, and ORDER BY
        // time DESC sorts groups by that time.
        final String _sql = "SELECT uid, name, avatar,anchor_name, gender, payload_type, text_in_list, time, balance,owner_uid,their_Id,offline_time,call_state,sum(read=0) as unread_count FROM (SELECT * FROM chat_user u, chat_msg m WHERE u.id=m.uid AND m.owner_uid = ?) GROUP BY uid ORDER BY time DESC";
        // The argument count passed to acquire must equal the number of ? placeholders, here one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, ownerUid);
        return queryChatList(_statement);
    }

    // Same grouping as findChatListAll, but one page at a time and without anchor_name in the
    // select list.
    @Override
    public List<ChatListInfo> findChatList(final long ownerUid, final int offset, final int limit) {
        // In SQLite, LIMIT a, b means skip a rows and return at most b. An offset of 20 and a
        // limit of 10 give the 21st to 30th contacts.
        final String _sql = "SELECT uid, name, avatar, gender, payload_type, text_in_list, time, balance,owner_uid,their_Id,offline_time,call_state,sum(read=0) as unread_count FROM (SELECT * FROM chat_user u, chat_msg m WHERE u.id=m.uid AND m.owner_uid = ?) GROUP BY uid ORDER BY time DESC LIMIT ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // The bind positions follow the placeholder order: owner first, then offset, then limit.
        // Swapping the last two would change the page returned.
        _statement.bindLong(1, ownerUid);
        _statement.bindLong(2, offset);
        _statement.bindLong(3, limit);
        return queryChatList(_statement);
    }

    /**
     * anchor_name is read only when the query returns it; findChatList does not.
     */
    private List<ChatListInfo> queryChatList(RoomSQLiteQuery _statement) {
        // Fails fast when called from inside a suspending transaction, before any cursor is
        // opened.
        __db.assertNotSuspendingTransaction();
        // The query runs immediately with no cancellation signal, so the caller's thread blocks
        // until the cursor is ready.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once, before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException when a column is absent, so any edit to either SELECT list
            // must keep these names.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            // getColumnIndex returns -1 instead of throwing, which lets the paged query omit this
            // column.
            final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndex(_cursor, "anchor_name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
            final int _cursorIndexOfTextInList = CursorUtil.getColumnIndexOrThrow(_cursor, "text_in_list");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfBlance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfOwnerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_uid");
            final int _cursorIndexOfTheirId = CursorUtil.getColumnIndexOrThrow(_cursor, "their_Id");
            final int _cursorIndexOfOffLinetime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_time");
            final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "call_state");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            // The list is sized from the row count, and an empty result gives an empty list, never
            // null.
            final List<ChatListInfo> _result = new ArrayList<ChatListInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatListInfo _item = new ChatListInfo();
                _item.setUid(_cursor.getLong(_cursorIndexOfUid));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                if (_cursorIndexOfAnchorName != -1) {
                    _item.setAnchorName(_cursor.getString(_cursorIndexOfAnchorName));
                }
                _item.setGender(_cursor.getString(_cursorIndexOfGender));
                // The raw text is converted here, so each entry holds the converted type, not the
                // stored string.
                _item.setPayloadType(__payloadTypeConverter.toPayloadType(_cursor.getString(_cursorIndexOfPayloadType)));
                _item.setTextInList(_cursor.getString(_cursorIndexOfTextInList));
                _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                // The balance column is stored through setBlance.
                _item.setBlance(_cursor.getLong(_cursorIndexOfBlance));
                _item.setOwner_uid(_cursor.getLong(_cursorIndexOfOwnerUid));
                _item.setTheirId(_cursor.getString(_cursorIndexOfTheirId));
                _item.setOffLinetime(_cursor.getString(_cursorIndexOfOffLinetime));
                _item.setCallState(_cursor.getString(_cursorIndexOfCallState));
                // unread_count is read as a long. A group always has at least one message, so the
                // sum is never NULL here.
                _item.setUnreadCount(_cursor.getLong(_cursorIndexOfUnreadCount));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the statement keeps the pooled statement from
            // being reused while rows are still being read.
            _cursor.close();
            // release hands the statement back to Room's pool, so it must not be touched after
            // this.
            _statement.release();
        }
    }

    // Returns every stored message for every owner, unfiltered and in no set order.
    @Override
    public List<ChatMsg> findAllMessages() {
        final String _sql = "SELECT * FROM chat_msg";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfOwnerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_uid");
            final int _cursorIndexOfPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfTextInList = CursorUtil.getColumnIndexOrThrow(_cursor, "text_in_list");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "show_time");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_me");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfAnchorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_avatar");
            final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_name");
            final int _cursorIndexOfDranerexUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dranerex_url");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
            final int _cursorIndexOfBlance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfVideoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "video_status");
            final int _cursorIndexOfHostState = CursorUtil.getColumnIndexOrThrow(_cursor, "host_state");
            final int _cursorIndexOfIsAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccept");
            final int _cursorIndexOfVideoInviteState = CursorUtil.getColumnIndexOrThrow(_cursor, "video_invite_state");
            final int _cursorIndexOfHostVideoInviteState = CursorUtil.getColumnIndexOrThrow(_cursor, "host_video_inviteState");
            final int _cursorIndexOfVideoInviteMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoInviteMsgId");
            final int _cursorIndexOfTheirId = CursorUtil.getColumnIndexOrThrow(_cursor, "their_Id");
            final int _cursorIndexOfCallState = CursorUtil.getColumnIndexOrThrow(_cursor, "call_state");
            final int _cursorIndexOfOffLinetime = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_time");
            // Each row becomes a new ChatMsg, with columns mapped one to one by name.
            final List<ChatMsg> _result = new ArrayList<ChatMsg>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMsg _item = new ChatMsg();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setUid(_cursor.getLong(_cursorIndexOfUid));
                _item.setOwnerUid(_cursor.getLong(_cursorIndexOfOwnerUid));
                _item.setPayloadType(__payloadTypeConverter.toPayloadType(_cursor.getString(_cursorIndexOfPayloadType)));
                _item.setText(_cursor.getString(_cursorIndexOfText));
                _item.setTextInList(_cursor.getString(_cursorIndexOfTextInList));
                _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                // The three flag columns are stored as integers, and any non-zero value reads as
                // true.
                _item.setShowTime(_cursor.getInt(_cursorIndexOfShowTime) != 0);
                _item.setRead(_cursor.getInt(_cursorIndexOfRead) != 0);
                _item.setMe(_cursor.getInt(_cursorIndexOfMe) != 0);
                _item.setState(_cursor.getInt(_cursorIndexOfState));
                _item.setAnchorAvatar(_cursor.getString(_cursorIndexOfAnchorAvatar));
                _item.setAnchorName(_cursor.getString(_cursorIndexOfAnchorName));
                _item.setDranerexUrl(_cursor.getString(_cursorIndexOfDranerexUrl));
                _item.setImgUrl(_cursor.getString(_cursorIndexOfImgUrl));
                _item.setBlance(_cursor.getLong(_cursorIndexOfBlance));
                _item.setVideo_status(_cursor.getString(_cursorIndexOfVideoStatus));
                _item.setHostState(_cursor.getString(_cursorIndexOfHostState));
                _item.setIsAccept(_cursor.getString(_cursorIndexOfIsAccept));
                _item.setVideoInviteState(_cursor.getString(_cursorIndexOfVideoInviteState));
                // host_video_inviteState is read as an int, while video_invite_state just above is
                // read as a string. A change to either column's type must be mirrored here.
                _item.setHostVideoInviteState(_cursor.getInt(_cursorIndexOfHostVideoInviteState));
                _item.setVideoInviteMsgId(_cursor.getString(_cursorIndexOfVideoInviteMsgId));
                _item.setTheirId(_cursor.getString(_cursorIndexOfTheirId));
                _item.setCallState(_cursor.getString(_cursorIndexOfCallState));
                _item.setOffLinetime(_cursor.getString(_cursorIndexOfOffLinetime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts unread messages across all of this owner's contacts, with no join to chat_user.
    @Override
    public int countUnread(final long ownerUid) {
        // Over messages with read values 0, 0, 1 the sum is 2.
        final String _sql = "SELECT sum(read=0) FROM chat_msg m WHERE m.owner_uid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, ownerUid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // With no message the sum is NULL, which reads as 0.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns one page of the conversation between the owner and contact uid, newest message
    // first.
    @Override
    public List<ChatInfo> findChatMessages(final long ownerUid, final long uid, final int offset, final int limit) {
        // Only messages whose text is not NULL are listed. The LIMIT pair is offset then count, so
        // offset 0 with limit 20 gives the 20 newest.
        final String _sql = "SELECT * FROM chat_user u, chat_msg m WHERE u.id = m.uid AND m.owner_uid = ? AND m.uid = ? AND m.text IS NOT NULL ORDER BY m.time DESC limit ?, ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        _statement.bindLong(1, ownerUid);
        _statement.bindLong(2, uid);
        _statement.bindLong(3, offset);
        _statement.bindLong(4, limit);
        __db.assertNotSuspendingTransaction();
        // Each row holds all user columns followed by all message columns, which readChatInfo maps
        // by name.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // readChatInfo reads the row the cursor is on and leaves the cursor where it is,
                // so this loop does the advancing.
                _result.add(readChatInfo(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up the row for this owner and contact whose text and text_in_list are both NULL. It
    // returns null when there is none.
    @Override
    public ChatInfo findChatInfo(final long ownerUid, final long uid) {
        // Rows with NULL text are the very rows findChatMessages leaves out.
        final String _sql = "SELECT * FROM chat_user u, chat_msg m WHERE u.id = m.uid AND m.owner_uid = ? AND m.uid = ? AND m.text IS NULL AND m.text_in_list IS NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, ownerUid);
        _statement.bindLong(2, uid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only the first matching row is read. Any further matches are ignored.
            return _cursor.moveToFirst() ? readChatInfo(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Both tables have an id column; the cursor resolves "id" to the later one, the message id.
     */
    private ChatInfo readChatInfo(Cursor _cursor) {
        // Indexes are looked up on each call, because the method takes any cursor whose columns
        // include these names. The caller must have moved the cursor onto a row first.
        final int _cursorIndexOfPayloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "payload_type");
        // Because of the join, this id is the message's, while the user's own id is reached only
        // through uid.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfTextInList = CursorUtil.getColumnIndexOrThrow(_cursor, "text_in_list");
        final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "show_time");
        final int _cursorIndexOfAnchorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_avatar");
        final int _cursorIndexOfAnchorName = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor_name");
        final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
        // This column's value is stored through setMangoUrl.
        final int _cursorIndexOfMangoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dranerex_url");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfVideoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "video_status");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int _cursorIndexOfMe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_me");
        final int _cursorIndexOfIsAccept = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccept");
        final int _cursorIndexOfVideoInviteState = CursorUtil.getColumnIndexOrThrow(_cursor, "video_invite_state");
        final int _cursorIndexOfHostState = CursorUtil.getColumnIndexOrThrow(_cursor, "host_state");
        final int _cursorIndexOfVideoInviteMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoInviteMsgId");
        final ChatInfo _item = new ChatInfo();
        // The payload type is converted before the other fields are set, the same way as in the
        // other readers.
        _item.setPayloadType(__payloadTypeConverter.toPayloadType(_cursor.getString(_cursorIndexOfPayloadType)));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setTextInList(_cursor.getString(_cursorIndexOfTextInList));
        // Stored integers are read as booleans, where any non-zero value means true.
        _item.setShowTime(_cursor.getInt(_cursorIndexOfShowTime) != 0);
        _item.setAnchorAvatar(_cursor.getString(_cursorIndexOfAnchorAvatar));
        _item.setAnchorName(_cursor.getString(_cursorIndexOfAnchorName));
        _item.setImgUrl(_cursor.getString(_cursorIndexOfImgUrl));
        // The column located just above is written through setMangoUrl.
        _item.setMangoUrl(_cursor.getString(_cursorIndexOfMangoUrl));
        _item.setText(_cursor.getString(_cursorIndexOfText));
        _item.setVideoStatus(_cursor.getString(_cursorIndexOfVideoStatus));
        // state is a plain integer with no conversion.
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _item.setMe(_cursor.getInt(_cursorIndexOfMe) != 0);
        _item.setIsAccept(_cursor.getString(_cursorIndexOfIsAccept));
        _item.setVideoInviteState(_cursor.getString(_cursorIndexOfVideoInviteState));
        _item.setHostState(_cursor.getString(_cursorIndexOfHostState));
        _item.setVideoInviteMsgId(_cursor.getString(_cursorIndexOfVideoInviteMsgId));
        return _item;
    }

    // Returns every contact in chat_user, whether or not any message refers to it.
    @Override
    public List<ChatUser> findAllUsers() {
        final String _sql = "SELECT * FROM chat_user";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // chat_user is read on its own here, so id is the user's id, unlike in readChatInfo.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            // An empty table gives an empty list.
            final List<ChatUser> _result = new ArrayList<ChatUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatUser _item = new ChatUser();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                _item.setGender(_cursor.getString(_cursorIndexOfGender));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
