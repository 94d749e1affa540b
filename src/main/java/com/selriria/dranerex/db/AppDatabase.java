/*
 * Declares the Room database: the six listed entity classes become tables, and eight abstract
 * accessors hand out the DAOs. Room supplies the concrete class, AppDatabase_Impl, which overrides
 * every accessor. exportSchema = false means no schema JSON is written at build time.
 */
package com.selriria.dranerex.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.selriria.dranerex.db.dao.BillingPurchaseDao;
import com.selriria.dranerex.db.dao.ChatDao;
import com.selriria.dranerex.db.dao.ChatMsgDao;
import com.selriria.dranerex.db.dao.ChatUserDao;
import com.selriria.dranerex.db.dao.ImSettingsDao;
import com.selriria.dranerex.db.dao.RingRecordDao;
import com.selriria.dranerex.db.dao.RingRecordInfoDao;
import com.selriria.dranerex.db.dao.UserDao;
import com.selriria.dranerex.model.BillingPurchase;
import com.selriria.dranerex.model.ChatMsg;
import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.model.IMSettings;
import com.selriria.dranerex.model.RingRecord;
import com.selriria.dranerex.model.User;

/**
 * The app database, built by DatabaseProvider. A change of the entity columns needs a higher
 * version, a migration in DatabaseProvider and the same change in AppDatabase_Impl.
 */
@Database(entities = {BillingPurchase.class, ChatMsg.class, ChatUser.class, IMSettings.class, RingRecord.class,
        User.class}, version = 8, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract BillingPurchaseDao billingPurchaseDao();

    public abstract ChatDao chatDao();

    public abstract ChatMsgDao chatMsgDao();

    public abstract ChatUserDao chatUserDao();

    public abstract ImSettingsDao getImSettingsDao();

    public abstract RingRecordDao getRingRecordDao();

    public abstract RingRecordInfoDao getRingRecordInfoDao();

    // Calling an accessor on each use is cheap, because AppDatabase_Impl builds each DAO once and
    // returns that same object afterwards.
    public abstract UserDao getUserDao();
}
