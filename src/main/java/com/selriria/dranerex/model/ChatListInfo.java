/*
 * Room-filled row for one conversation in a chat list, keyed by the peer's uid. It carries the
 * last message's payload type, time and list text, plus an unread count, balance, call state and
 * offline time. It shares column names such as uid, payload_type, text_in_list, balance and
 * call_state with the chat_msg entity. Equality and hashing use only mUid, so each peer counts
 * once in sets and list lookups.
 */
package com.selriria.dranerex.model;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import com.selriria.dranerex.db.converter.PayloadTypeConverter;
import com.selriria.dranerex.db.converter.StringListConverter;
import com.selriria.dranerex.im.payload.PayloadType;

import java.util.List;
import java.util.Objects;

/**
 * Same converters as ChatInfo: labels go through StringListConverter and the payload type through
 * PayloadTypeConverter.
 */
@TypeConverters({StringListConverter.class, PayloadTypeConverter.class})
public class ChatListInfo {

	/**
	 * 对方uid
	 */
	@ColumnInfo(name = "uid")
	private long mUid;

	@ColumnInfo(name = "payload_type")
	private PayloadType mPayloadType;
	@ColumnInfo(name = "name")
	private String mName;
	@ColumnInfo(name = "gender")
	private String mGender;
	@ColumnInfo(name = "avatar")
	private String mAvatar;
	@ColumnInfo(name = "time")
	private long mTime;
	@ColumnInfo(name = "text_in_list")
	private String mTextInList;
	@ColumnInfo(name = "anchor_name")
	private String mAnchorName;
	@ColumnInfo(name = "unread_count")
	private long mUnreadCount;
	@ColumnInfo(name = "labels")
	private List<String> mLabels;   //标签
	// Maps to the column balance; the field and its accessors spell it Blance.
	@ColumnInfo(name = "balance")
	private long mBlance;
	@ColumnInfo(name = "call_state")
	private String callState;
	@ColumnInfo(name = "offline_time")
	private String offLinetime;
	// Account that owns the conversation, kept apart from mUid, which is the peer.
	@ColumnInfo(name = "owner_uid")
	private long owner_uid;
	@ColumnInfo(name = "their_Id")
	private String theirId;   ///对方的唯一id

	public ChatListInfo() {
	}

	// Two rows for the same peer are equal even when their time, text or unread count differ.
	@Override
	public boolean equals(@Nullable Object obj) {
		if (!(obj instanceof ChatListInfo)) {
			return false;
		}

		ChatListInfo other = (ChatListInfo) obj;
		return other.getUid() == mUid;
	}

	public String getAnchorName() {
		return mAnchorName;
	}

	public String getAvatar() {
		return mAvatar;
	}

	public long getBlance() {
		return mBlance;
	}

	public String getCallState() {
		return callState;
	}

	public String getGender() {
		return mGender;
	}

	public List<String> getLabels() {
		return mLabels;
	}

	public String getName() {
		return mName;
	}

	public String getOffLinetime() {
		return offLinetime;
	}

	public long getOwner_uid() {
		return owner_uid;
	}

	public PayloadType getPayloadType() {
		return mPayloadType;
	}

	public String getTextInList() {
		return mTextInList;
	}

	public String getTheirId() {
		return theirId;
	}

	public long getTime() {
		return mTime;
	}

	public long getUid() {
		return mUid;
	}

	public long getUnreadCount() {
		return mUnreadCount;
	}

	// Agrees with equals by hashing only mUid.
	@Override
	public int hashCode() {
		return Objects.hash(mUid);
	}

	public void setAnchorName(String anchorName) {
		mAnchorName = anchorName;
	}

	public void setAvatar(String avatar) {
		mAvatar = avatar;
	}

	public void setBlance(long blance) {
		mBlance = blance;
	}

	public void setCallState(String callState) {
		this.callState = callState;
	}

	public void setGender(String gender) {
		mGender = gender;
	}

	public void setLabels(List<String> labels) {
		mLabels = labels;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setOffLinetime(String offLinetime) {
		this.offLinetime = offLinetime;
	}

	public void setOwner_uid(long owner_uid) {
		this.owner_uid = owner_uid;
	}

	public void setPayloadType(PayloadType payloadType) {
		mPayloadType = payloadType;
	}

	public void setTextInList(String textInList) {
		mTextInList = textInList;
	}

	public void setTheirId(String theirId) {
		this.theirId = theirId;
	}

	public void setTime(long time) {
		mTime = time;
	}

	public void setUid(long uid) {
		mUid = uid;
	}

	public void setUnreadCount(long unreadCount) {
		mUnreadCount = unreadCount;
	}
}
