/*
 * Binds chat messages to a RecyclerView, one row per ChatInfo. Unless chatType is 1 or 2, it also
 * adds one profile row at position chatInfos.size(). getItemViewType turns each message's
 * ChatItemType ordinal into a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sends each holder class to its own bind method. The bind methods share
 * loadAvatar, bindTime and updateSendState. bindTime compares each message with the entry at the
 * next index, which is expected to be older, since addMessage inserts at index 0 and addMessages
 * appends at the end. Taps are forwarded to the ChatItemListener given to setListener.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selriria.dranerex.im.payload.ChatGift;
import com.selriria.dranerex.loader.CornerType;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.CallState;
import com.selriria.dranerex.model.ChatInfo;
import com.selriria.dranerex.model.ChatMsg;
import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.model.OtherUserInfo;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.JsonUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.holo.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Backing list for the message rows; addMessage puts new entries at index 0 and addMessages
     * appends, and needShowTime relies on that order when it compares neighbours.
     */
    private List<ChatInfo> chatInfos;
    /**
     * Read by the click lambdas when a tap happens, not when they are created; many bind methods
     * attach their handlers only while it is non-null.
     */
    private ChatItemListener listener;
    /**
     * Profile shown in the extra row; bindOtherInfo reads it only when both showOtherInfo and
     * otherInfoEnabled are true, so it must be set by then.
     */
    private OtherUserInfo otherUserInfo;
    /**
     * Used for inflating, image loading and string resources; bindOtherInfo also casts it to
     * BaseActivity.
     */
    private Context context;

    /**
     * Stays true until the first other-party text row is bound by this adapter; after that, every
     * other-party text row shows lastOtherAvatar instead of its own avatar URL.
     */
    private boolean avatarPending = true;
    /**
     * Static, so all ChatAdapter instances share it; a new adapter starts with avatarPending true
     * and overwrites it on its first other-party text row.
     */
    private static String lastOtherAvatar;
    /**
     * The values 1 and 2 drop the profile row from getItemCount; any other value, including the
     * default 0, keeps it.
     */
    private long chatType;
    private boolean showOtherInfo = false; //是否显示主播的信息
    /**
     * Second switch for the profile details; bindOtherInfo shows them only when this and
     * showOtherInfo are both true.
     */
    private boolean otherInfoEnabled = false;

    /**
     * No change notification is sent, so the profile row reflects the new value only when it is
     * next bound.
     */
    public void setOtherInfoEnabled(boolean otherInfoEnabled) {
        this.otherInfoEnabled = otherInfoEnabled;
    }

    @Override
    public int getItemCount() {
        // Example: 3 messages with chatType 0 give 4 rows, and row 3 is the profile row; with
        // chatType 1 the count is 3, so position chatInfos.size() is never requested.
        if (this.chatType == 1 || this.chatType == 2) {
            // 不显示主播信息,不加一条
            return chatInfos.size();
        } else {
            // 加一条
            return chatInfos.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last message is the profile row; checking it first keeps the
        // list lookup below in range.
        if (position == chatInfos.size()) {
            return ChatItemType.OTHER_USER_INFO.ordinal();
        } else {
            ChatInfo chatInfo = this.chatInfos.get(position);
            // The ChatItemType ordinal serves as the view type, and onCreateViewHolder compares
            // against the same ordinals, so both depend on that enum's order.
            return chatInfo.getChatViewType().ordinal();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Handled before the list lookup because the profile row sits at chatInfos.size() and has
        // no ChatInfo.
        if (holder instanceof ChatOtherInfoHolder) {
            bindOtherInfo((ChatOtherInfoHolder) holder, otherUserInfo, position);
            return;
        }

        ChatInfo chatInfo = this.chatInfos.get(position);

        // Dispatch goes by holder class rather than view type; each holder class comes from
        // exactly one branch of onCreateViewHolder.
        if (holder instanceof ChatOfficialViewHolder) {
            //上司信息
            bindOfficial(((ChatOfficialViewHolder) holder), chatInfo, position);
        } else if (holder instanceof ChatOfficialBrocastViewHolder) {
            //上司的广播信息
            bindOfficialBroadcast(((ChatOfficialBrocastViewHolder) holder), chatInfo, position);
        } else if (holder instanceof ChatTextSelfViewHolder) {
            //纯文本 ,自己
            bindTextSelf(((ChatTextSelfViewHolder) holder), chatInfo, position);
        } else if (holder instanceof ChatTextOthersViewHolder) {
            //纯文本 ,对方
            bindTextOthers(((ChatTextOthersViewHolder) holder), chatInfo, position);
        } else if (holder instanceof ChatImgSelfViewHolder) {
            bindImgSelf(((ChatImgSelfViewHolder) holder), chatInfo, position);
        } else if (holder instanceof ChatImgOthersViewHolder) {
            bindImgOthers(((ChatImgOthersViewHolder) holder), chatInfo, position);
        } else if (holder instanceof ChatAudioSelfViewHolder) {
            bindAudioSelf(((ChatAudioSelfViewHolder) holder), chatInfo, position);
        } else if (holder instanceof ChatAudioOthersViewHolder) {
            bindAudioOthers(((ChatAudioOthersViewHolder) holder), chatInfo, position);
        } else if (holder instanceof ChatGiftSelfViewHolder) {
            bindGiftSelf(((ChatGiftSelfViewHolder) holder), chatInfo, position);
        } else if (holder instanceof ChatGiftOthersViewHolder) {
            bindGiftOthers(((ChatGiftOthersViewHolder) holder), chatInfo, position);
        } else if (holder instanceof ChatVideoStateSelfViewHolder) {
            bindVideoStateSelf(((ChatVideoStateSelfViewHolder) holder), chatInfo, position);
        } else if (holder instanceof ChatVideoStateOtherViewHolder) {
            bindVideoStateOther(((ChatVideoStateOtherViewHolder) holder), chatInfo, position);
        } else if (holder instanceof VideoInviteSelfViewHolder) {
            bindVideoInviteSelf(((VideoInviteSelfViewHolder) holder), chatInfo, position);
        } else if (holder instanceof VideoInviteOtherViewHolder) {
            bindVideoInviteOther(((VideoInviteOtherViewHolder) holder), chatInfo, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context; each ChatItemType ordinal selects one layout
        // and one holder class.
        LayoutInflater inflater = LayoutInflater.from(this.context);
        if (viewType == ChatItemType.OFFICIAL.ordinal()) {
            //上司信息
            View view = inflater.inflate(R.layout.item_chat_offical, parent, false);
            return new ChatOfficialViewHolder(view);
        } else if (viewType == ChatItemType.OFFICIAL_BROADCAST.ordinal()) {
            //上司广播信息
            View view = inflater.inflate(R.layout.item_chat_offical_brocast, parent, false);
            return new ChatOfficialBrocastViewHolder(view);
        } else if (viewType == ChatItemType.TEXT_SELF.ordinal()) {
            //纯文本的自己和别人
            View view = inflater.inflate(R.layout.item_chat_text_self, parent, false);
            return new ChatTextSelfViewHolder(view);
        } else if (viewType == ChatItemType.TEXT_OTHERS.ordinal()) {
            //纯文本的自己和别人
            View view = inflater.inflate(R.layout.item_chat_text_others, parent, false);
            return new ChatTextOthersViewHolder(view);
        } else if (viewType == ChatItemType.IMG_SELF.ordinal()) {
            View view = inflater.inflate(R.layout.item_chat_img_self, parent, false);
            return new ChatImgSelfViewHolder(view);
        } else if (viewType == ChatItemType.IMG_OTHERS.ordinal()) {
            View view = inflater.inflate(R.layout.item_chat_img_others, parent, false);
            return new ChatImgOthersViewHolder(view);
        } else if (viewType == ChatItemType.AUDIO_SELF.ordinal()) {
            View view = inflater.inflate(R.layout.item_chat_audio_self, parent, false);
            return new ChatAudioSelfViewHolder(view);
        } else if (viewType == ChatItemType.AUDIO_OTHERS.ordinal()) {
            View view = inflater.inflate(R.layout.item_chat_audio_others, parent, false);
            return new ChatAudioOthersViewHolder(view);
        } else if (viewType == ChatItemType.GIFT_SELF.ordinal()) {
            View view = inflater.inflate(R.layout.item_chat_gift_self, parent, false);
            return new ChatGiftSelfViewHolder(view);
        } else if (viewType == ChatItemType.GIFT_OTHERS.ordinal()) {
            View view = inflater.inflate(R.layout.item_chat_gift_others, parent, false);
            return new ChatGiftOthersViewHolder(view);
        } else if (viewType == ChatItemType.VIDEO_STATE_SELF.ordinal()) {
            View view = inflater.inflate(R.layout.item_chat_video_state_self, parent, false);
            return new ChatVideoStateSelfViewHolder(view);
        } else if (viewType == ChatItemType.VIDEO_STATE_OTHERS.ordinal()) {
            View view = inflater.inflate(R.layout.item_chat_video_state_other, parent, false);
            return new ChatVideoStateOtherViewHolder(view);
        } else if (viewType == ChatItemType.USER_CALL_FOR_SELF.ordinal()) {
            View view = inflater.inflate(R.layout.item_chat_self_video_inivide, parent, false);
            return new VideoInviteSelfViewHolder(view);
        } else if (viewType == ChatItemType.USER_CALL_FOR_OTHER.ordinal()) {
            View view = inflater.inflate(R.layout.item_chat_offical_video_inivite, parent, false);
            return new VideoInviteOtherViewHolder(view);
        } else if (viewType == ChatItemType.OTHER_USER_INFO.ordinal()) {
            // 主播信息
            View view = inflater.inflate(R.layout.item_chat_other_info, parent, false);
            return new ChatOtherInfoHolder(view);
        }

        // Reached only for a view type that matches none of the ordinals above.
        return null;
    }

    /**
     * Starts with an empty message list; the context is kept for inflating, Glide and resources.
     */
    public ChatAdapter(Context context) {
        this.context = context;
        this.chatInfos = new ArrayList<>();
    }

    /**
     * Sends no notification; takes effect the next time the profile row is bound.
     */
    public void setShowOtherInfo(boolean showOtherInfo) {
        this.showOtherInfo = showOtherInfo;
    }

    /**
     * The profile row is not rebound here; the new data shows on its next bind.
     */
    public void setOtherUserInfo(OtherUserInfo otherUserInfo) {
        this.otherUserInfo = otherUserInfo;
    }


    private void bindOtherInfo(ChatOtherInfoHolder item, OtherUserInfo otherUserInfo, int position) {
        // The 140dp top margin is applied only for a non-VIP session user; the cast succeeds only
        // when ll_top's layout params are RecyclerView.LayoutParams.
        if (!UserSession.getInstance().getUser().isVip()) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) item.ll_top.getLayoutParams();
            layoutParams.setMargins(0, DisplayUtils.dpToPx(140), 0, 0);
            item.ll_top.setLayoutParams(layoutParams);
        }
        // Both flags must be true; otherwise the whole details block is GONE and otherUserInfo is
        // not read.
        if (showOtherInfo && otherInfoEnabled) {
            item.otherInfo.setVisibility(View.VISIBLE);
            String url = otherUserInfo.getUrl();
            item.name.setText(otherUserInfo.getName());
            item.address.setText(otherUserInfo.getCountries());
            item.age.setText(String.valueOf(otherUserInfo.getAge()));
            // Glide is skipped for a finishing activity; context must be a BaseActivity for this
            // cast to succeed.
            if (!((BaseActivity) context).isFinishing()) {
                com.bumptech.glide.Glide.with(context).load(url).error(R.drawable.ic_avatar_default).placeholder(R.drawable.bg_placeholder_circle).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(item.avatar);
            }
        } else {
            item.otherInfo.setVisibility(View.GONE);
        }
        if (listener != null) {
            // The handler is attached even when the details are hidden; it reports a null
            // ChatInfo, so the listener has to recognise this tap by the view.
            item.avatar.setOnClickListener(v -> listener.onItemClick(item.avatar, null));
        }
    }


    /**
     * Builds the label from yyyy-MM-dd strings of now, of now minus 24 hours and of the message
     * time. Messages after the cutoff from getStartOfDay get HH:mm for today, the yesterday string
     * plus HH:mm for yesterday, or MM-dd HH:mm otherwise. Example: a message from last week in the
     * current year comes out as MM-dd HH:mm.
     */
    private String formatTime(long time) throws ParseException {
        String curTime = TimeUtils.formatTimeWithPattern(System.currentTimeMillis(), "yyyy-MM-dd");
        String yesterday = TimeUtils.formatTimeWithPattern(System.currentTimeMillis() - 24 * 60 * 60 * 1000L, "yyyy-MM-dd");
        String timeS = TimeUtils.formatTimeWithPattern(time, "yyyy-MM-dd");
        // The full dates are compared: 0 means today, 1 means yesterday, anything else is older.
        int i = curTime.equals(timeS) ? 0 : (yesterday.equals(timeS) ? 1 : 2);
        // The cutoff is midnight on January 1 of the current year in GMT+5:30, so only messages
        // from this year get the shorter formats.
        if (time > getStartOfDay(System.currentTimeMillis(), "GMT+5:30")) {
            if (i == 0) {
                return TimeUtils.formatTimeWithPattern(time, "HH:mm");
            } else if (i > 0 && i < 2) {
                return context.getResources().getString(R.string.yesterday) + " " + TimeUtils.formatTimeWithPattern(time, "HH:mm");
            } else {
                return TimeUtils.formatTimeWithPattern(time, "MM-dd HH:mm");
            }
        }
        // Messages at or before the cutoff always include the year.
        return TimeUtils.formatTimeWithPattern(time, "yyyy-MM-dd HH:mm");
    }


    /**
     * Logs the URL, then loads it through an ImageLoader built with no extra options; gift icons
     * go through here.
     */
    private void loadImage(String url, ImageView imageView) {
        LogUtils.d("图片加载", "当前url:" + url);
        new ImageLoader.Builder(context).build().load(url, imageView);
    }


    /**
     * 上司客服 消息
     */
    private void bindOfficial(ChatOfficialViewHolder holder, ChatInfo chatInfo, int position) {
        String text = chatInfo.getText(); // 文本
        String mangoUrl = chatInfo.getMangoUrl(); // 点击文本跳转到的Url
        String imgUrl = chatInfo.getImgUrl(); // 图片
        // 文本加图片
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(imgUrl)) {
            bindOfficialMix(holder, chatInfo, text, mangoUrl, imgUrl);
        }
        // 纯文本
        else if (!TextUtils.isEmpty(text)) {
            bindOfficialText(holder, chatInfo, text, mangoUrl);
        }
        //纯图片
        else if (!TextUtils.isEmpty(imgUrl)) {
            bindOfficialImage(holder, chatInfo, imgUrl);
        }
        // The avatar and time are bound for every official message, whatever its content.
        loadAvatar(chatInfo.getAvatar(), holder.avatarIv);
        bindTime(holder.vv_top, holder.timeTv, chatInfo, position);
        if (listener != null) {
            // A tap on the row reports a null ChatInfo, while taps on content set by the helpers
            // report the message.
            holder.rootRl.setOnClickListener(v -> listener.onItemClick(holder.rootRl, null));
        }

    }

    /**
     * 上司客服消息 的文本图片
     */
    private void bindOfficialMix(ChatOfficialViewHolder holder, ChatInfo chatInfo, String text, String mangoUrl, String imgUrl) {
        // Each helper sets the visibility of all three content views, because a recycled holder
        // may have shown any of them before.
        holder.imgIv.setVisibility(View.GONE);
        holder.textTv.setVisibility(View.GONE);
        holder.mixLl.setVisibility(View.VISIBLE);
        holder.mixTextTv.setText(text);

        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        // The placeholder drawable is reused as the error image, so a failed load looks the same
        // as a pending one.
        builder.asBitmap();
        Integer placeholder = R.drawable.bg_placeholder_rect_corner;
        builder.setPlaceholder(placeholder);
        builder.setError(placeholder);
        builder.setCornerRadius(15, CornerType.TOP_RIGHT);
        builder.setCircleCrop(true);
        builder.build().load(imgUrl, holder.mixImgIv);
        // The mixed block becomes clickable only when mangoUrl is non-empty, and it passes the
        // ChatInfo that carries that URL.
        if (!TextUtils.isEmpty(mangoUrl)) {
            holder.mixLl.setOnClickListener(v -> listener.onItemClick(holder.mixLl, chatInfo));
        }
    }

    /**
     * 纯文本
     */
    private void bindOfficialText(ChatOfficialViewHolder holder, ChatInfo chatInfo, String text, String mangoUrl) {
        holder.mixLl.setVisibility(View.GONE);
        holder.imgIv.setVisibility(View.GONE);
        holder.textTv.setVisibility(View.VISIBLE);
        // Without a link, the plain text is set. With a link, a blue click_link label is appended
        // and the whole string is parsed as HTML, so any markup inside the text is interpreted
        // too.
        if (TextUtils.isEmpty(mangoUrl)) {
            holder.textTv.setText(text);
        } else {
            String str = text + "<font color='#4A90E2'>" + context.getString(R.string.click_link) + "</font>";
            holder.textTv.setText(HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_COMPACT));

            if (listener != null) {
                holder.textTv.setOnClickListener(v -> listener.onItemClick(holder.textTv, chatInfo));
            }
        }
    }

    /**
     * 纯图片
     */
    private void bindOfficialImage(ChatOfficialViewHolder holder, ChatInfo chatInfo, String imgUrl) {
        holder.mixLl.setVisibility(View.GONE);
        holder.textTv.setVisibility(View.GONE);
        holder.imgIv.setVisibility(View.VISIBLE);

        // A pure image gets corner radius 8 and no placeholder; tapping it reports the message.
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.setCornerRadius(8);
        builder.build().load(imgUrl, holder.imgIv);
        if (listener != null) {
            holder.imgIv.setOnClickListener(v -> listener.onItemClick(holder.imgIv, chatInfo));
        }
    }

    /**
     * 客服广播 消息
     */
    private void bindOfficialBroadcast(ChatOfficialBrocastViewHolder holder, ChatInfo chatInfo, int position) {
        // The go button is shown only when the broadcast carries a mangoUrl; only that button
        // reports the message.
        if (TextUtils.isEmpty(chatInfo.getMangoUrl())) {
            holder.goTv.setVisibility(View.GONE);
        } else {
            holder.goTv.setVisibility(View.VISIBLE);
            if (listener != null) {
                holder.goTv.setOnClickListener(v -> listener.onItemClick(holder.goTv, chatInfo));
            }
        }

        // Reads as the anchor name, a space, then the message text.
        holder.textTv.setText(String.format("%s %s", chatInfo.getAnchorName(), chatInfo.getText()));
        holder.textTv.setText(String.format("%s %s", chatInfo.getAnchorName(), chatInfo.getText()));
        // Two avatars are loaded: the sender's and the anchor's.
        loadAvatar(chatInfo.getAvatar(), holder.avatarIv);
        loadAvatar(chatInfo.getAnchorAvatar(), holder.anchorAvatarIv);
        bindTime(holder.vv_top, holder.timeTv, chatInfo, position);
        if (listener != null) {
            holder.rootRl.setOnClickListener(v -> listener.onItemClick(holder.rootRl, null));
        }
    }


    /**
     * 自己的纯文字消息
     */
    private void bindTextSelf(ChatTextSelfViewHolder item, ChatInfo chatInfo, int position) {
        // Own rows pass their progress bar and error icon so send state can be shown;
        // bindTextOthers passes nulls instead.
        bindTextMessage(item.vv_top, item.textTv, item.timeTv, item.avatarIv, item.uploadingPbr, item.uploadErrorIv, chatInfo, position);
        if (listener != null) {
            item.rootRl.setOnClickListener(v -> listener.onItemClick(item.rootRl, null));
        }

    }

    /**
     * 别人的纯文字消息
     */
    private void bindTextOthers(ChatTextOthersViewHolder item, ChatInfo chatInfo, int position) {
        bindTextMessage(item.vv_top, item.textTv, item.timeTv, item.avatarIv, null, null, chatInfo, position);
        if (listener != null) {
            item.rootRl.setOnClickListener(v -> listener.onItemClick(item.rootRl, null));
        }

    }


    /**
     * Shared text binding that sets handlers, text, avatar, send state and time. Own messages take
     * the avatar from UserSession; other-party messages use the cached avatar URL described at
     * avatarPending.
     */
    private void bindTextMessage(View topView, AppCompatTextView textTv, AppCompatTextView timeTv, AppCompatImageView avatarIv, ProgressBar uploader, AppCompatImageView error, ChatInfo chatInfo, int position) {

        if (listener != null) {
            textTv.setOnClickListener(v -> listener.onItemClick(textTv, chatInfo));
            avatarIv.setOnClickListener(v -> listener.onItemClick(avatarIv, chatInfo));
            if (error != null) {
                // The error icon triggers a resend, not an item click; it exists only in own rows.
                error.setOnClickListener(v -> listener.onResendClick(error, chatInfo));
            }
        }
        textTv.setText(chatInfo.getText());
        if (chatInfo.isMe()) {
            loadAvatar(UserSession.getInstance().getUser().getAvatar(), avatarIv);
            // Send state is updated only for the session user's messages; updateSendState returns
            // at once when the views are null.
            updateSendState(uploader, error, chatInfo);
        } else {
            // The first other-party text row bound, in whatever order RecyclerView binds rows,
            // fixes the avatar URL used by every later one; image and gift rows always use their
            // own avatar.
            if (avatarPending) {
                loadAvatar(chatInfo.getAvatar(), avatarIv);
                avatarPending = false;
                lastOtherAvatar = chatInfo.getAvatar();
            } else {
                loadAvatar(lastOtherAvatar, avatarIv);
            }
        }
        bindTime(topView, timeTv, chatInfo, position);
    }


    /**
     * 自己发图片
     */
    private void bindImgSelf(ChatImgSelfViewHolder item, ChatInfo chatInfo, int position) {
        if (listener != null) {
            // bindImageMessage runs after this and replaces the error icon's listener with
            // onResendClick, so the icon ends up triggering a resend.
            item.uploadErrorIv.setOnClickListener(v -> listener.onItemClick(item.uploadErrorIv, chatInfo));
            item.rootRl.setOnClickListener(v -> listener.onItemClick(item.rootRl, null));
        }
        bindImageMessage(item.vv_top, item.imgIv, item.timeTv, item.avatarIv, item.uploadingPbr, item.uploadErrorIv, chatInfo, position);
    }

    /**
     * 别人发图片
     */
    private void bindImgOthers(ChatImgOthersViewHolder item, ChatInfo chatInfo, int position) {
        if (listener != null) {
            item.rootRl.setOnClickListener(v -> listener.onItemClick(item.rootRl, null));
        }
        bindImageMessage(item.vv_top, item.imgIv, item.timeTv, item.avatarIv, null, null, chatInfo, position);
    }


    /**
     * 自己或者别人发图片
     */
    private void bindImageMessage(View topView, AppCompatImageView imageIv, AppCompatTextView timeTv, AppCompatImageView avatarIv, ProgressBar uploader, AppCompatImageView error, ChatInfo chatInfo, int pos) {
        if (listener != null) {
            imageIv.setOnClickListener(v -> listener.onItemClick(imageIv, chatInfo));
            avatarIv.setOnClickListener(v -> listener.onItemClick(avatarIv, chatInfo));
            if (error != null) {
                error.setOnClickListener(v -> listener.onResendClick(error, chatInfo));
            }
        }
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.setPlaceholder(R.drawable.image_placeholder);
        builder.setError(R.drawable.image_placeholder);
        builder.setCornerRadius(8);
        // For image messages, getText() holds the image URL, which loads with the image
        // placeholder as both placeholder and error drawable.
        builder.build().load(chatInfo.getText(), imageIv);
        if (chatInfo.isMe()) {
            loadAvatar(UserSession.getInstance().getUser().getAvatar(), avatarIv);
            updateSendState(uploader, error, chatInfo);
        } else {
            loadAvatar(chatInfo.getAvatar(), avatarIv);
        }
        bindTime(topView, timeTv, chatInfo, pos);
    }

    /**
     * 更新消息发送状态
     */
    private void updateSendState(ProgressBar uploader, AppCompatImageView error, ChatInfo chatInfo) {
        // Returns early if any argument is null, which is how rows without these views skip send
        // state.
        if (error == null || uploader == null || chatInfo == null) {
            return;
        }
        int state = chatInfo.getState();
        // The stored int is compared to ChatMsg.State ordinals; any other value leaves both views
        // unchanged.
        if (state == ChatMsg.State.UPLOADING.ordinal()) {
            uploader.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
        } else if (state == ChatMsg.State.SUCCEED.ordinal()) {
            uploader.setVisibility(View.GONE);
            error.setVisibility(View.GONE);
        } else if (state == ChatMsg.State.FAILED.ordinal()) {
            uploader.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 自己发送礼物
     */
    private void bindGiftSelf(ChatGiftSelfViewHolder item, ChatInfo chatInfo, int position) {
        // Own gifts show the name in tv_send_content; bindGiftOthers uses tv_receive for the same
        // purpose.
        bindGiftMessage(item.vv_top, item.giftIv, item.timeTv, item.avatarIv, item.tv_send_content, chatInfo, position);
        if (listener != null) {
            item.rootRl.setOnClickListener(v -> listener.onItemClick(item.rootRl, null));
        }
    }

    /**
     * 别人发送礼物
     */
    private void bindGiftOthers(ChatGiftOthersViewHolder item, ChatInfo chatInfo, int position) {
        bindGiftMessage(item.vv_top, item.giftIv, item.timeTv, item.avatarIv, item.tv_receive, chatInfo, position);
        if (listener != null) {
            item.rootRl.setOnClickListener(v -> listener.onItemClick(item.rootRl, null));
        }
    }

    /**
     * 视频状态
     */
    private void bindVideoStateOther(ChatVideoStateOtherViewHolder item, ChatInfo chatInfo, int position) {
        //对方发起的视频取消和录制
        String videoStatus = chatInfo.getVideoStatus();
        // Maps the status string to 0–3; any other string leaves -1, and then neither case below
        // changes the icon.
        int status = -1;
        switch (videoStatus) {
            case "USER_RING_RECORD":
                status = 0;
                break;
            case "USER_RING_CANCEL":
                status = 1;
                break;
            case "USER_RING_REJECT":
                status = 2;
                break;
            case "USER_RING_TIMEOUT":
                status = 3;
                break;
        }
        switch (status) {
            case 0:
                // Only a recorded call gets the plain video icon; cancel, reject and timeout share
                // the refused icon.
                item.item_chat_video_statie_self_iv.setImageResource(R.drawable.ic_chat_video);
                break;
            case 1:
            case 2:
            case 3:
                item.item_chat_video_statie_self_iv.setImageResource(R.drawable.ic_chat_video_refuse);
                break;
        }
        loadAvatar(chatInfo.getAvatar(), item.avatarIv);
        bindTime(item.vv_top, item.timeTv, chatInfo, position);
        item.tvContent.setText(chatInfo.getText());
        // A tap on the call block reports the message to onItemClick.
        item.ll_chat_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item.ll_chat_video, chatInfo);
            }
        });
    }

    /**
     * 视频状态 自己发的
     */
    private void bindVideoStateSelf(ChatVideoStateSelfViewHolder item, ChatInfo chatInfo, int position) {
        // Same mapping as bindVideoStateOther; only the avatar source differs, coming from
        // UserSession instead of the message.
        String videoStatus = chatInfo.getVideoStatus();

        int status = -1;
        switch (videoStatus) {
            case "USER_RING_RECORD":
                status = 0;
                break;
            case "USER_RING_CANCEL":
                status = 1;
                break;
            case "USER_RING_REJECT":
                status = 2;
                break;
            case "USER_RING_TIMEOUT":
                status = 3;
                break;
        }
        switch (status) {
            case 0:
                item.item_chat_video_statie_self_iv.setImageResource(R.drawable.ic_chat_video);
                break;
            case 1:
            case 2:
            case 3:
                item.item_chat_video_statie_self_iv.setImageResource(R.drawable.ic_chat_video_refuse);
                break;
        }
        loadAvatar(UserSession.getInstance().getUser().getAvatar(), item.avatarIv);
        bindTime(item.vv_top, item.timeTv, chatInfo, position);
        item.tvContent.setText(chatInfo.getText());
        item.ll_chat_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item.ll_chat_video, chatInfo);
            }
        });
    }

    /**
     * 自己发起的视频邀请
     */
    private void bindVideoInviteSelf(VideoInviteSelfViewHolder item, ChatInfo chatInfo, int position) {
        loadAvatar(UserSession.getInstance().getUser().getAvatar(), item.iv_avatar);
        bindTime(item.vv_top, item.tv_time, chatInfo, position);
        // The invite's own send state drives its progress bar and error icon.
        updateSendState(item.pb_loading, item.iv_error, chatInfo);
        //视频邀请的状态显示
        if ("success".equals(chatInfo.getVideoInviteState())) {
            item.tv_video_invite_line.setVisibility(View.VISIBLE);
            item.iv_video_invite_success.setVisibility(View.VISIBLE);
            item.iv_video_invite_success.setImageResource(R.drawable.icon_video_invite_success);
        } else if ("fail".equals(chatInfo.getVideoInviteState())) {
            item.tv_video_invite_line.setVisibility(View.VISIBLE);
            item.iv_video_invite_success.setVisibility(View.VISIBLE);
            item.iv_video_invite_success.setImageResource(R.drawable.icon_video_invite_fail);
        } else {
            item.tv_video_invite_line.setVisibility(View.GONE);
            item.iv_video_invite_success.setVisibility(View.GONE);
        }
        item.rl_msg_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are forwarded only while the error icon is visible, which updateSendState
                // sets for FAILED messages.
                if (item.iv_error.getVisibility() == View.VISIBLE) {
                    listener.onItemClick(item.rl_msg_state, chatInfo);
                }
            }
        });
    }

    /**
     * 官方客服发起的视频邀请
     */
    private void bindVideoInviteOther(VideoInviteOtherViewHolder item, ChatInfo chatInfo, int position) {
        loadAvatar(chatInfo.getAvatar(), item.iv_avatar);
        bindTime(item.vv_top, item.tv_time, chatInfo, position);
        // The host state is matched against CallState names. BUSY and OFF show an explanatory
        // line; IDLE and any other value hide it.
        if (CallState.BUSY.toString().equals(chatInfo.getHostState())) {
            item.tv_chat_hide_text.setVisibility(View.VISIBLE);
            item.tv_chat_hide_text.setText(context.getResources().getString(R.string.chat_host_state_busy));
        } else if (CallState.OFF.toString().equals(chatInfo.getHostState())) {
            item.tv_chat_hide_text.setVisibility(View.VISIBLE);
            item.tv_chat_hide_text.setText(context.getResources().getString(R.string.chat_host_state_offline));
        } else if (CallState.IDLE.toString().equals(chatInfo.getHostState())) {
            item.tv_chat_hide_text.setVisibility(View.GONE);
        } else {
            item.tv_chat_hide_text.setVisibility(View.GONE);
        }

        LogUtils.d("视频邀请", "当前是否已经点了接受按钮：" + chatInfo.getIsAccept());
        //是否已经点击过接受按钮
        if ("1".equals(chatInfo.getIsAccept())) {
            item.tv_video_invite_accept.setEnabled(false);
        } else {
            item.tv_video_invite_accept.setEnabled(true);
        }

        item.tv_video_invite_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before notifying, so further taps are ignored; a later rebind enables
                // it again unless isAccept is "1" by then.
                item.tv_video_invite_accept.setEnabled(false);
                listener.onItemClick(item.tv_video_invite_accept, chatInfo);
            }
        });
    }

    /**
     * 自己或者别人发送礼物
     */
    private void bindGiftMessage(View topView, AppCompatImageView imageIv, AppCompatTextView timeTv, AppCompatImageView avatarIv, AppCompatTextView name_text, ChatInfo chatInfo, int pos) {
        if (listener != null) {
            avatarIv.setOnClickListener(v -> listener.onItemClick(avatarIv, chatInfo));
        }

        // The message text is parsed as JSON: a Gift for own messages, a ChatGift for others. When
        // parsing gives null, the raw text itself is used as the icon URL.
        String url = null;
        if (chatInfo.isMe()) {
            Gift chatGift = JsonUtils.fromJson(chatInfo.getText(), Gift.class);
            if (CheckUtils.isNotNull(chatGift)) {
                url = chatGift.getIconUrl();
                String name = chatGift.getName();
            } else {
                url = chatInfo.getText();
            }
        } else {
            ChatGift chatGift = JsonUtils.fromJson(chatInfo.getText(), ChatGift.class);
            if (CheckUtils.isNotNull(chatGift)) {
                url = chatGift.getIcon();
                String name = chatGift.getName();
            } else {
                url = chatInfo.getText();
            }
        }
        // An empty icon field in a parsed gift also falls back to loading the raw text.
        if (CheckUtils.isNotEmpty(url)) {
            loadImage(url, imageIv);
        } else {
            loadImage(chatInfo.getText(), imageIv);
        }
        // The name label shows the session user's name for own gifts and chatInfo's name for
        // others.
        if (chatInfo.isMe()) {
            loadAvatar(UserSession.getInstance().getUser().getAvatar(), avatarIv);
            name_text.setText(UserSession.getInstance().getUser().getName());
        } else {
            loadAvatar(chatInfo.getAvatar(), avatarIv);
            name_text.setText(chatInfo.getName());
        }
        bindTime(topView, timeTv, chatInfo, pos);
    }

    private void bindAudioSelf(ChatAudioSelfViewHolder item, ChatInfo chatInfo, int position) {

    }

    private void bindAudioOthers(ChatAudioOthersViewHolder item, ChatInfo chatInfo, int position) {

    }

    public void addMessages(List<ChatInfo> chatInfos) {
        // Example: with 10 messages, adding 5 notifies positions 10 to 14, and the profile row, if
        // present, moves from 10 to 15.
        int start = this.chatInfos.size();
        this.chatInfos.addAll(chatInfos);
        // 添加到最后一条
        this.notifyItemRangeInserted(start, chatInfos.size());
    }

    public void addMessage(ChatInfo chatInfo) {
        // 添加到新消息
        this.chatInfos.add(0, chatInfo);
        // Every existing row, the profile row included, shifts down by one.
        this.notifyItemRangeInserted(0, 1);
    }

    /**
     * Shows the time label when needShowTime allows it. topView is shown only on the row at
     * getItemCount() - 1; when the profile row exists, that position is the profile row, so every
     * message row hides topView. On ParseException the stack trace is printed and the label text
     * is not set.
     */
    private void bindTime(View topView, AppCompatTextView timeTv, ChatInfo chatInfo, int pos) {
        if (needShowTime(chatInfo, pos)) {
            timeTv.setVisibility(View.VISIBLE);
            if (pos == this.getItemCount() - 1) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
            try {
                String data = formatTime(chatInfo.getTime());
                timeTv.setText(data);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            timeTv.setVisibility(View.GONE);
        }
    }

    private boolean needShowTime(ChatInfo chatInfo, int pos) {
        // The last message, or any message when there are fewer than two, always shows its time.
        if (pos + 1 == this.chatInfos.size() || this.chatInfos.size() < 2) {
            return true;
        } else if (pos + 1 < this.chatInfos.size()) {
            ChatInfo chatInfo2 = this.chatInfos.get(pos + 1);
            // Otherwise the time shows only when this message is more than 5 minutes (300000 ms)
            // later than the entry at the next index. Example: 10:10 over 10:04 is a 6-minute gap,
            // so it shows; 10:10 over 10:06 hides.
            return chatInfo.getTime() - chatInfo2.getTime() > 5 * 60 * 1000L ? true : false;
        }
        // Reached only when pos lies past the end of the list.
        return false;

    }


    /**
     * Returns midnight on January 1 of the year that contains date, in the given zone: DAY_OF_YEAR
     * is set to 1 and the time fields are cleared. The zero-amount add calls leave the calendar
     * unchanged. Example: any date in the current year in GMT+5:30 gives that year's January 1
     * 00:00 in GMT+5:30.
     */
    public static Long getStartOfDay(Long date, String zone) {
        // date: 时间, zone: 时区
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(zone));
        calendar.setTimeInMillis(date);
        calendar.add(Calendar.YEAR, 0);
        calendar.add(Calendar.DATE, 0);
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    private void loadAvatar(String url, ImageView imageView) {
        // Shows the default avatar on error, a circle placeholder while loading, caches on disk
        // and skips animation; unlike bindOtherInfo, it does not check whether the activity is
        // finishing.
        com.bumptech.glide.Glide.with(context).load(url).error(R.drawable.ic_avatar_default).placeholder(R.drawable.bg_placeholder_circle).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
    }

    /**
     * Click callbacks from the rows; ChatInfo is null for row-root taps and the profile avatar
     * tap, so implementations must handle null.
     */
    public interface ChatItemListener {

        void onItemClick(View view, ChatInfo chatInfo);

        /**
         * Fired by the error icon of own text and image rows.
         */
        void onResendClick(View view, ChatInfo chatInfo);
    }

    /**
     * Existing handlers read this field at tap time, so a new listener applies to them at once;
     * rows bound while it was null lack those handlers until they are rebound.
     */
    public void setListener(ChatItemListener listener) {
        this.listener = listener;
    }

    /**
     * Changes what getItemCount returns, but no change notification is sent here.
     */
    public void setChatType(long chatType) {
        this.chatType = chatType;
    }
}
