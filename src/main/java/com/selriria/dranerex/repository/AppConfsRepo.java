/*
 * Keeps one AppConfs object as a JSON string under a single key in a private SharedPreferences
 * file. getConfs reads it back with Gson, and save overwrites it with a fresh serialization.
 */
package com.selriria.dranerex.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selriria.dranerex.DranerexApplication;
import com.selriria.dranerex.model.AppConfs;
import com.google.gson.Gson;

public class AppConfsRepo {
    private static final String APP_CONFS = "app_confs";
    private static final String CONFS = "confs";

    private SharedPreferences mPreferences;

    /**
     * DranerexApplication.getInstance() must already return the running application, or this
     * constructor fails before any read or write.
     */
    public AppConfsRepo() {
        mPreferences = DranerexApplication.getInstance().getSharedPreferences(APP_CONFS, Context.MODE_PRIVATE);
    }

    public AppConfs getConfs() {
        String confs = mPreferences.getString(CONFS, "");
        // A missing key yields the "" default, so a first run gets a new default AppConfs instead
        // of a Gson parse.
        if (TextUtils.isEmpty(confs)) {
            return new AppConfs();
        }
        return new Gson().fromJson(confs, AppConfs.class);
    }

    public void save(AppConfs confs) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CONFS, new Gson().toJson(confs));
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // getConfs already sees the saved value.
        editor.apply();
    }
}
