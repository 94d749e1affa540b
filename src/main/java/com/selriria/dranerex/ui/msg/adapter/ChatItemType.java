/*
 * Lists the kinds of rows a chat list can show, mostly as a self and an others variant of each
 * message kind, plus header, official and user-info rows.
 */
package com.selriria.dranerex.ui.msg.adapter;

/**
 * 聊天类型
 */
public enum ChatItemType {
    OFFICIAL,                     //官方消息
    OFFICIAL_BROADCAST,
    TEXT_SELF,                  //自己发送的文本
    TEXT_OTHERS,
    IMG_SELF,
    IMG_OTHERS,
    AUDIO_SELF,
    AUDIO_OTHERS,
    VIDEO_SELF,         //自己发送的视频
    VIDEO_OTHERS,       //别人发送的视频
    GIFT_SELF,                  //自己发送的礼物
    GIFT_OTHERS,                //别人发送的礼物
    HEADER,
    VIDEO_STATE_OTHERS,
    VIDEO_STATE_SELF,
    USER_CALL_FOR_SELF,
    USER_CALL_FOR_OTHER,
    OTHER_USER_INFO//用户信息
}
