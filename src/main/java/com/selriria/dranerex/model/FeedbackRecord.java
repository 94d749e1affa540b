/*
 * Gson target for one feedback entry and its reply: the user's text and image URL with a send
 * time, and the reply text and image URL with a reply time. The fields take the JSON keys
 * feedbackTime, replyTime, text, imageUrl, replyText and replyImageUrl. The getter names drop the
 * m prefix and use Img where the keys say imageUrl.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class FeedbackRecord
{
    @SerializedName("feedbackTime")
    private long mFeedbackTime;
    /**
     * Both times are longs; when a key is missing, Gson leaves a time at 0 and a string at null.
     */
    @SerializedName("replyTime")
    private long mReplyTime;
    @SerializedName("text")
    private String mFeedbackText;
    @SerializedName("imageUrl")
    private String mFeedbackImg;
    @SerializedName("replyText")
    private String mReplyText;
    @SerializedName("replyImageUrl")
    private String mReplyImg;

    public String getFeedbackImg()
    {
        return mFeedbackImg;
    }

    public String getFeedbackText()
    {
        return mFeedbackText;
    }

    public long getFeedbackTime()
    {
        return mFeedbackTime;
    }

    public String getReplyImg()
    {
        return mReplyImg;
    }

    public String getReplyText()
    {
        return mReplyText;
    }

    public long getReplyTime()
    {
        return mReplyTime;
    }

    public void setFeedbackImg(String mFeedbackImg)
    {
        this.mFeedbackImg = mFeedbackImg;
    }

    public void setFeedbackText(String mFeedbackText)
    {
        this.mFeedbackText = mFeedbackText;
    }

    public void setFeedbackTime(long mFeedbackTime)
    {
        this.mFeedbackTime = mFeedbackTime;
    }

    public void setReplyImg(String mReplyImg)
    {
        this.mReplyImg = mReplyImg;
    }

    public void setReplyText(String mReplyText)
    {
        this.mReplyText = mReplyText;
    }

    public void setReplyTime(long mReplyTime)
    {
        this.mReplyTime = mReplyTime;
    }
}
