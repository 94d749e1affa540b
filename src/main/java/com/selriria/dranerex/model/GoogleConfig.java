package com.selriria.dranerex.model;

/**
 * The two request codes differ so that returning results can be told apart.
 */
public class GoogleConfig
{
    /**
     * Identifier used to launch the Google Sign-In dialog on return from launching an intent.
     */
    public static final int RC_SIGN_IN = 100;

    /**
     * Identifier used to launch the Google Share dialog on return from launching an intent.
     */
    public static final int RC_SHARE = 200;


}
