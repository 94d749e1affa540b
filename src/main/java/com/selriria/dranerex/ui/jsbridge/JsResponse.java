/*
 * Gson model of the JSON that JsBridgeInterface.postMessage receives. type chooses the action and
 * content carries text such as a toast message. It is also Parcelable: writeToParcel writes type
 * and then content, and the Parcel constructor reads them back in that same order.
 */
package com.selriria.dranerex.ui.jsbridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JsResponse implements Parcelable {
    @SerializedName("type")
    private String type;
    @SerializedName("content")
    private String content;

    /**
     * Must read the fields in the order writeToParcel writes them, or type and content get
     * swapped.
     */
    protected JsResponse(Parcel in) {
        type = in.readString();
        content = in.readString();
    }

    public static final Creator<JsResponse> CREATOR = new Creator<JsResponse>() {
        @Override
        public JsResponse createFromParcel(Parcel in) {
            return new JsResponse(in);
        }

        @Override
        public JsResponse[] newArray(int size) {
            return new JsResponse[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(content);
    }
}
