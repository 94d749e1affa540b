/*
 * Lists the message types that PayloadWrapper carries in its type field; Gson maps each JSON type
 * string to the constant with the same name.
 */
package com.selriria.dranerex.im.payload;

/**
 * 消息类型
 */
public enum PayloadType {

    NOTICE,    //通知消息

    CALL_TEXT,

    CALL_OFF,

    CALL_VAL,

    USER_TEXT, //文本评论

    USER_IMG, //图片信息

    USER_AUDIO,

    USER_VIDEO,

    USER_GIFT, //礼物

    USER_CHAT,

    USER_ACTION,

    USER_RING,

    USER_RING_TO,

    USER_RING_RECORD, //电话记录

    USER_RING_ACCEPT,

    USER_RING_REJECT,

    USER_RING_CANCEL,

    USER_RING_TIMEOUT,

    VIDEO_STATE,

    USER_ASK,

    DELIVER,

    USER_CALL_FOR,

    USER_CALL_FOR_ACCEPT,

    USER_RING_OFF_LINE,

    USER_CALL_SIMULATE,
}
