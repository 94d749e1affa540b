// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth; the sign-in service does not
// run here): only a test makes one (GoogleSignIn.setAccountForTest).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean isExpired() {
        return false;
    }
}
