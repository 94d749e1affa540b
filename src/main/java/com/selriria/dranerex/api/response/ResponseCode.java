/*
 * Names the server status codes, with 0 for success and negative values for failures. BaseResponse
 * converts between the raw int and these constants: setCode reads getCode, and
 * BaseResponse.getCode switches on the int.
 */
package com.selriria.dranerex.api.response;

public enum ResponseCode {

    S_OK(0),
    F_UNKNOWN(-500),
    F_ILLEGAL_PARAMS(-400),
    F_AUTH(-401),
    F_FORBIDDEN(-403),
    F_NOT_FOUND(-404),
    F_PERMISSION(-405),
    F_LIMIT(-406),
    F_DUPLICATE(-408),
    F_NEED_REG(-201),
    F_NEED_REG_HOST(-211),
    F_NOT_REG_HOST(-212),
    F_BALANCE(-202),
    F_NOT_ENOUGH(-203),
    F_EXT_ACCESS(-204),
    F_SMSCODE(-205),
    F_BAN(-206),
    F_BUSY(-207),
    F_HOST_AUDIT(-208),
    F_HOST_REJECT(-209),
    F_NET_ERROR(-1),
    F_HOST_VIDEO_INVITE_FAIL(-301),
    F_HOST_OFF(-409),
    /**
     * Shares -408 with F_DUPLICATE, and BaseResponse.getCode maps -408 to F_DUPLICATE.
     */
    F_HOST_BUSY(-408),
    F_RECORD_START_FAIL(-601);

    private int mCode;

    ResponseCode(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
