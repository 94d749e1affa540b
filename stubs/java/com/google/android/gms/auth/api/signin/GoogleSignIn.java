// Stand-in for Google Sign-In (play-services-auth; the sign-in service does not run here). Nobody is
// signed in and every sign-in ends cancelled, unless a test's own call to the package-private
// setAccountForTest (from a test in this package) has set the account; nothing in the app can.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private static volatile GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    /**
     * Signs in the account with this id token; null signs it out again.
     */
    static void setAccountForTest(String idToken) {
        testAccount = idToken == null ? null : new GoogleSignInAccount(idToken);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return testAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = testAccount;
        if (account == null) return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        return Tasks.forResult(account);
    }
}
