/*
 * Peer profile parsed from JSON by Gson, stored in the Room table chat_user, and passed between
 * Android components as a Parcelable. The id comes from the JSON key userId and is used as the
 * primary key exactly as given. shortId is read from JSON and carried in parcels, but it is never
 * stored in the table.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.selriria.dranerex.db.converter.StringListConverter;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "chat_user")
@TypeConverters(StringListConverter.class)
public class ChatUser implements Parcelable {

	public static final int OFFICER_UID = 10000;

	@SerializedName("userId")
	@ColumnInfo(name = "id")
	@PrimaryKey
	private long mId;
	/**
	 * Ignore keeps this field out of chat_user, so a user loaded from Room has shortId 0.
	 */
	@SerializedName("shortId")
	@Ignore
	private long mShortId;
	@SerializedName("name")
	@ColumnInfo(name = "name")
	private String mName;
	@SerializedName("head")
	@ColumnInfo(name = "avatar")
	private String mAvatar;
	@SerializedName("gender")
	@ColumnInfo(name = "gender")
	private String mGender;

	public ChatUser() {
	}

	public String getAvatar() {
		return mAvatar;
	}

	public String getGender() {
		return mGender;
	}

	public long getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public long getShortId() {
		return mShortId;
	}

	public void setAvatar(String avatar) {
		mAvatar = avatar;
	}

	public void setGender(String gender) {
		mGender = gender;
	}

	public void setId(long id) {
		mId = id;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setShortId(long shortId) {
		mShortId = shortId;
	}

	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes id, shortId, name, avatar and gender in that order; the Parcel constructor must read
	 * them in the same order, or values land in the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.mId);
		dest.writeLong(this.mShortId);
		dest.writeString(this.mName);
		dest.writeString(this.mAvatar);
		dest.writeString(this.mGender);
	}

	protected ChatUser(Parcel in) {
		this.mId = in.readLong();
		this.mShortId = in.readLong();
		this.mName = in.readString();
		this.mAvatar = in.readString();
		this.mGender = in.readString();
	}

	/**
	 * Android finds the Parcelable factory through the static field named CREATOR.
	 */
	public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
		@Override
		public ChatUser createFromParcel(Parcel source) {
			return new ChatUser(source);
		}

		@Override
		public ChatUser[] newArray(int size) {
			return new ChatUser[size];
		}
	};

	public static final Creator<ChatUser> CREATOPaR = new Creator<ChatUser>() {
		@Override
		public ChatUser createFromParcel(Parcel source) {
			return new ChatUser(source);
		}

		@Override
		public ChatUser[] newArray(int size) {
			return new ChatUser[size];
		}
	};

}
