package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookException (the Facebook services are not reachable here).
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
