// Stand-in for the Facebook SDK's AccessToken (the Facebook login service is not reachable here).
// There is no current token, unless a test's own call to the package-private
// setCurrentAccessTokenForTest (from a test in this package) has set one; nothing in the app can.
package com.facebook;

public final class AccessToken {

    private static volatile AccessToken currentAccessToken;

    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    /**
     * Signs in with this token; null signs out again.
     */
    static void setCurrentAccessTokenForTest(String token) {
        currentAccessToken = token == null ? null : new AccessToken(token);
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static boolean isCurrentAccessTokenActive() {
        return currentAccessToken != null;
    }

    public String getToken() {
        return token;
    }
}
