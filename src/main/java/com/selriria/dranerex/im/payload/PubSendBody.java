/*
 * Holds one in-call public text and turns it into JSON with Gson, under the key "body" that the
 * annotation sets.
 */
package com.selriria.dranerex.im.payload;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * In-call public text published to PublicTopic, e.g. {"body":"hi"}.
 */
public class PubSendBody {
    @SerializedName("body")
    private String mBody;

    public void setBody(String body) {
        mBody = body;
    }

    @NonNull
    @Override
    public String toString() {
        // A new Gson is built on each call, and a null body is left out of the output because Gson
        // skips nulls by default.
        return new Gson().toJson(this);
    }
}
