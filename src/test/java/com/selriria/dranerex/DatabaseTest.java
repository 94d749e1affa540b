/*
 * Builds an app database file by hand as a version 1 install would have left it, then lets the app
 * open it and checks that the upgrade to version 8 keeps the old rows. The raw SQLiteDatabase has
 * to be written, stamped with version 1 and closed before DatabaseProvider opens the same file,
 * because the upgrade only runs when the provider finds that older version. The second half works
 * only on the upgraded database: it saves a freshly parsed login with UserRepo and reads it back.
 */
package com.selriria.dranerex;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.selriria.dranerex.db.AppDatabase;
import com.selriria.dranerex.db.DatabaseProvider;
import com.selriria.dranerex.model.ChatMsg;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.UserFull;
import com.selriria.dranerex.repository.UserRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app database: an install at an older version upgrades to version 8 keeping its rows; UserRepo stores the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void version1DatabaseOpensAtVersion8WithItsRowsAndUserRepoRoundTrips() {
        // A version 1 install: chat_msg and user without the columns that the seven migrations add.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("dranerex"), null);
        // Every table of the version 1 schema is created, including ones no assertion reads, so
        // that each migration finds the tables it alters.
        old.execSQL("CREATE TABLE `billing_purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `order_id` TEXT, `tid` TEXT, `sku` TEXT, `token` TEXT, `payload` TEXT, `currency` TEXT, `price` TEXT, `price_micros` INTEGER NOT NULL, `status` TEXT, `time` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `chat_msg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `owner_uid` INTEGER NOT NULL, `payload_type` TEXT, `text` TEXT, `text_in_list` TEXT, `time` INTEGER NOT NULL, `show_time` INTEGER NOT NULL, `read` INTEGER NOT NULL, `is_me` INTEGER NOT NULL, `state` INTEGER NOT NULL, `anchor_avatar` TEXT, `anchor_name` TEXT, `dranerex_url` TEXT, `img_url` TEXT, `balance` INTEGER NOT NULL, `video_status` TEXT)");
        old.execSQL("CREATE TABLE `chat_user` (`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `gender` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `im_settings` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT, `pwd` TEXT, `client_id` TEXT, `server_url` TEXT)");
        old.execSQL("CREATE TABLE `ring_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_uid` INTEGER NOT NULL, `call_id` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `time` INTEGER NOT NULL, `jewel` INTEGER NOT NULL, `balance` INTEGER NOT NULL, `score` INTEGER NOT NULL)");
        // This user table lacks the columns the migrations add, such as the one behind getJewel,
        // which is checked for null after the upgrade.
        old.execSQL("CREATE TABLE `user` (`uid` INTEGER NOT NULL, `token` TEXT, `bind_phone` TEXT, `coverStatus` TEXT, `headStatus` TEXT, `hostNameStatus` TEXT, `name` TEXT, `short_id` INTEGER NOT NULL, `gender` TEXT, `birthday` INTEGER NOT NULL, `country` TEXT, `avatar` TEXT, `bio` TEXT, `covers` TEXT, `phone_bound` INTEGER NOT NULL, `ext_bound` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `login` INTEGER NOT NULL, `age` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // Every NOT NULL column without a default gets a value here, because SQLiteDatabase.insert
        // returns -1 instead of adding the row when a constraint fails.
        ContentValues user = new ContentValues();
        user.put("uid", 100001);
        user.put("token", "old-token");
        user.put("name", "Old visitor");
        user.put("short_id", 7);
        user.put("birthday", 0);
        user.put("phone_bound", 0);
        user.put("ext_bound", 0);
        user.put("vip", 0);
        user.put("login", 1);
        user.put("age", 20);
        // The row saved at login, with login set to 1, so that after the upgrade UserRepo.load
        // should return it as the logged-in user.
        old.insert("user", null, user);
        ContentValues msg = new ContentValues();
        msg.put("uid", 200001);
        msg.put("owner_uid", 100001);
        msg.put("payload_type", "USER_TEXT");
        msg.put("text", "hello from before");
        msg.put("time", 1);
        msg.put("show_time", 0);
        msg.put("read", 0);
        msg.put("is_me", 0);
        msg.put("state", 0);
        msg.put("balance", 0);
        // The AUTOINCREMENT id is kept so that the same message can be looked up through the DAO
        // after the upgrade.
        long msgId = old.insert("chat_msg", null, msg);
        // Sets the schema version stored in the file; the open helper compares it with 8 and
        // upgrades from 1.
        old.setVersion(1);
        // Closed before the provider opens the file, so the provider's connection is the only one
        // that sees the upgrade.
        old.close();

        // The assertions below pass only if the provider opens the file written above and upgrades
        // it in place, rather than creating a new one.
        AppDatabase db = DatabaseProvider.getDatabase();
        User stored = new UserRepo().load();
        assertEquals(8, db.getOpenHelper().getReadableDatabase().getVersion());
        assertEquals(100001, stored.getUid());
        assertEquals("Old visitor", stored.getName());
        assertTrue(stored.isLogin());
        // A column added by a migration has no value in rows that existed before, so it reads back
        // as null.
        assertNull("column added by a migration", stored.getJewel());
        ChatMsg kept = db.chatMsgDao().findById(msgId);
        assertEquals("hello from before", kept.getText());
        // The owner survives the upgrade as 100001, the user inserted above, so old messages stay
        // tied to the right account.
        assertEquals(100001, kept.getOwnerUid());

        // A new login replaces the stored user; it reads back with its photo list.
        UserFull full = new Gson().fromJson("{\"user\":{\"userId\":100002,\"shortId\":8,\"name\":\"Visitor\",\"vip\":true},"
                + "\"detail\":{\"age\":25,\"bio\":\"hi\",\"photoList\":[\"a.png\",\"b.png\"]},"
                + "\"privacy\":{\"birthday\":86400000,\"bindPhone\":true}}", UserFull.class);
        // The JSON has no login field, so the true login flag asserted below has to come from save
        // itself; the token is passed separately from the parsed user.
        new UserRepo().save("new-token", full);
        // Loading after the save must return the new uid 100002 and not the old row 100001.
        User loaded = new UserRepo().load();
        assertEquals(100002, loaded.getUid());
        assertEquals("new-token", loaded.getToken());
        assertEquals("Visitor", loaded.getName());
        // The covers come from detail.photoList and are stored in the user row's covers column, so
        // the list has to survive a save and a load in order.
        assertEquals(Arrays.asList("a.png", "b.png"), loaded.getCovers());
        assertTrue(loaded.isVip() && loaded.isPhoneBound() && loaded.isLogin());
        // privacy.birthday keeps its raw value of 86400000, which is one day in milliseconds, with
        // no conversion.
        assertEquals(86400000L, loaded.getBirthday());
    }
}
