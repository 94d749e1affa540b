/*
 * Binds the call screen's layout to a CallActivity. The constructor looks up each required view,
 * stores it in the activity's fields, and attaches listeners that pass clicks to the activity's
 * one onClick(View) and text edits to onInputTextChanged. Views that get a listener are also kept
 * in this object's own fields so unbind() can detach them later. The constructor runs once on the
 * UI thread. unbind() then clears the activity's view fields, removes each listener attached here,
 * and may run only once.
 */
package com.selriria.dranerex.ui.call;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.ui.widget.QuicklySendView;
import com.selriria.dranerex.ui.widget.WebpView;
import com.selriria.dranerex.ui.widget.pubview.PubView;
import com.holo.R;
import com.zhangyf.gift.RewardLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner releases every view reference and listener set
 * up here through a single unbind() call.
 */
public class CallActivity_ViewBinding implements Unbinder {
  /**
   * Activity the views are written into. unbind() sets it to null, and that null is how a second
   * unbind() call is detected and rejected.
   */
  private CallActivity target;

  /**
   * This field and the View fields below hold each view that received a listener. They exist so
   * unbind() can reach those views to detach the listeners, separately from nulling the activity's
   * own fields.
   */
  private View viewSmallVideo;

  private View viewAvatar;

  private View viewFollow;

  private View viewMuteVoice;

  private View viewMuteVideo;

  private View viewWallet;

  private View viewGift;

  private View viewGiftCount;

  private View viewSend;

  private View viewInput;

  /**
   * Kept so the same watcher instance can be passed to removeTextChangedListener in unbind(). A
   * new instance would not match the registered one, and the EditText would keep referencing the
   * activity through the old watcher.
   */
  private TextWatcher inputTextWatcher;

  private View viewClose;

  private View viewGiftAskFor;

  private View viewExpand;

  private View viewHidden;

  private View viewReport;

  private View viewFlipCamera2;

  private View viewSay;

  private View viewFlipCamera;

  /**
   * Must run on the UI thread once the activity's views exist under source. Utils.findRequiredView
   * throws IllegalStateException when an id is missing, and the quoted field/method text in each
   * call is what names the culprit in that message.
   */
  @UiThread
  public CallActivity_ViewBinding(final CallActivity target, View source) {
    this.target = target;

    // Reused scratch reference for views that need both a field and a listener, so each of those
    // ids is looked up once.
    View view;
    // Views without listeners are found and cast in one step. This fails at bind time if the
    // view's class does not match, e.g. if call_tv_reconnect were a plain TextView instead of an
    // AppCompatTextView.
    target.mReconnectTv = Utils.findRequiredViewAsType(source, R.id.call_tv_reconnect, "field 'mReconnectTv'", AppCompatTextView.class);
    target.mFullVideoFl = Utils.findRequiredViewAsType(source, R.id.call_fl_full_video, "field 'mFullVideoFl'", FrameLayout.class);
    // Views with a click handler are found once, cast to the field type, and remembered in a
    // private field. DebouncingOnClickListener suppresses a click that arrives before its posted
    // re-enable has run on the main thread, so quick repeated taps reach onClick once.
    view = Utils.findRequiredView(source, R.id.call_fl_small_video, "field 'mSmallVideoFl' and method 'onClick'");
    target.mSmallVideoFl = Utils.castView(view, R.id.call_fl_small_video, "field 'mSmallVideoFl'", FrameLayout.class);
    viewSmallVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view in this constructor routes to the same CallActivity.onClick, so
        // that method must tell the views apart by id. A new clickable view needs a case there as
        // well as a binding here.
        target.onClick(clicked);
      }
    });
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.call_rl_root, "field 'mRootRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.call_iv_avatar, "field 'mAvatarIv' and method 'onClick'");
    target.mAvatarIv = Utils.castView(view, R.id.call_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.call_iv_vip, "field 'mVipIv'", AppCompatImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.call_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.call_iv_follow, "field 'mFollowIv' and method 'onClick'");
    target.mFollowIv = Utils.castView(view, R.id.call_iv_follow, "field 'mFollowIv'", AppCompatImageView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_iv_mute_voice, "field 'mMuteVoiceIv' and method 'onClick'");
    target.mMuteVoiceIv = Utils.castView(view, R.id.call_iv_mute_voice, "field 'mMuteVoiceIv'", AppCompatImageView.class);
    viewMuteVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_iv_mute_video, "field 'mMuteVideoIv' and method 'onClick'");
    target.mMuteVideoIv = Utils.castView(view, R.id.call_iv_mute_video, "field 'mMuteVideoIv'", AppCompatImageView.class);
    viewMuteVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_iv_wallet, "field 'mWalletIv' and method 'onClick'");
    target.mWalletIv = Utils.castView(view, R.id.call_iv_wallet, "field 'mWalletIv'", AppCompatImageView.class);
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_iv_gift, "field 'mGiftIv' and method 'onClick'");
    target.mGiftIv = Utils.castView(view, R.id.call_iv_gift, "field 'mGiftIv'", AppCompatImageView.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Here a layout container, not an image, is the clickable view, so the layout must use
    // LinearLayoutCompat or a subclass for call_ll_gift_count.
    view = Utils.findRequiredView(source, R.id.call_ll_gift_count, "field 'mGiftCountLl' and method 'onClick'");
    target.mGiftCountLl = Utils.castView(view, R.id.call_ll_gift_count, "field 'mGiftCountLl'", LinearLayoutCompat.class);
    viewGiftCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mGiftCountTv = Utils.findRequiredViewAsType(source, R.id.call_tv_gift_count, "field 'mGiftCountTv'", AppCompatTextView.class);
    target.mHostInfoLl = Utils.findRequiredViewAsType(source, R.id.call_ll_host_info, "field 'mHostInfoLl'", LinearLayoutCompat.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.call_tv_time, "field 'mTimeTv'", AppCompatTextView.class);
    target.mSeparate = Utils.findRequiredViewAsType(source, R.id.call_tv_separate, "field 'mSeparate'", TextView.class);
    target.mRevenueTv = Utils.findRequiredViewAsType(source, R.id.call_tv_revenue, "field 'mRevenueTv'", AppCompatTextView.class);
    target.mPubPv = Utils.findRequiredViewAsType(source, R.id.call_rv_pub, "field 'mPubPv'", PubView.class);
    target.mSendQsv = Utils.findRequiredViewAsType(source, R.id.call_qsv_send, "field 'mSendQsv'", QuicklySendView.class);
    target.mOperateRl = Utils.findRequiredViewAsType(source, R.id.call_rl_operate, "field 'mOperateRl'", RelativeLayout.class);
    target.mSendLl = Utils.findRequiredViewAsType(source, R.id.call_ll_send, "field 'mSendLl'", LinearLayoutCompat.class);
    // The send button and the input field below work as a pair: onClick receives the send tap,
    // while the watcher reports each edit of the text.
    view = Utils.findRequiredView(source, R.id.call_send_iv_send, "field 'mSendIv' and method 'onClick'");
    target.mSendIv = Utils.castView(view, R.id.call_send_iv_send, "field 'mSendIv'", AppCompatImageView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The input field gets a text watcher instead of a click listener. It is stored as a plain
    // View, so unbind() casts it back to TextView to remove that watcher.
    view = Utils.findRequiredView(source, R.id.call_send_edt_input, "field 'mInputEdt' and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.call_send_edt_input, "field 'mInputEdt'", AppCompatEditText.class);
    viewInput = view;
    // Forwards only onTextChanged, with its four arguments unchanged; e.g. typing one character
    // after "hi" gives start 2, before 0, count 1. The other two callbacks are left empty.
    inputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onInputTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(inputTextWatcher);
    target.mGiftRd = Utils.findRequiredViewAsType(source, R.id.call_rd_gift, "field 'mGiftRd'", RewardLayout.class);
    target.mWebpWv = Utils.findRequiredViewAsType(source, R.id.call_wv_webp, "field 'mWebpWv'", WebpView.class);
    target.ll_attention_layout = Utils.findRequiredViewAsType(source, R.id.ll_attention_layout, "field 'll_attention_layout'", LinearLayout.class);
    target.tv_attention_content = Utils.findRequiredViewAsType(source, R.id.tv_attention_content, "field 'tv_attention_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_iv_close, "field 'call_iv_close' and method 'onClick'");
    target.call_iv_close = Utils.castView(view, R.id.call_iv_close, "field 'call_iv_close'", AppCompatImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", AppCompatTextView.class);
    target.ll_balance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'll_balance'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.call_iv_gift_ask_for, "field 'call_iv_gift_ask_for' and method 'onClick'");
    target.call_iv_gift_ask_for = Utils.castView(view, R.id.call_iv_gift_ask_for, "field 'call_iv_gift_ask_for'", AppCompatImageView.class);
    viewGiftAskFor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_iv_expand, "field 'call_iv_expand' and method 'onClick'");
    target.call_iv_expand = Utils.castView(view, R.id.call_iv_expand, "field 'call_iv_expand'", AppCompatImageView.class);
    viewExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_expand = Utils.findRequiredViewAsType(source, R.id.ll_expand, "field 'll_expand'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.call_iv_hidden, "field 'call_iv_hidden' and method 'onClick'");
    target.call_iv_hidden = Utils.castView(view, R.id.call_iv_hidden, "field 'call_iv_hidden'", AppCompatImageView.class);
    viewHidden = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_iv_report, "field 'call_iv_report' and method 'onClick'");
    target.call_iv_report = Utils.castView(view, R.id.call_iv_report, "field 'call_iv_report'", AppCompatImageView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_iv_flip_camera2, "field 'call_iv_flip_camera2' and method 'onClick'");
    target.call_iv_flip_camera2 = Utils.castView(view, R.id.call_iv_flip_camera2, "field 'call_iv_flip_camera2'", AppCompatImageView.class);
    viewFlipCamera2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.call_ll_pub = Utils.findRequiredViewAsType(source, R.id.call_ll_pub, "field 'call_ll_pub'", LinearLayoutCompat.class);
    // call_iv_say and call_iv_flip_camera get a listener but no activity field, so unbind()
    // detaches their listeners without nulling anything on the activity for them.
    view = Utils.findRequiredView(source, R.id.call_iv_say, "method 'onClick'");
    viewSay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_iv_flip_camera, "method 'onClick'");
    viewFlipCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the method null the field at once and still clear the
    // activity's fields through the local.
    CallActivity target = this.target;
    // A second call finds target null and throws IllegalStateException, rather than failing with a
    // NullPointerException on viewSmallVideo, which the first call already nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to its views. Activity code that reads these fields after
    // unbind() gets null.
    target.mReconnectTv = null;
    target.mFullVideoFl = null;
    target.mSmallVideoFl = null;
    target.mRootRl = null;
    target.mAvatarIv = null;
    target.mVipIv = null;
    target.mUsernameTv = null;
    target.mFollowIv = null;
    target.mMuteVoiceIv = null;
    target.mMuteVideoIv = null;
    target.mWalletIv = null;
    target.mGiftIv = null;
    target.mGiftCountLl = null;
    target.mGiftCountTv = null;
    target.mHostInfoLl = null;
    target.mTimeTv = null;
    target.mSeparate = null;
    target.mRevenueTv = null;
    target.mPubPv = null;
    target.mSendQsv = null;
    target.mOperateRl = null;
    target.mSendLl = null;
    target.mSendIv = null;
    target.mInputEdt = null;
    target.mGiftRd = null;
    target.mWebpWv = null;
    target.ll_attention_layout = null;
    target.tv_attention_content = null;
    target.call_iv_close = null;
    target.tv_balance = null;
    target.ll_balance = null;
    target.call_iv_gift_ask_for = null;
    target.call_iv_expand = null;
    target.ll_expand = null;
    target.call_iv_hidden = null;
    target.call_iv_report = null;
    target.call_iv_flip_camera2 = null;
    target.call_ll_pub = null;

    // Each listener is detached before its field is nulled, because the view may still be alive
    // and its listener reaches the activity through target.
    viewSmallVideo.setOnClickListener(null);
    viewSmallVideo = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewMuteVoice.setOnClickListener(null);
    viewMuteVoice = null;
    viewMuteVideo.setOnClickListener(null);
    viewMuteVideo = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewGiftCount.setOnClickListener(null);
    viewGiftCount = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    ((TextView) viewInput).removeTextChangedListener(inputTextWatcher);
    // The watcher was removed on the preceding line, which needs both inputTextWatcher and
    // viewInput still set, so both are nulled only after it.
    inputTextWatcher = null;
    viewInput = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewGiftAskFor.setOnClickListener(null);
    viewGiftAskFor = null;
    viewExpand.setOnClickListener(null);
    viewExpand = null;
    viewHidden.setOnClickListener(null);
    viewHidden = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewFlipCamera2.setOnClickListener(null);
    viewFlipCamera2 = null;
    viewSay.setOnClickListener(null);
    viewSay = null;
    viewFlipCamera.setOnClickListener(null);
    viewFlipCamera = null;
  }
}
