// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth; the sign-in service does not
// run here). Its intent asks for the sign-in screen, which is not installed here; the outcome is read
// with GoogleSignIn.getSignedInAccountFromIntent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
