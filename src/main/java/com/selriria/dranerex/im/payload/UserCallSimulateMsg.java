/*
 * Pairs a CallSimulateMsg with the ChatUser that sent it, filled either by Gson from "simulateMsg"
 * and "sendUser" or by the public constructor. It is Parcelable so the pair can pass through an
 * Android Parcel. writeToParcel and the Parcel constructor must keep one order: message first,
 * then sender.
 */
package com.selriria.dranerex.im.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.selriria.dranerex.model.ChatUser;
import com.google.gson.annotations.SerializedName;

public class UserCallSimulateMsg implements Parcelable {
    @SerializedName("simulateMsg")
    private CallSimulateMsg simulateMsg;
    @SerializedName("sendUser")
    private ChatUser sendUser;

    public UserCallSimulateMsg(CallSimulateMsg simulateMsg, ChatUser sendUser) {
        this.simulateMsg = simulateMsg;
        this.sendUser = sendUser;
    }

    public ChatUser getSendUser() {
        return sendUser;
    }

    public CallSimulateMsg getSimulateMsg() {
        return simulateMsg;
    }

    public void setSendUser(ChatUser sendUser) {
        this.sendUser = sendUser;
    }

    public void setSimulateMsg(CallSimulateMsg simulateMsg) {
        this.simulateMsg = simulateMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.simulateMsg, flags);
        dest.writeParcelable(this.sendUser, flags);
    }

    protected UserCallSimulateMsg(Parcel in) {
        // Each read passes the class loader of the expected type so the Parcel can find the
        // concrete class, and swapping these two lines would read the data into the wrong fields.
        this.simulateMsg = in.readParcelable(CallSimulateMsg.class.getClassLoader());
        this.sendUser = in.readParcelable(ChatUser.class.getClassLoader());
    }

    /**
     * Android finds this static field by its name, CREATOR, to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserCallSimulateMsg> CREATOR = new Parcelable.Creator<UserCallSimulateMsg>() {
        @Override
        public UserCallSimulateMsg createFromParcel(Parcel source) {
            return new UserCallSimulateMsg(source);
        }

        @Override
        public UserCallSimulateMsg[] newArray(int size) {
            return new UserCallSimulateMsg[size];
        }
    };
}
