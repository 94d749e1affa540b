/*
 * Stores messaging-connection settings (username, password, client id and server URL) as a Room
 * entity in the im_settings table. Gson also fills the same class from the "messaging" object of
 * the login response held by LoginData.
 */
package com.selriria.dranerex.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "im_settings")
public class IMSettings {
    /**
     * On insert, Room assigns the row id when mId is 0, since autoGenerate treats a zero primitive
     * key as unset. The field has no SerializedName, so Gson would look for an "mId" key.
     */
    @PrimaryKey(autoGenerate = true)
    private long mId;

    @SerializedName("username")
    @ColumnInfo(name = "username")
    private String mUsername;

    @SerializedName("pwd")
    @ColumnInfo(name = "pwd")
    private String mPwd;

    /**
     * The Gson key and the Room column name differ here ("clientId" versus "client_id"), so
     * renaming one does not affect the other.
     */
    @SerializedName("clientId")
    @ColumnInfo(name = "client_id")
    private String mClientId;

    @SerializedName("serverUrl")
    @ColumnInfo(name = "server_url")
    private String mServerUrl;

    public IMSettings() {
        // Entity需要有一个无参的构造函数
    }

    public String getClientId() {
        return mClientId;
    }

    public long getId() {
        return mId;
    }

    public String getPwd() {
        return mPwd;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setClientId(String mClientId) {
        this.mClientId = mClientId;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setPwd(String mPwd) {
        this.mPwd = mPwd;
    }

    public void setServerUrl(String mServerUrl) {
        this.mServerUrl = mServerUrl;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }
}
