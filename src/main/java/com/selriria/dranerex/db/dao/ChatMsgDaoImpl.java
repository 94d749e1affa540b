/*
 * Implements ChatMsgDao on a RoomDatabase, mapping ChatMsg objects to and from the 25 columns of
 * the chat_msg table. The constructor builds one insertion adapter, one delete adapter, one update
 * adapter and eight shared statements for the fixed column updates and deletes. Each write method
 * binds its arguments and runs between beginTransaction and endTransaction, so the work commits
 * only when setTransactionSuccessful is reached. Each read acquires a pooled RoomSQLiteQuery,
 * walks the cursor, then closes the cursor and releases the query in a finally block. One
 * PayloadTypeConverter instance translates payload_type in both directions for every adapter and
 * query.
 */
package com.selriria.dranerex.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selriria.dranerex.db.converter.PayloadTypeConverter;
import com.selriria.dranerex.model.ChatMsg;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChatMsgDaoImpl implements ChatMsgDao {
  /**
   * Database that every statement, adapter and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 25 ChatMsg fields into one INSERT OR REPLACE; used by insert and insertAndReturnId.
   */
  private final EntityInsertionAdapter<ChatMsg> __insertionAdapterOfChatMsg;

  /**
   * Deletes by primary key alone, so only a ChatMsg's id matters when it is passed to delete.
   */
  private final EntityDeletionOrUpdateAdapter<ChatMsg> __deletionAdapterOfChatMsg;

  /**
   * Rewrites every column of the row whose id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<ChatMsg> __updateAdapterOfChatMsg;

  /**
   * Each shared statement holds one fixed SQL text that is compiled once and reused, with acquire
   * and release around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHostState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsAccept;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoInviteState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHostVideoInviteState;

  /**
   * Converts the payload type to the string stored in payload_type and back; the same instance
   * serves both binding and reading.
   */
  private final PayloadTypeConverter __payloadTypeConverter = new PayloadTypeConverter();

  public ChatMsgDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in createQuery and the bind indexes below must stay in step: index 1 is id,
    // index 25 is offline_time.
    this.__insertionAdapterOfChatMsg = new EntityInsertionAdapter<ChatMsg>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a ChatMsg whose id was never set is inserted with
        // NULL instead of a literal key of 0.
        return "INSERT OR REPLACE INTO `chat_msg` (`id`,`uid`,`owner_uid`,`payload_type`,`text`,`text_in_list`,`time`,`show_time`,`read`,`is_me`,`state`,`anchor_avatar`,`anchor_name`,`dranerex_url`,`img_url`,`balance`,`video_status`,`host_state`,`isAccept`,`video_invite_state`,`host_video_inviteState`,`videoInviteMsgId`,`their_Id`,`call_state`,`offline_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMsg value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindLong(3, value.getOwnerUid());
        final String _tmp;
        // A null converter result is bound as SQL NULL rather than passed to bindString.
        _tmp = __payloadTypeConverter.fromPayloadType(value.getPayloadType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getTextInList() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextInList());
        }
        stmt.bindLong(7, value.getTime());
        final int _tmp_1;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; findById reads any
        // nonzero value back as true.
        _tmp_1 = value.isShowTime() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRead() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMe() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        stmt.bindLong(11, value.getState());
        if (value.getAnchorAvatar() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnchorAvatar());
        }
        if (value.getAnchorName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAnchorName());
        }
        if (value.getDranerexUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDranerexUrl());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImgUrl());
        }
        // The balance column is filled from getBlance as a long.
        stmt.bindLong(16, value.getBlance());
        if (value.getVideo_status() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVideo_status());
        }
        if (value.getHostState() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHostState());
        }
        if (value.getIsAccept() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIsAccept());
        }
        if (value.getVideoInviteState() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVideoInviteState());
        }
        // Bound as an integer, unlike the other video invite columns, which are strings.
        stmt.bindLong(21, value.getHostVideoInviteState());
        if (value.getVideoInviteMsgId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getVideoInviteMsgId());
        }
        if (value.getTheirId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTheirId());
        }
        if (value.getCallState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCallState());
        }
        if (value.getOffLinetime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOffLinetime());
        }
      }
    };
    // Only the id is bound, so two ChatMsg objects with equal ids delete the same row.
    this.__deletionAdapterOfChatMsg = new EntityDeletionOrUpdateAdapter<ChatMsg>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `chat_msg` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMsg value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Same field order as the insertion adapter, plus a 26th argument for the WHERE clause.
    this.__updateAdapterOfChatMsg = new EntityDeletionOrUpdateAdapter<ChatMsg>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with a unique constraint, the conflicting
        // rows are removed so the update can proceed.
        return "UPDATE OR REPLACE `chat_msg` SET `id` = ?,`uid` = ?,`owner_uid` = ?,`payload_type` = ?,`text` = ?,`text_in_list` = ?,`time` = ?,`show_time` = ?,`read` = ?,`is_me` = ?,`state` = ?,`anchor_avatar` = ?,`anchor_name` = ?,`dranerex_url` = ?,`img_url` = ?,`balance` = ?,`video_status` = ?,`host_state` = ?,`isAccept` = ?,`video_invite_state` = ?,`host_video_inviteState` = ?,`videoInviteMsgId` = ?,`their_Id` = ?,`call_state` = ?,`offline_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMsg value) {
        // Indexes 1 to 25 mirror the insertion bind, so a change to one bind method must be made
        // in the other too.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        stmt.bindLong(3, value.getOwnerUid());
        final String _tmp;
        _tmp = __payloadTypeConverter.fromPayloadType(value.getPayloadType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getTextInList() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextInList());
        }
        stmt.bindLong(7, value.getTime());
        final int _tmp_1;
        _tmp_1 = value.isShowTime() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRead() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMe() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        stmt.bindLong(11, value.getState());
        if (value.getAnchorAvatar() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnchorAvatar());
        }
        if (value.getAnchorName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAnchorName());
        }
        if (value.getDranerexUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDranerexUrl());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImgUrl());
        }
        stmt.bindLong(16, value.getBlance());
        if (value.getVideo_status() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVideo_status());
        }
        if (value.getHostState() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHostState());
        }
        if (value.getIsAccept() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIsAccept());
        }
        if (value.getVideoInviteState() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVideoInviteState());
        }
        stmt.bindLong(21, value.getHostVideoInviteState());
        if (value.getVideoInviteMsgId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getVideoInviteMsgId());
        }
        if (value.getTheirId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTheirId());
        }
        if (value.getCallState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCallState());
        }
        if (value.getOffLinetime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getOffLinetime());
        }
        // The WHERE id uses the same value as SET id, so the update never moves a row to a new
        // key.
        stmt.bindLong(26, value.getId());
      }
    };
    // The queries here match the ChatMsgDao annotations; their ? placeholders are bound in SQL
    // order, not in method parameter order.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from chat_msg";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_msg WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_msg SET read = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_msg SET state = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHostState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_msg SET host_state = ? WHERE uid = ? AND id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsAccept = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_msg SET isAccept = ? WHERE uid = ? AND id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVideoInviteState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_msg SET video_invite_state = ? WHERE videoInviteMsgId = ? AND uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHostVideoInviteState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chat_msg set host_video_inviteState=? WHERE trim(host_video_inviteState)!='' AND uid=? AND videoInviteMsgId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChatMsg... msgs) {
    // Fails fast if this blocking call is made while a suspending transaction holds the database.
    __db.assertNotSuspendingTransaction();
    // Wrapping the whole batch means an exception on any element rolls back the earlier elements
    // too, since setTransactionSuccessful is never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMsg.insert(msgs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndReturnId(final ChatMsg chatMsg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the rowid that SQLite reports for the inserted or replacing row; it is
      // captured before the commit and returned after endTransaction runs in finally.
      long _result = __insertionAdapterOfChatMsg.insertAndReturnId(chatMsg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChatMsg... msgs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once for each element; the affected-row count it produces is discarded.
      __deletionAdapterOfChatMsg.handleMultiple(msgs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ChatMsg... msgs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is matched by its own id, so an object whose id has no row changes nothing
      // and does not fail.
      __updateAdapterOfChatMsg.handleMultiple(msgs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it goes back to the shared holder even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByUid(final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
    int _argIndex = 1;
    // The uid fills the single placeholder, and every message with that uid is removed.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUid.release(_stmt);
    }
  }

  @Override
  public void updateState(final long id, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    // The SQL puts state before id, so state is bound first even though id is the first parameter:
    // updateState(7, 2) binds 2 then 7.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  @Override
  public void updateRead(final long uid, final boolean read) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRead.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Converted to 1 or 0 to match how the adapters store booleans.
    _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRead.release(_stmt);
    }
  }

  @Override
  public void updateHostState(final long uid, final String hostState, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHostState.acquire();
    int _argIndex = 1;
    // A null hostState is stored as SQL NULL, clearing the column for the matched row.
    if (hostState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hostState);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHostState.release(_stmt);
    }
  }

  @Override
  public void updateIsAccept(final long uid, final String isAccept, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsAccept.acquire();
    int _argIndex = 1;
    if (isAccept == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, isAccept);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsAccept.release(_stmt);
    }
  }

  @Override
  public void updateVideoInviteState(final String videoInviteMsgId,
      final String video_invite_state, final long uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoInviteState.acquire();
    int _argIndex = 1;
    // The new state is bound at index 1 because the SET clause comes before both WHERE terms.
    if (video_invite_state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, video_invite_state);
    }
    _argIndex = 2;
    // A null id binds NULL, and videoInviteMsgId = NULL is never true in SQL, so no row is
    // updated.
    if (videoInviteMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoInviteMsgId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVideoInviteState.release(_stmt);
    }
  }

  @Override
  public void updateHostVideoInviteState(final long uId, final int host_video_inviteState,
      final String videoInviteMsgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHostVideoInviteState.acquire();
    int _argIndex = 1;
    // Bound at index 1 for the SET clause; uId and the invite id follow in WHERE order.
    _stmt.bindLong(_argIndex, host_video_inviteState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uId);
    _argIndex = 3;
    // As with the other invite-id filters, a null videoInviteMsgId matches no row.
    if (videoInviteMsgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoInviteMsgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHostVideoInviteState.release(_stmt);
    }
  }

  @Override
  public ChatMsg findById(final long id) {
    final String _sql = "SELECT * FROM chat_msg WHERE id=?";
    // Takes a pooled query object sized for one argument; it must be released after use so the
    // pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for a plain cursor, and the null argument supplies no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws instead of reading the wrong field.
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
      final ChatMsg _result;
      // Only the first row is read; if the query returns nothing, the method returns null instead
      // of an empty ChatMsg.
      if (_cursor.moveToFirst()) {
        _result = new ChatMsg();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final long _tmpOwnerUid;
        _tmpOwnerUid = _cursor.getLong(_cursorIndexOfOwnerUid);
        _result.setOwnerUid(_tmpOwnerUid);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPayloadType);
        // The stored string is passed back through the same converter used when binding, so the
        // two mappings must stay inverse.
        _result.setPayloadType(__payloadTypeConverter.toPayloadType(_tmp));
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final String _tmpTextInList;
        _tmpTextInList = _cursor.getString(_cursorIndexOfTextInList);
        _result.setTextInList(_tmpTextInList);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final boolean _tmpShowTime;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowTime);
        // Any nonzero integer counts as true; for example, a stored 1 gives true and a stored 0
        // gives false.
        _tmpShowTime = _tmp_1 != 0;
        _result.setShowTime(_tmpShowTime);
        final boolean _tmpRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp_2 != 0;
        _result.setRead(_tmpRead);
        final boolean _tmpMe;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMe);
        _tmpMe = _tmp_3 != 0;
        _result.setMe(_tmpMe);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result.setState(_tmpState);
        final String _tmpAnchorAvatar;
        _tmpAnchorAvatar = _cursor.getString(_cursorIndexOfAnchorAvatar);
        _result.setAnchorAvatar(_tmpAnchorAvatar);
        final String _tmpAnchorName;
        _tmpAnchorName = _cursor.getString(_cursorIndexOfAnchorName);
        _result.setAnchorName(_tmpAnchorName);
        final String _tmpDranerexUrl;
        _tmpDranerexUrl = _cursor.getString(_cursorIndexOfDranerexUrl);
        _result.setDranerexUrl(_tmpDranerexUrl);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        _result.setImgUrl(_tmpImgUrl);
        final long _tmpBlance;
        _tmpBlance = _cursor.getLong(_cursorIndexOfBlance);
        _result.setBlance(_tmpBlance);
        final String _tmpVideo_status;
        _tmpVideo_status = _cursor.getString(_cursorIndexOfVideoStatus);
        _result.setVideo_status(_tmpVideo_status);
        final String _tmpHostState;
        _tmpHostState = _cursor.getString(_cursorIndexOfHostState);
        _result.setHostState(_tmpHostState);
        final String _tmpIsAccept;
        _tmpIsAccept = _cursor.getString(_cursorIndexOfIsAccept);
        _result.setIsAccept(_tmpIsAccept);
        final String _tmpVideoInviteState;
        _tmpVideoInviteState = _cursor.getString(_cursorIndexOfVideoInviteState);
        _result.setVideoInviteState(_tmpVideoInviteState);
        final int _tmpHostVideoInviteState;
        _tmpHostVideoInviteState = _cursor.getInt(_cursorIndexOfHostVideoInviteState);
        _result.setHostVideoInviteState(_tmpHostVideoInviteState);
        final String _tmpVideoInviteMsgId;
        _tmpVideoInviteMsgId = _cursor.getString(_cursorIndexOfVideoInviteMsgId);
        _result.setVideoInviteMsgId(_tmpVideoInviteMsgId);
        final String _tmpTheirId;
        _tmpTheirId = _cursor.getString(_cursorIndexOfTheirId);
        _result.setTheirId(_tmpTheirId);
        final String _tmpCallState;
        _tmpCallState = _cursor.getString(_cursorIndexOfCallState);
        _result.setCallState(_tmpCallState);
        final String _tmpOffLinetime;
        _tmpOffLinetime = _cursor.getString(_cursorIndexOfOffLinetime);
        _result.setOffLinetime(_tmpOffLinetime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both the return
      // path and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getVideoInviteMsgIds(final long uId) {
    // trim(...) != '' drops NULL ids as well as blank ones: NULL compared with '' yields NULL,
    // which the filter treats as false, so " " and NULL are dropped and "a1" is kept.
    final String _sql = "SELECT videoInviteMsgId FROM chat_msg WHERE  trim(videoInviteMsgId)!='' AND uid=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count so the list does not grow while rows are added; duplicate ids are
      // kept as separate entries.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The query selects one column, so the value is always at index 0.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryHostVideoInviteState(final long uId, final String videoInviteMsgId) {
    final String _sql = "SELECT host_video_inviteState FROM chat_msg  WHERE uid=? AND videoInviteMsgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uId);
    _argIndex = 2;
    // A null invite id binds NULL, which matches no row, so such a call takes the no-row path
    // below.
    if (videoInviteMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoInviteMsgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Only the first matching row is read when several rows share the uid and invite id.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // With no matching row the result is 0, which the caller cannot tell apart from a stored
        // 0.
        _result = 0;
      }
      return _result;
    } finally {
      // Released after the cursor closes so the pooled query is not reused while the cursor is
      // still open.
      _cursor.close();
      _statement.release();
    }
  }
}
