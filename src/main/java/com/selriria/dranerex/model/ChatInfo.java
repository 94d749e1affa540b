/*
 * Flat row that Room fills column by column, describing one chat message together with the peer's
 * name, gender and avatar and type-specific media fields. The class has ColumnInfo fields and
 * converters but no Entity annotation. The adapter layer reads getChatViewType, which combines the
 * payload type with the is_me flag to choose a layout and caches the result in a field Room
 * ignores. Equality and hashing use only the message id, and compareTo orders items by time.
 */
package com.selriria.dranerex.model;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.selriria.dranerex.db.converter.PayloadTypeConverter;
import com.selriria.dranerex.db.converter.StringListConverter;
import com.selriria.dranerex.im.payload.PayloadType;
import com.selriria.dranerex.ui.msg.adapter.ChatItemType;

import java.util.List;
import java.util.Objects;

/**
 * StringListConverter handles mLabels and PayloadTypeConverter handles mPayloadType when Room
 * reads these columns.
 */
@TypeConverters({StringListConverter.class, PayloadTypeConverter.class})
public class ChatInfo implements Comparable<ChatInfo> {

	// Must be non-null before getChatViewType is called, because a switch on a null enum throws
	// NullPointerException.
	@ColumnInfo(name = "payload_type")
	private PayloadType mPayloadType;
	@ColumnInfo(name = "id")
	private long mId;
	/** 对方uid */
	@ColumnInfo(name = "uid")
	private long mUid;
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
	// Defaults to true for instances built with the no-argument constructor until a setter or Room
	// overwrites it.
	@ColumnInfo(name = "show_time")
	private boolean mShowTime = true;
	@ColumnInfo(name = "anchor_avatar")
	private String mAnchorAvatar;
	@ColumnInfo(name = "anchor_name")
	private String mAnchorName;
	/** IMG type */
	@ColumnInfo(name = "img_url")
	private String mImgUrl;
	// Read from the dranerex_url column, even though the field and its accessors use a different
	// name.
	@ColumnInfo(name = "dranerex_url")
	private String mMangoUrl;
	/** Text type */
	@ColumnInfo(name = "text")
	private String mText;
	/** Audio type */
	@ColumnInfo(name = "audio_url")
	private String mAudioUrl;
	@ColumnInfo(name = "audio_seconds")
	private String mAudioSeconds;
	/** Video type */
	@ColumnInfo(name = "video_status")
	private String mVideoStatus;
	@ColumnInfo(name = "video_seconds")
	private String mVideoSeconds;
	@ColumnInfo(name = "video_url")
	private String mVideoUrl;
	@ColumnInfo(name = "state")
	private int mState;
	@ColumnInfo(name = "labels")
	private List<String> mLabels;
	// Chooses the SELF or OTHER(S) variant in getChatViewType for every listed payload type except
	// NOTICE.
	@ColumnInfo(name = "is_me")
	private boolean mMe;
	@ColumnInfo(name = "isAccept")
	private String isAccept;     ///是否接受对方的连接


	@ColumnInfo(name = "video_invite_state")
	private String videoInviteState;
	@ColumnInfo(name = "host_state")
	private String hostState;
	@ColumnInfo(name = "videoInviteMsgId")
	private String videoInviteMsgId;


	// Cache of the last result of getChatViewType. It is not a column, so it starts null on every
	// row Room loads.
	@Ignore
	private ChatItemType mChatViewType;


	public ChatInfo() {
	}

	// Only mId is compared, so two objects with the same id are equal even if text, state or time
	// differ; contains and indexOf on a list therefore match by id alone.
	@Override
	public boolean equals(@Nullable Object obj) {
		if (!(obj instanceof ChatInfo)) {
			return false;
		}

		ChatInfo other = (ChatInfo) obj;
		return other.getId() == mId;
	}

	public String getAnchorAvatar() {
		return mAnchorAvatar;
	}

	public String getAnchorName() {
		return mAnchorName;
	}

	public String getAudioSeconds() {
		return mAudioSeconds;
	}

	public String getAudioUrl() {
		return mAudioUrl;
	}

	public String getAvatar() {
		return mAvatar;
	}

	// Recomputes the layout type from mPayloadType and mMe on each call; for example, USER_IMG
	// with mMe false gives IMG_OTHERS. A payload type without a case leaves the cached field
	// untouched, so the call returns whatever an earlier call stored, or null on a freshly loaded
	// row.
	public ChatItemType getChatViewType() {
		switch (mPayloadType) {
			case USER_TEXT:
				mChatViewType = mMe ? ChatItemType.TEXT_SELF : ChatItemType.TEXT_OTHERS;
				break;

			case VIDEO_STATE:
				mChatViewType = mMe ? ChatItemType.VIDEO_STATE_SELF : ChatItemType.VIDEO_STATE_OTHERS;
				break;

			case USER_VIDEO:
				mChatViewType = mMe ? ChatItemType.VIDEO_SELF : ChatItemType.VIDEO_OTHERS;
				break;

			// Official notices use one layout whichever side sent them.
			case NOTICE:
				mChatViewType = ChatItemType.OFFICIAL;
				break;

			case USER_GIFT:
				mChatViewType = mMe ? ChatItemType.GIFT_SELF : ChatItemType.GIFT_OTHERS;
				break;

			case USER_IMG:
				mChatViewType = mMe ? ChatItemType.IMG_SELF : ChatItemType.IMG_OTHERS;
				break;

			case USER_AUDIO:
				mChatViewType = mMe ? ChatItemType.AUDIO_SELF : ChatItemType.AUDIO_OTHERS;
				break;

			case USER_CALL_FOR:
				mChatViewType = mMe ? ChatItemType.USER_CALL_FOR_SELF : ChatItemType.USER_CALL_FOR_OTHER;
				break;
            // Falling through here returns the previously cached value rather than a fresh one.
            default:break;
		}
		return mChatViewType;
	}

	public String getGender() {
		return mGender;
	}

	public String getHostState() {
		return hostState;
	}

	public long getId() {
		return mId;
	}


	public String getImgUrl() {
		return mImgUrl;
	}

	public String getIsAccept() {
		return isAccept;
	}

	public List<String> getLabels() {
		return mLabels;
	}

	public String getMangoUrl() {
		return mMangoUrl;
	}

	public String getName() {
		return mName;
	}

	public PayloadType getPayloadType() {
		return mPayloadType;
	}


	public int getState() {
		return mState;
	}


	public String getText() {
		return mText;
	}


	public String getTextInList() {
		return mTextInList;
	}


	public long getTime() {
		return mTime;
	}

	public long getUid() {
		return mUid;
	}

	public String getVideoInviteMsgId() {
		return videoInviteMsgId;
	}

	public String getVideoInviteState() {
		return videoInviteState;
	}

	public String getVideoSeconds() {
		return mVideoSeconds;
	}

	public String getVideoStatus() {
		return mVideoStatus;
	}


	public String getVideoUrl() {
		return mVideoUrl;
	}


	// Hashes the same single field that equals uses, so equal objects get equal hash codes.
	@Override
	public int hashCode() {
		return Objects.hash(mId);
	}

	public boolean isMe() {
		return mMe;
	}

	public boolean isShowTime() {
		return mShowTime;
	}

	public void setAnchorAvatar(String anchorAvatar) {
		mAnchorAvatar = anchorAvatar;
	}

	public void setAnchorName(String anchorName) {
		mAnchorName = anchorName;
	}

	public void setAudioSeconds(String audioSeconds) {
		mAudioSeconds = audioSeconds;
	}

	public void setAudioUrl(String audioUrl) {
		mAudioUrl = audioUrl;
	}

	public void setAvatar(String avatar) {
		mAvatar = avatar;
	}

	public void setGender(String gender) {
		mGender = gender;
	}

	public void setHostState(String hostState) {
		this.hostState = hostState;
	}

	public void setId(long chatId) {
		mId = chatId;
	}

	public void setImgUrl(String imgUrl) {
		mImgUrl = imgUrl;
	}

	public void setIsAccept(String isAccept) {
		this.isAccept = isAccept;
	}

	public void setLabels(List<String> labels) {
		mLabels = labels;
	}

	public void setMangoUrl(String mangoUrl) {
		mMangoUrl = mangoUrl;
	}

	public void setMe(boolean isMe) {
		mMe = isMe;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setPayloadType(PayloadType payloadType) {
		mPayloadType = payloadType;
	}

	public void setShowTime(boolean showTime) {
		mShowTime = showTime;
	}

	public void setState(int state) {
		mState = state;
	}

	public void setText(String text) {
		mText = text;
	}

	public void setTextInList(String textInList) {
		mTextInList = textInList;
	}

	public void setTime(long time) {
		mTime = time;
	}

	public void setUid(long uid) {
		mUid = uid;
	}

	public void setVideoInviteMsgId(String videoInviteMsgId) {
		this.videoInviteMsgId = videoInviteMsgId;
	}

	public void setVideoInviteState(String videoInviteState) {
		this.videoInviteState = videoInviteState;
	}

	public void setVideoSeconds(String videoSeconds) {
		mVideoSeconds = videoSeconds;
	}

	public void setVideoStatus(String videoStatus) {
		mVideoStatus = videoStatus;
	}

	public void setVideoUrl(String videoUrl) {
		mVideoUrl = videoUrl;
	}

	// Subtracts this item's time from the other's. With o at 5000 and this at 2000 the result is
	// 3000, which is positive, so in this example the item with the later time is placed first.
	@Override
	public int compareTo(ChatInfo o) {
		return (int) (o.getTime() - mTime);
	}
}
