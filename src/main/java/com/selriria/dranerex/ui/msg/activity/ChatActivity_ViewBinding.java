/*
 * Connects the views of a ChatActivity's layout to the activity's fields and sends user input back
 * to it: clicks on ten views go to target.onClick, and edits in the input field go to
 * target.onInputTextChanged. The constructor finds each view by id in source, casts it and assigns
 * it to target. Four of the clickable views (back, become-VIP text, body, emoji) are not stored on
 * the activity and exist only in this object. Every view given a listener, plus the text watcher
 * itself, is held here so unbind can detach it after clearing the activity's fields; unbind works
 * once, and a second call throws.
 */
package com.selriria.dranerex.ui.msg.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.ui.widget.emojiview.EmojiView;
import com.holo.R;
import com.opensource.svgaplayer.SVGAImageView;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as already cleared.
     */
    private ChatActivity target;

    /**
     * Views carrying listeners, kept so unbind can remove exactly what the constructor attached.
     */
    private View inputView;
    /**
     * Stored because removeTextChangedListener needs the same instance that was added; a newly
     * built watcher would not match it.
     */
    private TextWatcher inputWatcher;
    private View sendView;
    private View giftView;
    private View callView;
    private View videoInviteView;
    private View picView;
    private View reportView;
    private View backView;
    private View becomeVipView;
    private View bodyView;
    private View emojiView;

    /**
     * Must run on the UI thread after the layout is inflated; a missing id or a view of the wrong
     * type makes the lookup throw, with the description string as its message.
     */
    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.chat_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
        target.mChatRv = Utils.findRequiredViewAsType(source, R.id.chat_rv_chat, "field 'mChatRv'", RecyclerView.class);
        // Looked up once and cast, so the field and the text listener share the same EditText
        // instance.
        view = Utils.findRequiredView(source, R.id.chat_operate_edt_input, "field 'mInputEdt' and method 'onInputTextChanged'");
        target.mInputEdt = Utils.castView(view, R.id.chat_operate_edt_input, "field 'mInputEdt'", AppCompatEditText.class);
        inputView = view;
        inputWatcher = new TextWatcher() {
            // Only onTextChanged does work; the before and after callbacks are empty, so the
            // activity sees each edit once, after it is applied, with its start, the replaced
            // length and the inserted length.
            @Override
            public void afterTextChanged(Editable p0) {}

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onInputTextChanged(p0, p1, p2, p3);
            }
        };
        ((TextView) view).addTextChangedListener(inputWatcher);
        // Each clickable view gets its own debouncing listener that captures target and forwards
        // to the one shared onClick, so the activity tells the sources apart by the view it
        // receives.
        view = Utils.findRequiredView(source, R.id.chat_operate_iv_send, "field 'mSendIv' and method 'onClick'");
        target.mSendIv = Utils.castView(view, R.id.chat_operate_iv_send, "field 'mSendIv'", AppCompatImageView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEmojiView = Utils.findRequiredViewAsType(source, R.id.chat_operate_ev_emoji, "field 'mEmojiView'", EmojiView.class);
        view = Utils.findRequiredView(source, R.id.ll_chat_operate_iv_gift, "field 'mGiftIv' and method 'onClick'");
        target.mGiftIv = Utils.castView(view, R.id.ll_chat_operate_iv_gift, "field 'mGiftIv'", FrameLayout.class);
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat_operate_iv_call, "field 'mCallIv' and method 'onClick'");
        target.mCallIv = Utils.castView(view, R.id.ll_chat_operate_iv_call, "field 'mCallIv'", LinearLayoutCompat.class);
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from here through ll_bottom are plain fields with no listener, so unbind only
        // needs to null them.
        target.mOperateBottomLl = Utils.findRequiredViewAsType(source, R.id.chat_operate_ll_bottom, "field 'mOperateBottomLl'", LinearLayoutCompat.class);
        target.mReconnectTv = Utils.findRequiredViewAsType(source, R.id.chat_tv_reconnect, "field 'mReconnectTv'", AppCompatTextView.class);
        target.mBecomeVipLl = Utils.findRequiredViewAsType(source, R.id.chat_ll_become_vip, "field 'mBecomeVipLl'", LinearLayoutCompat.class);
        target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", AppCompatImageView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", AppCompatTextView.class);
        target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'll_state'", LinearLayoutCompat.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayoutCompat.class);
        view = Utils.findRequiredView(source, R.id.ll_chat_operate_iv_video_invite, "field 'chat_operate_iv_video_invite' and method 'onClick'");
        target.chat_operate_iv_video_invite = Utils.castView(view, R.id.ll_chat_operate_iv_video_invite, "field 'chat_operate_iv_video_invite'", LinearLayoutCompat.class);
        videoInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat_operate_iv_pic, "field 'll_chat_operate_iv_pic' and method 'onClick'");
        target.ll_chat_operate_iv_pic = Utils.castView(view, R.id.ll_chat_operate_iv_pic, "field 'll_chat_operate_iv_pic'", LinearLayoutCompat.class);
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_iv_report, "field 'mChatIvReport' and method 'onClick'");
        target.mChatIvReport = Utils.castView(view, R.id.chat_iv_report, "field 'mChatIvReport'", AppCompatImageView.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_chat_operate_iv_emoji_bg = Utils.findRequiredViewAsType(source, R.id.ll_chat_operate_iv_emoji_bg, "field 'll_chat_operate_iv_emoji_bg'", AppCompatImageView.class);
        target.mChatGiftAnim = Utils.findRequiredViewAsType(source, R.id.chat_message_anim, "field 'mChatGiftAnim'", AppCompatImageView.class);
        target.mIcCallChat = Utils.findRequiredViewAsType(source, R.id.ic_call_chat, "field 'mIcCallChat'", SVGAImageView.class);
        // Bound only for its click: no activity field receives this view, so the reference kept
        // here is the only one unbind can use to detach the listener.
        view = Utils.findRequiredView(source, R.id.chat_iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_tv_become_vip, "method 'onClick'");
        becomeVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Clicks on the chat body container also reach onClick, with this view as the argument.
        view = Utils.findRequiredView(source, R.id.chat_fl_body, "method 'onClick'");
        bodyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat_operate_iv_emoji, "method 'onClick'");
        emojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears in a fixed order: first the target reference, then the activity's fields, then the
     * text watcher and every click listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        // A repeated unbind finds target null and throws rather than acting on released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_title = null;
        target.mUsernameTv = null;
        target.mChatRv = null;
        target.mInputEdt = null;
        target.mSendIv = null;
        target.mEmojiView = null;
        target.mGiftIv = null;
        target.mCallIv = null;
        target.mOperateBottomLl = null;
        target.mReconnectTv = null;
        target.mBecomeVipLl = null;
        target.iv_state = null;
        target.tv_state = null;
        target.ll_state = null;
        target.ll_bottom = null;
        target.chat_operate_iv_video_invite = null;
        target.ll_chat_operate_iv_pic = null;
        target.mChatIvReport = null;
        target.ll_chat_operate_iv_emoji_bg = null;
        target.mChatGiftAnim = null;
        target.mIcCallChat = null;

        ((TextView) inputView).removeTextChangedListener(inputWatcher);
        // The watcher has just been removed using this stored instance; only after that are the
        // references dropped.
        inputWatcher = null;
        inputView = null;
        // Setting each listener to null drops its captured reference to the activity, which would
        // otherwise stay reachable through the views.
        sendView.setOnClickListener(null);
        sendView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        callView.setOnClickListener(null);
        callView = null;
        videoInviteView.setOnClickListener(null);
        videoInviteView = null;
        picView.setOnClickListener(null);
        picView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        backView.setOnClickListener(null);
        backView = null;
        becomeVipView.setOnClickListener(null);
        becomeVipView = null;
        bodyView.setOnClickListener(null);
        bodyView = null;
        emojiView.setOnClickListener(null);
        emojiView = null;
    }
}
