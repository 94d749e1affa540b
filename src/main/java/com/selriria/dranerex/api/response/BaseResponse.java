/*
 * Generic envelope for a server reply: an int status code, two message strings under "msgen" and
 * "msgin", and a payload of type T under "var". getCode turns the raw int into a ResponseCode,
 * succeed tests the raw int directly, and the private constructor leaves creation to Gson's
 * reflection or to the two empty factories.
 */
package com.selriria.dranerex.api.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

    @SerializedName("code")
    private int mCode;

    @SerializedName("msgen")
    private String mMsg;

    @SerializedName("msgin")
    private String mMsgI18n;

    @SerializedName("var")
    private T mData;

    /**
     * An explicit switch maps the raw code to a constant, and any value it does not list, such as
     * -500 or -1, falls to F_UNKNOWN. For example, mCode -406 returns F_LIMIT.
     */
    public ResponseCode getCode() {
        switch (mCode) {
            case 0:
                return ResponseCode.S_OK;
            case -400:
                return ResponseCode.F_ILLEGAL_PARAMS;
            case -401:
                return ResponseCode.F_AUTH;
            case -403:
                return ResponseCode.F_FORBIDDEN;
            case -404:
                return ResponseCode.F_NOT_FOUND;
            case -405:
                return ResponseCode.F_PERMISSION;
            case -406:
                return ResponseCode.F_LIMIT;
            case -408:
                return ResponseCode.F_DUPLICATE;
            case -409:
                return ResponseCode.F_HOST_OFF;
            case -201:
                return ResponseCode.F_NEED_REG;
            case -211:
                return ResponseCode.F_NEED_REG_HOST;
            case -202:
                return ResponseCode.F_BALANCE;
            case -203:
                return ResponseCode.F_NOT_ENOUGH;
            case -204:
                return ResponseCode.F_EXT_ACCESS;
            case -205:
                return ResponseCode.F_SMSCODE;
            case -206:
                return ResponseCode.F_BAN;
            case -207:
                return ResponseCode.F_BUSY;
            case -208:
                return ResponseCode.F_HOST_AUDIT;
            case -209:
                return ResponseCode.F_HOST_REJECT;
            case -301:
                return ResponseCode.F_HOST_VIDEO_INVITE_FAIL;
            case -601:
                return ResponseCode.F_RECORD_START_FAIL;
            default:
                return ResponseCode.F_UNKNOWN;
        }
    }

    /**
     * Stores the constant's int, so setCode(F_LIMIT) leaves mCode at -406 and getCode then returns
     * F_LIMIT; a null code throws NullPointerException.
     */
    public void setCode(ResponseCode code) {
        mCode = code.getCode();
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public String getMsgI18n() {
        return mMsgI18n;
    }

    public void setMsgI18n(String msgI18n) {
        mMsgI18n = msgI18n;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    /**
     * Compares the raw int with 0 rather than calling getCode, so only code 0 counts as success.
     */
    public boolean succeed() {
        return mCode == ResponseCode.S_OK.getCode();
    }

    private BaseResponse() {

    }

    /**
     * mCode defaults to 0, so an empty() response reports succeed() true and getCode S_OK, with a
     * null message and null data.
     */
    public static <T> BaseResponse<T> empty() {
        return new BaseResponse<>();
    }

    /**
     * Works like empty() but stores the given status; for example, empty(F_NET_ERROR) sets mCode
     * to -1, so succeed() is false.
     */
    public static <T> BaseResponse<T> empty(ResponseCode code) {
        BaseResponse<T> baseResponse = new BaseResponse<>();
        baseResponse.setCode(code);
        return baseResponse;
    }
}
