/*
 * Wraps one message: its type, a generic body, the sender id and sender user, a message id, a
 * second chat user and a send time, all mapped from JSON keys by Gson. The body class T is fixed
 * by the type the caller hands to Gson when parsing, so the caller must choose the body class that
 * fits the type value.
 */
package com.selriria.dranerex.im.payload;

import com.selriria.dranerex.model.ChatUser;
import com.google.gson.annotations.SerializedName;

public class PayloadWrapper<T> {
    @SerializedName("type")
    private PayloadType mPayloadType;   //消息的类型

    /**
     * If Gson is not given a concrete T at parse time, it reads body in its generic map form
     * rather than as a payload class.
     */
    @SerializedName("body")
    private T mPayload;                 //消息的内容

    @SerializedName("sendUserId")
    private long mSenderId;            //消息发送者ID

    @SerializedName("msgId")
    private long mMsgId;              //消息Id

    /**
     * The field chatMsUser maps the key chatMsgUser; its setter is named setChatMsgUser and its
     * getter getChatMsUser.
     */
    @SerializedName("chatMsgUser")
    private ChatUser chatMsUser;

    @SerializedName("sendUser")
    private ChatUser mUser;

    @SerializedName("sendTime")
    private long mTime;

    public ChatUser getChatMsUser() {
        return chatMsUser;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public T getPayload() {
        return mPayload;
    }

    public PayloadType getPayloadType() {
        return mPayloadType;
    }

    public long getSenderId() {
        return mSenderId;
    }

    public long getTime() {
        return mTime;
    }

    public ChatUser getUser() {
        return mUser;
    }

    public void setChatMsgUser(ChatUser chatMsgUser) {
        this.chatMsUser = chatMsgUser;
    }

    public void setMsgId(long msgId) {
        this.mMsgId = msgId;
    }

    public void setPayload(T payload) {
        mPayload = payload;
    }

    public void setPayloadType(PayloadType payloadType) {
        mPayloadType = payloadType;
    }

    public void setSenderId(long senderId) {
        mSenderId = senderId;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setUser(ChatUser user) {
        mUser = user;
    }
}
