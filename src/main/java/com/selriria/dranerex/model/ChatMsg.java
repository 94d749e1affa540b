package com.selriria.dranerex.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.selriria.dranerex.db.converter.PayloadTypeConverter;
import com.selriria.dranerex.im.payload.PayloadType;

/**
 * PayloadTypeConverter lets Room store mPayloadType, which SQLite cannot hold directly as an enum.
 */
@Entity(tableName = "chat_msg")
@TypeConverters(PayloadTypeConverter.class)
public class ChatMsg {

	/**
	 * Names four message outcomes: still uploading, sent, failed, and not allowed by audit.
	 */
	public enum State {
		UPLOADING, SUCCEED, FAILED, AUDIT_NOALLOW;
	}

	/**
	 * With autoGenerate, inserting a row whose id is 0 lets SQLite assign the next id, so a new
	 * message should be left at 0 before insert.
	 */
	@ColumnInfo(name = "id")
	@PrimaryKey(autoGenerate = true)
	private long mId;
	/**
	 * 对方uid
	 */
	@ColumnInfo(name = "uid")
	private long mUid;
	/**
	 * 所属用户uid
	 */
	@ColumnInfo(name = "owner_uid")
	private long mOwnerUid;
	/**
	 * Stored through PayloadTypeConverter; ChatInfo.getChatViewType later switches on this value.
	 */
	@ColumnInfo(name = "payload_type")
	private PayloadType mPayloadType;
	@ColumnInfo(name = "time")
	private long mTime;
	@ColumnInfo(name = "anchor_name")
	private String mAnchorName;
	@ColumnInfo(name = "anchor_avatar")
	private String mAnchorAvatar;
	@ColumnInfo(name = "img_url")
	private String mImgUrl;
	//视频相关
	@ColumnInfo(name = "video_status")
	private String mVideo_status;
	@ColumnInfo(name = "text_in_list")
	private String mTextInList;
	/**
	 * Starts true for new objects, so a message is saved with its time shown unless
	 * setShowTime(false) is called before saving.
	 */
	@ColumnInfo(name = "show_time")
	private boolean mShowTime = true;
	/**
	 * Text type
	 */
	@ColumnInfo(name = "text")
	private String mText;
	@ColumnInfo(name = "state")
	private int mState;
	/**
	 * Starts false, so a newly built message is stored as unread until setRead(true) is called.
	 */
	@ColumnInfo(name = "read")
	private boolean mRead;
	@ColumnInfo(name = "is_me")
	private boolean mMe;
	@ColumnInfo(name = "video_invite_state")
	private String videoInviteState;
	@ColumnInfo(name = "host_state")
	private String hostState;
	@ColumnInfo(name = "videoInviteMsgId")
	private String videoInviteMsgId;
	/**
	 * Stored as an int column, unlike videoInviteState, which is a String.
	 */
	@ColumnInfo(name = "host_video_inviteState")
	private int hostVideoInviteState;
	/**
	 * ChatInfo reads this same dranerex_url column into its mMangoUrl field.
	 */
	@ColumnInfo(name = "dranerex_url")
	private String mDranerexUrl;
	@ColumnInfo(name = "balance")
	private long mBlance;
	@ColumnInfo(name = "isAccept")
	private String isAccept;     ///是否接受对方的连接

	@ColumnInfo(name = "call_state")
	private String callState;
	@ColumnInfo(name = "offline_time")
	private String offLinetime;
	//主播的唯一id
	@ColumnInfo(name = "their_Id")
	private String theirId;


	public ChatMsg() {
	}

	public String getAnchorAvatar() {
		return mAnchorAvatar;
	}


	public String getAnchorName() {
		return mAnchorName;
	}


	public long getBlance() {
		return mBlance;
	}

	public String getCallState() {
		return callState;
	}

	public String getDranerexUrl() {
		return mDranerexUrl;
	}

	public String getHostState() {
		return hostState;
	}

	public int getHostVideoInviteState() {
		return hostVideoInviteState;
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

	public String getOffLinetime() {
		return offLinetime;
	}

	public long getOwnerUid() {
		return mOwnerUid;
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

	public String getTheirId() {
		return theirId;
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

	public String getVideo_status() {
		return mVideo_status;
	}

	public boolean isMe() {
		return mMe;
	}

	public boolean isRead() {
		return mRead;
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

	public void setBlance(long blance) {
		mBlance = blance;
	}

	public void setCallState(String callState) {
		this.callState = callState;
	}

	public void setDranerexUrl(String dranerexUrl) {
		mDranerexUrl = dranerexUrl;
	}

	public void setHostState(String hostState) {
		this.hostState = hostState;
	}

	public void setHostVideoInviteState(int hostVideoInviteState) {
		this.hostVideoInviteState = hostVideoInviteState;
	}

	/**
	 * Setting a non-zero id before an insert makes Room use that id as the primary key instead of
	 * a generated one.
	 */
	public void setId(long id) {
		mId = id;
	}

	public void setImgUrl(String imgUrl) {
		mImgUrl = imgUrl;
	}

	public void setIsAccept(String isAccept) {
		this.isAccept = isAccept;
	}

	public void setMe(boolean isMe) {
		mMe = isMe;
	}

	public void setOffLinetime(String offLinetime) {
		this.offLinetime = offLinetime;
	}

	public void setOwnerUid(long ownerUid) {
		mOwnerUid = ownerUid;
	}

	public void setPayloadType(PayloadType payloadType) {
		mPayloadType = payloadType;
	}

	public void setRead(boolean read) {
		mRead = read;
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

	public void setTheirId(String theirId) {
		this.theirId = theirId;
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


	public void setVideo_status(String video_status) {
		mVideo_status = video_status;
	}
}
