/*
 * Rate-limits two reminders by storing, in a private preferences file, the time each one was last
 * shown. Callers ask whether a reminder is due and record it once it is shown. The live reminder
 * becomes due again after one day and the main reminder after three days.
 */
package com.selriria.dranerex.repository;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.selriria.dranerex.DranerexApplication;

public class NotificationOpenRemindRepo {

    private final static String NOTIFICATION_OPEN_REMIND = "notification_open_remind";
    private final static String LIVE_REMIND = "live_remind";
    private final static String MAIN_REMIND = "main_remind";

    private final SharedPreferences mPreferences;

    public NotificationOpenRemindRepo() {
        Application application = DranerexApplication.getInstance();
        mPreferences = application.getSharedPreferences(NOTIFICATION_OPEN_REMIND, Context.MODE_PRIVATE);
    }

    public boolean liveRemindEnabled() {
        long liveRemindTime = mPreferences.getLong(LIVE_REMIND, 0L);
        // A missing key reads as 0, so the reminder is due on first use. A record made 25 hours
        // ago gives 90,000,000 ms, which is above 86,400,000, so the result is true.
        return System.currentTimeMillis() - liveRemindTime > 24 * 60 * 60 * 1000L;
    }

    public boolean mainRemindEnabled() {
        long mainRemindTime = mPreferences.getLong(MAIN_REMIND, 0L);
        // Three days is 259,200,000 ms. The test is strict, so exactly three days after the record
        // still returns false.
        return System.currentTimeMillis() - mainRemindTime > 3 * 24 * 60 * 60 * 1000L;
    }

    public void recordLiveRemind() {
        SharedPreferences.Editor editor = mPreferences.edit();
        // apply writes to disk in the background, but later reads from the same preferences see
        // the new time at once.
        editor.putLong(LIVE_REMIND, System.currentTimeMillis());
        editor.apply();
    }

    public void recordMainRemind() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(MAIN_REMIND, System.currentTimeMillis());
        editor.apply();
    }
}
