/*
 * Remembers, in a private preferences file, whether a login has ever happened. hadLogin reads
 * false until setHadLogin writes a value.
 */
package com.selriria.dranerex.repository;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.selriria.dranerex.DranerexApplication;

public class VisitorRepo {

    private final static String VISITOR = "visitor";

    private final static String HAD_LOGIN = "had_login";
    private SharedPreferences mPreferences;

    public VisitorRepo() {
        Application application = DranerexApplication.getInstance();
        mPreferences = application.getSharedPreferences(VISITOR, Context.MODE_PRIVATE);
    }

    public boolean hadLogin() {
        return mPreferences.getBoolean(HAD_LOGIN, false);
    }

    public void setHadLogin(boolean hadLogin) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(HAD_LOGIN, hadLogin);
        // apply saves in the background; a hadLogin call made right after already sees the new
        // value.
        editor.apply();
    }
}
