/*
 * Builds the SQLite side of AppDatabase. The open-helper callback creates the six tables on a new
 * file and drops them when Room rebuilds instead of migrating. After migrations, it compares each
 * table on disk with the expected columns before the database can be used. The invalidation
 * tracker gets the same six table names, so query observers refresh on writes, and clearAllTables
 * empties every table in one transaction. Each DAO accessor builds its implementation once per
 * database instance, on first use. Table names, column lists, the version and the identity hash
 * each appear in several places here and must agree.
 */
package com.selriria.dranerex.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selriria.dranerex.db.dao.BillingPurchaseDao;
import com.selriria.dranerex.db.dao.BillingPurchaseDaoImpl;
import com.selriria.dranerex.db.dao.ChatDao;
import com.selriria.dranerex.db.dao.ChatDao_Impl;
import com.selriria.dranerex.db.dao.ChatMsgDao;
import com.selriria.dranerex.db.dao.ChatMsgDaoImpl;
import com.selriria.dranerex.db.dao.ChatUserDao;
import com.selriria.dranerex.db.dao.ChatUserDao_Impl;
import com.selriria.dranerex.db.dao.ImSettingsDao;
import com.selriria.dranerex.db.dao.ImSettingsDao_Impl;
import com.selriria.dranerex.db.dao.RingRecordDao;
import com.selriria.dranerex.db.dao.RingRecordDao_Impl;
import com.selriria.dranerex.db.dao.RingRecordInfoDao;
import com.selriria.dranerex.db.dao.RingRecordInfoDao_Impl;
import com.selriria.dranerex.db.dao.UserDao;
import com.selriria.dranerex.db.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, written in the form Room's annotation processor generates.
 * The tables follow the @Entity classes. The columns that the migrations in DatabaseProvider add
 * are nullable here too, so a database upgraded from an older version validates against the same
 * schema as a new one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

    // DAO caches, one for each accessor, null until first requested. volatile lets the unlocked
    // null check in an accessor see a DAO that another thread built under the lock.
    private volatile BillingPurchaseDao _billingPurchaseDao;

    private volatile ChatDao _chatDao;

    private volatile ChatMsgDao _chatMsgDao;

    private volatile ChatUserDao _chatUserDao;

    private volatile ImSettingsDao _imSettingsDao;

    private volatile RingRecordDao _ringRecordDao;

    private volatile RingRecordInfoDao _ringRecordInfoDao;

    private volatile UserDao _userDao;

    // Room calls this once, when the database is built, to make the helper that opens the file.
    // The callback below does the creating, dropping and checking.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate version 8 must equal the @Database version.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            // Runs for a new file, and again after dropAllTables when Room rebuilds instead of
            // migrating. IF NOT EXISTS keeps it from failing on a table that is already there.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Because of AUTOINCREMENT, SQLite never reuses an id, even one freed by deleting
                // the row with the highest id, so purchase row ids keep rising.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `billing_purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `order_id` TEXT, `tid` TEXT, `sku` TEXT, `token` TEXT, `payload` TEXT, `currency` TEXT, `price` TEXT, `price_micros` INTEGER NOT NULL, `status` TEXT, `time` INTEGER NOT NULL)");
                // chat_msg is the widest table, with 25 columns. Each of them must also appear in
                // _columnsChatMsg with the same name, type and nullability, or the check after a
                // migration fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_msg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `owner_uid` INTEGER NOT NULL, `payload_type` TEXT, `text` TEXT, `text_in_list` TEXT, `time` INTEGER NOT NULL, `show_time` INTEGER NOT NULL, `read` INTEGER NOT NULL, `is_me` INTEGER NOT NULL, `state` INTEGER NOT NULL, `anchor_avatar` TEXT, `anchor_name` TEXT, `dranerex_url` TEXT, `img_url` TEXT, `balance` INTEGER NOT NULL, `video_status` TEXT, `host_state` TEXT, `isAccept` TEXT, `video_invite_state` TEXT, `host_video_inviteState` INTEGER, `videoInviteMsgId` TEXT, `their_Id` TEXT, `call_state` TEXT, `offline_time` TEXT)");
                // chat_user is keyed by id without AUTOINCREMENT, so rows keep the ids they are
                // written with, and a second row with the same id runs into the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_user` (`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `gender` TEXT, PRIMARY KEY(`id`))");
                // The key here is named mId, and the validation map below must use that same name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `im_settings` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT, `pwd` TEXT, `client_id` TEXT, `server_url` TEXT)");
                // call_id and uid are plain columns with no index or unique rule, so nothing stops
                // two rows for the same call.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ring_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_uid` INTEGER NOT NULL, `call_id` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `time` INTEGER NOT NULL, `jewel` INTEGER NOT NULL, `balance` INTEGER NOT NULL, `score` INTEGER NOT NULL)");
                // user is keyed by uid in the same way chat_user is keyed by id: there is no
                // AUTOINCREMENT, and writing a second row with an existing uid conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `token` TEXT, `jewel` TEXT, `bind_phone` TEXT, `coverStatus` TEXT, `headStatus` TEXT, `hostNameStatus` TEXT, `name` TEXT, `short_id` INTEGER NOT NULL, `gender` TEXT, `birthday` INTEGER NOT NULL, `country` TEXT, `avatar` TEXT, `bio` TEXT, `covers` TEXT, `phone_bound` INTEGER NOT NULL, `ext_bound` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `login` INTEGER NOT NULL, `age` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. On open, RoomOpenHelper compares it with the
                // hash passed as its last argument and refuses a mismatch, so both copies of the
                // string must change together.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f199e16941960054eb92ffcdd1c71a1a')");
            }

            // Room calls this when it rebuilds the file instead of migrating. No table has a
            // foreign key, as the empty foreign-key sets in the validation show, so the order of
            // the drops does not matter.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `billing_purchase`");
                _db.execSQL("DROP TABLE IF EXISTS `chat_msg`");
                _db.execSQL("DROP TABLE IF EXISTS `chat_user`");
                _db.execSQL("DROP TABLE IF EXISTS `im_settings`");
                _db.execSQL("DROP TABLE IF EXISTS `ring_record`");
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                // The callbacks hear about the destructive migration only after every table is
                // gone. mCallbacks is null when the builder was given no callbacks, hence the
                // check.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables for a new file and passes the event on to the builder's
            // callbacks, so the tables already exist when those callbacks run.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Stores the open database and starts the invalidation tracker before the callbacks
            // run, so a callback that reads or writes through this database finds both in place.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Drops Room's FTS content-sync triggers before the migrations run. None of the six
            // tables here is an FTS table.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // No FTS triggers belong to this schema, so there is nothing to restore after
            // migrations. The schema check follows.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // A false result makes RoomOpenHelper throw with the message built here, so a
            // mismatched table stops the open instead of being used.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table is compared with the one on disk after a migration. The number after
                // the notNull flag is the column's position in the primary key, 0 for other columns.
                final HashMap<String, TableInfo.Column> _columnsBillingPurchase = new HashMap<String, TableInfo.Column>(12);
                // The map capacity of 12 is the number of billing_purchase columns. A column added
                // to the CREATE TABLE needs a matching put here, or the table on disk no longer
                // equals this description.
                _columnsBillingPurchase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBillingPurchase.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBillingPurchase.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBillingPurchase.put("tid", new TableInfo.Column("tid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBillingPurchase.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBillingPurchase.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBillingPurchase.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBillingPurchase.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBillingPurchase.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBillingPurchase.put("price_micros", new TableInfo.Column("price_micros", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBillingPurchase.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBillingPurchase.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBillingPurchase = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBillingPurchase = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBillingPurchase = new TableInfo("billing_purchase", _columnsBillingPurchase, _foreignKeysBillingPurchase, _indicesBillingPurchase);
                // TableInfo.read builds the same kind of description from the table as it exists
                // on disk, so the comparison covers whatever the migrations left behind.
                final TableInfo _existingBillingPurchase = TableInfo.read(_db, "billing_purchase");
                // A difference in any column, foreign key or index fails the check. The method
                // returns at the first failing table, so the tables after it go unchecked in that
                // run.
                if (!_infoBillingPurchase.equals(_existingBillingPurchase)) {
                    // The message names the table and its entity class and shows both
                    // descriptions, so the differing column can be found by comparing Expected
                    // with Found.
                    return new RoomOpenHelper.ValidationResult(false, "billing_purchase(com.selriria.dranerex.model.BillingPurchase).\n"
                            + " Expected:\n" + _infoBillingPurchase + "\n"
                            + " Found:\n" + _existingBillingPurchase);
                }
                // 25 entries, matching the CREATE TABLE for chat_msg column for column.
                final HashMap<String, TableInfo.Column> _columnsChatMsg = new HashMap<String, TableInfo.Column>(25);
                _columnsChatMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("owner_uid", new TableInfo.Column("owner_uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("payload_type", new TableInfo.Column("payload_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("text_in_list", new TableInfo.Column("text_in_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("show_time", new TableInfo.Column("show_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("is_me", new TableInfo.Column("is_me", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("anchor_avatar", new TableInfo.Column("anchor_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("anchor_name", new TableInfo.Column("anchor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("dranerex_url", new TableInfo.Column("dranerex_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("balance", new TableInfo.Column("balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("video_status", new TableInfo.Column("video_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("host_state", new TableInfo.Column("host_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("isAccept", new TableInfo.Column("isAccept", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("video_invite_state", new TableInfo.Column("video_invite_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The only nullable INTEGER column in the whole schema; every other integer column
                // is NOT NULL. A table that gives it NOT NULL does not validate.
                _columnsChatMsg.put("host_video_inviteState", new TableInfo.Column("host_video_inviteState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("videoInviteMsgId", new TableInfo.Column("videoInviteMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("their_Id", new TableInfo.Column("their_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("call_state", new TableInfo.Column("call_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatMsg.put("offline_time", new TableInfo.Column("offline_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatMsg = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatMsg = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatMsg = new TableInfo("chat_msg", _columnsChatMsg, _foreignKeysChatMsg, _indicesChatMsg);
                final TableInfo _existingChatMsg = TableInfo.read(_db, "chat_msg");
                if (!_infoChatMsg.equals(_existingChatMsg)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_msg(com.selriria.dranerex.model.ChatMsg).\n"
                            + " Expected:\n" + _infoChatMsg + "\n"
                            + " Found:\n" + _existingChatMsg);
                }
                // Four columns, with id as the single key column.
                final HashMap<String, TableInfo.Column> _columnsChatUser = new HashMap<String, TableInfo.Column>(4);
                _columnsChatUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatUser = new TableInfo("chat_user", _columnsChatUser, _foreignKeysChatUser, _indicesChatUser);
                final TableInfo _existingChatUser = TableInfo.read(_db, "chat_user");
                if (!_infoChatUser.equals(_existingChatUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_user(com.selriria.dranerex.model.ChatUser).\n"
                            + " Expected:\n" + _infoChatUser + "\n"
                            + " Found:\n" + _existingChatUser);
                }
                // Five columns, with the key under the name mId, as in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsImSettings = new HashMap<String, TableInfo.Column>(5);
                _columnsImSettings.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImSettings.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImSettings.put("pwd", new TableInfo.Column("pwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImSettings.put("client_id", new TableInfo.Column("client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImSettings.put("server_url", new TableInfo.Column("server_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysImSettings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesImSettings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImSettings = new TableInfo("im_settings", _columnsImSettings, _foreignKeysImSettings, _indicesImSettings);
                final TableInfo _existingImSettings = TableInfo.read(_db, "im_settings");
                if (!_infoImSettings.equals(_existingImSettings)) {
                    return new RoomOpenHelper.ValidationResult(false, "im_settings(com.selriria.dranerex.model.IMSettings).\n"
                            + " Expected:\n" + _infoImSettings + "\n"
                            + " Found:\n" + _existingImSettings);
                }
                // Nine columns, all of them NOT NULL integers.
                final HashMap<String, TableInfo.Column> _columnsRingRecord = new HashMap<String, TableInfo.Column>(9);
                _columnsRingRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRingRecord.put("owner_uid", new TableInfo.Column("owner_uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRingRecord.put("call_id", new TableInfo.Column("call_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRingRecord.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRingRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRingRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRingRecord.put("jewel", new TableInfo.Column("jewel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRingRecord.put("balance", new TableInfo.Column("balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRingRecord.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRingRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRingRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRingRecord = new TableInfo("ring_record", _columnsRingRecord, _foreignKeysRingRecord, _indicesRingRecord);
                final TableInfo _existingRingRecord = TableInfo.read(_db, "ring_record");
                if (!_infoRingRecord.equals(_existingRingRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "ring_record(com.selriria.dranerex.model.RingRecord).\n"
                            + " Expected:\n" + _infoRingRecord + "\n"
                            + " Found:\n" + _existingRingRecord);
                }
                // 20 columns. jewel is TEXT here but INTEGER in ring_record, so the same name
                // holds a string in one table and a number in the other.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(20);
                _columnsUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("jewel", new TableInfo.Column("jewel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("bind_phone", new TableInfo.Column("bind_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("coverStatus", new TableInfo.Column("coverStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("headStatus", new TableInfo.Column("headStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("hostNameStatus", new TableInfo.Column("hostNameStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("short_id", new TableInfo.Column("short_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("birthday", new TableInfo.Column("birthday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("covers", new TableInfo.Column("covers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("phone_bound", new TableInfo.Column("phone_bound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("ext_bound", new TableInfo.Column("ext_bound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("vip", new TableInfo.Column("vip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("login", new TableInfo.Column("login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(com.selriria.dranerex.model.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // Reached only when all six tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f199e16941960054eb92ffcdd1c71a1a");
        // configuration.name is the file name from the builder. A null name gives an in-memory
        // database that is gone once it closes.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder, which is Room's framework-backed factory unless
        // another one was set. The callback above runs when the returned helper first opens the
        // database.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // A query observer can only watch tables named here, so the six names must match the tables
    // that createAllTables makes.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The schema has no FTS tables, so there are no shadow tables to map, and no database
        // views, so the view map is empty too.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "billing_purchase","chat_msg","chat_user","im_settings","ring_record","user");
    }

    // Deletes every row of all six tables but keeps the tables themselves and the
    // room_master_table entry.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through RoomDatabase, so the invalidation tracker sees it, and
            // observers of the cleared tables are told once it ends.
            super.beginTransaction();
            // DELETE leaves the AUTOINCREMENT counters in sqlite_sequence alone, so after
            // clearing, a new billing_purchase row continues numbering after the highest id used
            // before.
            _db.execSQL("DELETE FROM `billing_purchase`");
            _db.execSQL("DELETE FROM `chat_msg`");
            _db.execSQL("DELETE FROM `chat_user`");
            _db.execSQL("DELETE FROM `im_settings`");
            _db.execSQL("DELETE FROM `ring_record`");
            _db.execSQL("DELETE FROM `user`");
            // Without this mark, endTransaction rolls back, so a failing delete leaves all six
            // tables as they were.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so the file is not compacted while a caller
            // still holds an outer one open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // This is double-checked locking. The first test skips the lock once the DAO exists, and the
    // second test, under the lock, stops two threads that both saw null from building two DAOs.
    // Every accessor below follows the same steps.
    @Override
    public BillingPurchaseDao billingPurchaseDao() {
        if (_billingPurchaseDao != null) {
            return _billingPurchaseDao;
        } else {
            synchronized (this) {
                if (_billingPurchaseDao == null) {
                    _billingPurchaseDao = new BillingPurchaseDaoImpl(this);
                }
                // The return is inside the lock, so the caller gets the DAO that this thread or an
                // earlier one stored.
                return _billingPurchaseDao;
            }
        }
    }

    @Override
    public ChatDao chatDao() {
        if (_chatDao != null) {
            return _chatDao;
        } else {
            synchronized (this) {
                if (_chatDao == null) {
                    _chatDao = new ChatDao_Impl(this);
                }
                return _chatDao;
            }
        }
    }

    @Override
    public ChatMsgDao chatMsgDao() {
        if (_chatMsgDao != null) {
            return _chatMsgDao;
        } else {
            synchronized (this) {
                if (_chatMsgDao == null) {
                    _chatMsgDao = new ChatMsgDaoImpl(this);
                }
                return _chatMsgDao;
            }
        }
    }

    @Override
    public ChatUserDao chatUserDao() {
        if (_chatUserDao != null) {
            return _chatUserDao;
        } else {
            synchronized (this) {
                if (_chatUserDao == null) {
                    _chatUserDao = new ChatUserDao_Impl(this);
                }
                return _chatUserDao;
            }
        }
    }

    @Override
    public ImSettingsDao getImSettingsDao() {
        if (_imSettingsDao != null) {
            return _imSettingsDao;
        } else {
            synchronized (this) {
                if (_imSettingsDao == null) {
                    _imSettingsDao = new ImSettingsDao_Impl(this);
                }
                return _imSettingsDao;
            }
        }
    }

    @Override
    public RingRecordDao getRingRecordDao() {
        if (_ringRecordDao != null) {
            return _ringRecordDao;
        } else {
            synchronized (this) {
                if (_ringRecordDao == null) {
                    _ringRecordDao = new RingRecordDao_Impl(this);
                }
                return _ringRecordDao;
            }
        }
    }

    @Override
    public RingRecordInfoDao getRingRecordInfoDao() {
        if (_ringRecordInfoDao != null) {
            return _ringRecordInfoDao;
        } else {
            synchronized (this) {
                if (_ringRecordInfoDao == null) {
                    _ringRecordInfoDao = new RingRecordInfoDao_Impl(this);
                }
                return _ringRecordInfoDao;
            }
        }
    }

    @Override
    public UserDao getUserDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized (this) {
                if (_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
                // The same object is returned on every call for this database instance. A second
                // AppDatabase_Impl would build its own DAOs.
                return _userDao;
            }
        }
    }
}
