package com.google.android.gms.auth.api.signin;

/** The tests' side of the Google Sign-In stand-in: the account the device is signed in with. */
public final class GoogleAccount {

    private GoogleAccount() {
    }

    /** The device's Google account, with this id token; null signs out. */
    public static void signIn(String idToken) {
        GoogleSignIn.setAccountForTest(idToken);
    }
}
