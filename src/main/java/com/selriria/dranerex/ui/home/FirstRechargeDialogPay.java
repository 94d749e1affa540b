/*
 * Shows a dismissible first-recharge offer with a remote background image and a countdown, and
 * dismisses itself when the countdown ends. newInstance packs the coin, a start time, the image
 * url and the offer length into arguments. onCreate unpacks them and works out how many seconds
 * remain. onCreateDialog builds the window from those values, and the click handler either closes
 * the dialog or reports an event and opens the pay screen for the coin.
 */
package com.selriria.dranerex.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.ibooker.zcountdownviewlib.CountDownView;

import com.bumptech.glide.Glide;
import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.ui.base.PayBaseDialogFragment;
import com.selriria.dranerex.ui.pay.PayActivity;
import com.selriria.dranerex.ui.pay.PayDialogFragmentPay;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.holo.R;

public class FirstRechargeDialogPay extends PayBaseDialogFragment {

  @BindView(R.id.dialog_first_recharge_title)
  TextView title;
  @BindView(R.id.dialog_first_recharge_oldcoin)
  TextView oldCoin;
  @BindView(R.id.dialog_first_recharge_newcoin)
  TextView newCoin;
  @BindView(R.id.dialog_first_recharge_close)
  ImageView close;
  /**
   * Unlike the annotated fields, these two are looked up by hand in onCreateDialog.
   */
  CountDownView countDownView;
  ImageView backgroundView;
  public Unbinder unbinder;
  public Coin coin;
  private String url;

  private PayDialogFragmentPay payDialog;

  /**
   * Derived in onCreate from time and firstTime, then handed to the countdown view.
   */
  private long remainingSeconds;

  private long firstTime;
  private long time;

  public static FirstRechargeDialogPay newInstance(Coin coin,
      long time,
      String url,
      long firstTime) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("coin", coin);
    bundle.putLong("time", time);
    bundle.putString("url", url);
    bundle.putLong("firstTime", firstTime);
    FirstRechargeDialogPay dialog = new FirstRechargeDialogPay();
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    coin = bundle.getParcelable("coin");
    time = bundle.getLong("time");
    url = bundle.getString("url");
    firstTime = bundle.getLong("firstTime");
    // whole seconds left of firstTime, counted from the given start time
    remainingSeconds = TimeUtils.now() - time;
    // Example: firstTime 3,600,000 and 10,000 elapsed since time gives 3,590,000, which the
    // division below turns into 3590 seconds; integer division drops any partial second.
    remainingSeconds = firstTime - remainingSeconds;
    remainingSeconds = remainingSeconds / 1000L;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = getContext();
    View view = View.inflate(context, R.layout.dialog_first_recharge, null);
    unbinder = ButterKnife.bind(this, view);

    backgroundView = view.findViewById(R.id.dialog_first_recharge_bg);
    countDownView = view.findViewById(R.id.dialog_first_recharge_countdownview);

    // The image is loaded only while the host activity is still alive.
    if (!getActivity().isFinishing()) {
      Glide.with(this)
          .load(url)
          .into(backgroundView);
    }

    Dialog dialog = new Dialog(context, R.style.Dialog);
    dialog.setContentView(view);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    // Width is fixed at 335 dp converted to pixels, and the height follows the content.
    dialog.getWindow().setLayout(DisplayUtils.dpToPx(335), ViewGroup.LayoutParams.WRAP_CONTENT);

    initCountDown(context);

    // This must come before startCountDown so the count starts from the derived remaining time.
    countDownView.setCountTime(remainingSeconds);
    countDownView.setHourColonTvTextColorHex("#FFFFFF");
    countDownView.setHourColonTvBackgroundColorHex("#FFFFFF");
    countDownView.setHourColonTvTextSize(1F);

    // The hour digits and their colon get a size of 1 and a text size of 1, while the minute and
    // second digits are styled at 16.
    countDownView.setHourTvSize(1, 0);
    countDownView.setHourTvTextColorHex("#FFFFFF");
    countDownView.setHourTvTextSize(1F);
    countDownView.setMinuteTvBackgroundRes(R.drawable.recharge_home_time_text_bg);
    countDownView.setMinuteTvTextColorHex("#FFFFFF");
    countDownView.setMinuteTvTextSize(16F);
    countDownView.setMinuteTvPadding(8, 0, 8, 0);

    countDownView.setMinuteColonTvSize(18, 0);
    countDownView.setMinuteColonTvTextColorHex("#FF7198");
    countDownView.setMinuteColonTvTextSize(16F);
    countDownView.setMinuteColonTvMargins(8, 0, 8, 0);
    countDownView.setSecondTvBackgroundRes(R.drawable.recharge_home_time_text_bg);
    countDownView.setSecondTvTextColorHex("#FFFFFF");
    countDownView.setSecondTvTextSize(16F);
    countDownView.setSecondTvPadding(8, 0, 8, 0);

    countDownView.startCountDown();
    countDownView.setCountDownEndListener(new CountDownView.CountDownEndListener() {
      @Override
      public void onCountDownEnd() {
        // Uses the state-loss-tolerant dismiss because the countdown can end while the host is
        // already saving state.
        dismissAllowingStateLoss();
      }
    });

    return dialog;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbinder is set only once onCreateDialog has run, hence the check.
    if (unbinder != null) {
      unbinder.unbind();
    }
    // Any pay dialog still held is closed along with this one.
    if (CheckUtils.isValid(payDialog)) {
      payDialog.dismiss();
      payDialog = null;
    }
  }

  @OnClick({R.id.dialog_first_recharge_close, R.id.dialog_first_recharge_recharge})
  void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.dialog_first_recharge_close:
        dismissAllowingStateLoss();
        break;
      case R.id.dialog_first_recharge_recharge:
        // The event is reported before the pay screen opens. The coin passed to newInstance goes
        // on to PayActivity.
        EventReporter.getInstance()
            .report(getContext(), AppConstants.RECHARGE_EVENT_CATEGORY, AppConstants.RECHARGE_EVENT_ACTION,
                AppConstants.FIRST_RECHARGE_EVENT_LABEL, null);

        startActivity(
            PayActivity.createIntent(getContext(), coin, null, false, "firstRecharge"));
        dismissAllowingStateLoss();
        break;
    }
  }

  @Override
  public void show(FragmentManager fragmentManager, String tag) {
    // Commits allowing state loss and ignores IllegalStateException, so a call made at a bad
    // moment shows nothing and raises no error.
    try {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(this, tag);
      transaction.commitAllowingStateLoss();
    } catch (IllegalStateException ignored) {
    }
  }

  private void initCountDown(Context context) {
  }

}
