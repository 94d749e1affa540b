/*
 * Room database holding the single literal_resource table, exposed through getDatabase as one
 * lazily built instance for the whole process.
 */
package com.selriria.im.recruiter.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = LiteralResource.class, version = 1, exportSchema = false)
public abstract class RecruiterDatabase extends RoomDatabase {

    private static volatile RecruiterDatabase instance;

    public static RecruiterDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (RecruiterDatabase.class) {
                if (instance == null) {
                    // Builds from the application context so the singleton holds no Activity, and
                    // permits main-thread queries so lookups can run on the UI thread without Room
                    // throwing.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            RecruiterDatabase.class, "resource_recruiter.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }

        return instance;
    }

    public abstract LiteralResourceDao literalResourceDao();
}
