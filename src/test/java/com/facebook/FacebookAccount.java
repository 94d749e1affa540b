package com.facebook;

/** The tests' side of the Facebook stand-in: the account the Facebook app would sign in with. */
public final class FacebookAccount {

    private FacebookAccount() {
    }

    /** The user has signed in to Facebook with this token; null signs out. */
    public static void signIn(String token) {
        AccessToken.setCurrentAccessTokenForTest(token);
    }
}
