/*
 * Holds user feedback text and an image list under "imageList"; the image list is passed as a
 * single string, not a list.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * FeedbackParam 描述：用户反馈参数
 */
public class FeedbackParam extends BaseParam {

    @SerializedName("text")
    private String mText;

    @SerializedName("imageList")
    private String mImageList;

    public FeedbackParam(String text, String imageList) {
        mText = text;
        mImageList = imageList;
    }
}
