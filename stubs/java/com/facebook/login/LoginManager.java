// Stand-in for the Facebook SDK's LoginManager (the Facebook login service is not reachable here). No
// login screen is shown: logIn answers the most recently registered callback on the main thread,
// with onCancel, or with onSuccess when a test's own call has set the current access token
// (AccessToken.setCurrentAccessTokenForTest). Nothing here signs anyone in.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> current = callback;
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (current == null) return;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (token == null) {
            mainHandler.post(current::onCancel);
        } else {
            mainHandler.post(() -> current.onSuccess(new LoginResult(token)));
        }
    }
}
