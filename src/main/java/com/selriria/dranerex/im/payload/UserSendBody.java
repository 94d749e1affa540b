/*
 * Outgoing message body serialized by Gson, holding text in "body", a message id in "clientMsgId",
 * and optional image, video and audio URLs. toString returns the JSON form, so logging or
 * concatenating an instance produces JSON text.
 */
package com.selriria.dranerex.im.payload;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class UserSendBody {
    @SerializedName("body")
    private String mBody;
    @SerializedName("clientMsgId")
    private long mClientMsgId;
    // 图片地址
    @SerializedName("imageUrl")
    private String mImageUrl;
    // 视频地址
    @SerializedName("videoUrl")
    private String mVideoUrl;
    // 音频地址
    @SerializedName("audioUrl")
    private String mAudioUrl;

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public String getBody() {
        return mBody;
    }

    public long getClientMsgId() {
        return mClientMsgId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void setClientMsgId(long clientMsgId) {
        mClientMsgId = clientMsgId;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds a new Gson on each call. Default Gson drops null fields, so unset URLs do not
        // appear, while the primitive clientMsgId is always written; for example, body "hi" and id
        // 7 give {"body":"hi","clientMsgId":7}.
        return new Gson().toJson(this);
    }
}
