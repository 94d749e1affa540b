package com.selriria.dranerex.ui.msg.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selriria.dranerex.model.ChatListInfo;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

/**
 * Conversation list rows. Row views are recycled, so every visibility and text that differs
 * between items is set on each bind.
 */
public class MsgAdapter extends BaseQuickAdapter<ChatListInfo, BaseViewHolder> {

    public MsgAdapter() {
        super(R.layout.item_msg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatListInfo item) {
        AppCompatTextView tvUnreadCount = helper.getView(R.id.item_msg_tv_unread_count);
        AppCompatImageView ivAvatar = helper.getView(R.id.item_msg_iv_avatar);
        AppCompatTextView tvUsername = helper.getView(R.id.item_msg_tv_username);
        AppCompatTextView tvContent = helper.getView(R.id.item_msg_tv_content);
        AppCompatTextView tvTime = helper.getView(R.id.item_msg_tv_time);
        AppCompatTextView tv_balance = helper.getView(R.id.item_msg_tv_balance);
        LinearLayout ll_balance = helper.getView(R.id.ll_balance);
        LinearLayout ll_host = helper.getView(R.id.ll_host_state);
        AppCompatImageView iv_state = helper.getView(R.id.iv_state);
        AppCompatTextView tv_state = helper.getView(R.id.tv_state);
        View vv_pos = helper.getView(R.id.vv_pos);

        // The spacer shows on every row except when currentPos is 0.
        if (helper.getLayoutPosition() != 0) {
            vv_pos.setVisibility(View.VISIBLE);
        } else {
            vv_pos.setVisibility(View.GONE);
        }

        tvUsername.setText(item.getName());
        String content = item.getTextInList();
        LogUtils.d("聊天", "content:" + content);
        // Null or empty content becomes an empty string, so text from a recycled row never stays.
        tvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        tvTime.setText(formatDate(item.getTime()));
        // 更新头像
        if (!((BaseActivity) mContext).isFinishing()) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(item.getAvatar()).error(R.drawable.ic_avatar_default))
                    .placeholder(R.drawable.bg_placeholder_circle)).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(ivAvatar);
        }
        // 未读消息
        long unreadCount = item.getUnreadCount();

        // A count of zero or less hides the badge with INVISIBLE, not GONE, so it still takes up
        // its space.
        if (unreadCount > 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
            helper.setText(R.id.item_msg_tv_unread_count, String.valueOf(unreadCount));
        } else {
            tvUnreadCount.setVisibility(View.INVISIBLE);
        }
        // The balance area is always hidden, though tv_balance is still filled. Host state starts
        // visible and is hidden again below when the call state is empty.
        ll_balance.setVisibility(View.GONE);
        ll_host.setVisibility(View.VISIBLE);
        tv_balance.setText(item.getBlance() + "");
        // A non-empty state other than IDLE, BUSY or OFF leaves the icon, text and color
        // untouched.
        if (CheckUtils.isNotEmpty(item.getCallState())) {
            ll_host.setVisibility(View.VISIBLE);
            switch (item.getCallState()) {
                case "IDLE":
                    iv_state.setImageResource(R.drawable.icon_host_msg_online);
                    tv_state.setText(R.string.online);
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.green1));
                    break;
                case "BUSY":
                    iv_state.setImageResource(R.drawable.icon_host_msg_busy);
                    tv_state.setText(R.string.busy);
                    tv_state.setTextColor(mContext.getResources().getColor(R.color.orange));
                    break;
                case "OFF":
                    // OFF with an empty offline time also leaves the state views untouched.
                    if (CheckUtils.isNotEmpty(item.getOffLinetime())) {
                        iv_state.setImageResource(R.drawable.icon_msg_off);
                        tv_state.setTextColor(mContext.getResources().getColor(R.color.gray2));
                        // The offline time must be a numeric string, or Long.valueOf throws. Only
                        // -1 shows the plain offline label. Any other value is shown as a relative
                        // time.
                        if (Long.valueOf(item.getOffLinetime()) != -1) {
                            tv_state.setText(TimeUtils.formatRelativeTime(mContext, item.getOffLinetime()));
                        } else {
                            tv_state.setText(R.string.offline);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            ll_host.setVisibility(View.GONE);
        }
    }

    /**
     * 格式化日期为 MM-dd
     */
    private String formatDate(long timeInMillis) {
        // Month and day, two digits each, with no year or clock time.
        return TimeUtils.formatTimeWithPattern(timeInMillis, "MM-dd");
    }
}
