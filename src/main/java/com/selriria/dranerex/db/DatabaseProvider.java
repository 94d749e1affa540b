/*
 * Builds the Room database named "dranerex" lazily on the first getDatabase call and returns that
 * same object afterwards, locking on the class only while it is still null. The seven Migration
 * fields form an unbroken chain from schema version 1 to 8. Each one adds nullable columns to
 * chat_msg, except 4→5, which adds one to user.
 */
package com.selriria.dranerex.db;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selriria.dranerex.DranerexApplication;

/**
 * Holds the single Room database for the process. It is opened with the context from
 * DranerexApplication, so it never keeps a screen alive.
 */
public class DatabaseProvider {
    private static AppDatabase instance;

    /**
     * The null check inside the lock matters: if two threads both see null outside it, they queue
     * on the lock, and the second one finds the instance the first built instead of building
     * another.
     */
    public static AppDatabase getDatabase() {
        if (instance == null) {
            synchronized (DatabaseProvider.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(DranerexApplication.getContext(),
                            AppDatabase.class, "dranerex")
                            .allowMainThreadQueries()
                            .addMigrations(migration1To2)
                            .addMigrations(migration2To3)
                            .addMigrations(migration3To4)
                            .addMigrations(migration4To5)
                            .addMigrations(migration5To6)
                            .addMigrations(migration6To7)
                            .addMigrations(migration7To8)
                            .build();
                }
            }
        }
        return instance;
    }

    private static Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN host_state varchar(50) DEFAULT NULL");
        }
    };

    private static Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN video_invite_state varchar(50) DEFAULT NULL");
        }
    };

    private static Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN isAccept varchar(50) DEFAULT NULL");
        }
    };

    private static Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN jewel varchar(50) DEFAULT NULL");
        }
    };

    private static Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Unlike the other added columns this one is INTEGER, and with no DEFAULT clause
            // SQLite still fills existing rows with NULL.
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN host_video_inviteState INTEGER");
        }
    };
    private static Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN videoInviteMsgId  varchar(50) DEFAULT NULL");
        }
    };

    private static Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Adds three columns in one step, and rows that existed before version 8 read NULL in
            // each of them.
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN their_Id varchar(50) DEFAULT NULL");
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN call_state varchar(50) DEFAULT NULL");
            database.execSQL("ALTER TABLE chat_msg ADD COLUMN offline_time varchar(50) DEFAULT NULL");
        }
    };
}
