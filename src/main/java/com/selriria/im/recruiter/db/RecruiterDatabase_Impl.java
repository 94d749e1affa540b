/*
 * Concrete Room database for schema version 1 with one table, literal_resource. createOpenHelper
 * supplies the callbacks SQLite calls when the file is created, opened, migrated or validated.
 * These create the table, its three indexes and Room's master table, check that the table on disk
 * matches the expected columns and indexes, and forward lifecycle events to registered callbacks.
 * The other members set up change tracking for the table, wipe its rows, and hand out a single DAO
 * instance created on first use.
 */
package com.selriria.im.recruiter.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecruiterDatabase_Impl extends RecruiterDatabase {

    private volatile LiteralResourceDao _literalResourceDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 must match the @Database version; the two trailing string arguments
        // are the schema identity values Room compares with what is stored in room_master_table
        // when opening an existing file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The key columns are NOT NULL and together form the primary key; only content is
                // nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `literal_resource` (`lang` TEXT NOT NULL, `region` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`lang`, `region`, `resource_id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_literal_resource_lang` ON `literal_resource` (`lang`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_literal_resource_region` ON `literal_resource` (`region`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_literal_resource_resource_id` ON `literal_resource` (`resource_id`)");
                // room_master_table keeps the schema identity in one fixed-id row, and INSERT OR
                // REPLACE keeps it at a single row on repeated creation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed741a3cd5364ee62bcca165c48be2dc')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Dropping loses all stored text, and registered callbacks are told that a
                // destructive migration happened.
                _db.execSQL("DROP TABLE IF EXISTS `literal_resource`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the opened connection on the RoomDatabase and starts invalidation tracking
                // before user callbacks run, so those callbacks see a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected column layout: the fourth argument is the column's position in the
                // primary key (1 to 3 for lang, region and resource_id, and 0 for content, which
                // is not part of it), and the boolean is the not-null flag.
                final HashMap<String, TableInfo.Column> _columnsLiteralResource = new HashMap<String, TableInfo.Column>(4);
                _columnsLiteralResource.put("lang", new TableInfo.Column("lang", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLiteralResource.put("region", new TableInfo.Column("region", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLiteralResource.put("resource_id", new TableInfo.Column("resource_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLiteralResource.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLiteralResource = new HashSet<TableInfo.ForeignKey>(0);
                // Three non-unique single-column indexes are expected, matching those created in
                // createAllTables.
                final HashSet<TableInfo.Index> _indicesLiteralResource = new HashSet<TableInfo.Index>(3);
                _indicesLiteralResource.add(new TableInfo.Index("index_literal_resource_lang", false, Arrays.asList("lang")));
                _indicesLiteralResource.add(new TableInfo.Index("index_literal_resource_region", false, Arrays.asList("region")));
                _indicesLiteralResource.add(new TableInfo.Index("index_literal_resource_resource_id", false, Arrays.asList("resource_id")));
                final TableInfo _infoLiteralResource = new TableInfo("literal_resource", _columnsLiteralResource, _foreignKeysLiteralResource, _indicesLiteralResource);
                final TableInfo _existingLiteralResource = TableInfo.read(_db, "literal_resource");
                // Any difference, such as a missing index or changed nullability, fails validation
                // with a message listing the expected and found tables, and Room then refuses to
                // open the database.
                if (!_infoLiteralResource.equals(_existingLiteralResource)) {
                    return new RoomOpenHelper.ValidationResult(false, "literal_resource(com.selriria.im.recruiter.db.LiteralResource).\n"
                            + " Expected:\n" + _infoLiteralResource + "\n"
                            + " Found:\n" + _existingLiteralResource);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ed741a3cd5364ee62bcca165c48be2dc", "318465aaecbe414442ef6ea4a1b4db5e");
        // The helper configuration uses the configured file name and the callback above, so the
        // factory's SQLite helper drives creation and upgrades through it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers are notified of changes to literal_resource only; there are no shadow or view
        // tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "literal_resource");
    }

    @Override
    public void clearAllTables() {
        // This is blocking work, so it throws on the main thread even though queries are allowed
        // there.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `literal_resource`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the deletion, a full WAL checkpoint and then a VACUUM shrink the file; SQLite
            // does not allow VACUUM inside a transaction, hence the inTransaction check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LiteralResourceDao literalResourceDao() {
        // Double-checked creation on the volatile field gives one shared DAO per database
        // instance, even when threads race on first use.
        if (_literalResourceDao != null) {
            return _literalResourceDao;
        } else {
            synchronized (this) {
                if (_literalResourceDao == null) {
                    _literalResourceDao = new LiteralResourceDao_Impl(this);
                }
                return _literalResourceDao;
            }
        }
    }
}
