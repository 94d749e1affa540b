/*
 * Plain holder for a login outcome, made of an int state and an optional message. The int
 * constants name the expected states, but the state is never checked, so any int is accepted.
 */
package com.selriria.dranerex.api.response;

public class LoginResponse {

    public static final int SUCCEED = 1;
    public static final int FAILED = 2;
    public static final int AUTH_FAILED = 3;
    public static final int AUTH_CANCEL = 4;
    public static final int NEED_REGISTER = 5;

    private int mState;
    private String mMsg;

    /**
     * Leaves the message null.
     */
    public LoginResponse(int state) {
        mState = state;
    }

    public LoginResponse(int state, String msg) {
        mState = state;
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getState() {
        return mState;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public void setState(int state) {
        mState = state;
    }
}
