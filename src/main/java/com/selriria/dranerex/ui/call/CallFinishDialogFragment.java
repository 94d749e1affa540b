/*
 * After a call ends, shows a full-window dialog anchored at the bottom that loads the call's
 * duration and host avatar, lets the user pick one of three ratings, and sends the chosen score
 * for the target user. newInstance packs callId and targetId into arguments, and onCreate reads
 * them back and gets the view models. onCreateDialog then inflates and binds the layout before
 * loadCallInfo starts the fetch. Tapping a rating changes selectedScore and the checkbox and text
 * colours. Tapping close, OK or the root calls submitScore, which closes the dialog once the
 * server answers and keeps it open on a network error.
 */
package com.selriria.dranerex.ui.call;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.CallFinishedInfo;
import com.selriria.dranerex.network.ApiCallback;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.CallViewModel;
import com.selriria.dranerex.vm.GuestViewModel;
import com.selriria.dranerex.vm.UserViewModel;
import com.selriria.dranerex.widget.DinLightTextView;
import com.holo.R;

//通话结束后用户对主播的评分情况
public class CallFinishDialogFragment extends AppCompatDialogFragment {
  /**
   * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
   */
  private static final String CALL_ID = "call_id";
  private static final String TARGET_ID = "tid";
  @BindView(R.id.iv_called)
  AppCompatImageView calledIvAvatar;
  /**
   * If the arguments are absent, callId and targetId stay 0, and that 0 goes to the fetch and
   * score calls unchanged.
   */
  private long callId;
  @BindView(R.id.tv_call_finish_name)
  AppCompatTextView tvCallFinishName;
  @BindView(R.id.tv_call_finish_time)
  DinLightTextView tvCallFinishTime;
  @BindView(R.id.tv_call_finish_common)
  AppCompatTextView tvCallFinishCommon;
  @BindView(R.id.tv_call_finish_unsatisfied)
  AppCompatTextView tvCallFinishUnsatisfied;
  @BindView(R.id.tv_call_finish_satisfied)
  AppCompatTextView tvCallFinishSatisfied;
  @BindView(R.id.tv_call_finish_ok)
  AppCompatTextView tvCallFinishOk;
  @BindView(R.id.ll_loading)
  LinearLayoutCompat ll_loading;
  private Unbinder unbinder;
  private GuestViewModel guestViewModel;
  private long targetId;
  private CallViewModel callViewModel;
  // 默认：满意
  private int selectedScore = 5;
  @BindView(R.id.ll_emoij_satisfied)
  LinearLayoutCompat llEmoijSatisfied;
  @BindView(R.id.ll_emoij_common)
  LinearLayoutCompat llEmoijCommon;
  @BindView(R.id.ll_emoij_unsatisfied)
  LinearLayoutCompat llEmoijUnsatisfied;
  @BindView(R.id.cb_emoij_satisfied)
  AppCompatCheckBox cbEmoijSatisfied;
  @BindView(R.id.cb_emoij_common)
  AppCompatCheckBox cbEmoijCommon;
  @BindView(R.id.cb_emoij_unsatisfied)
  AppCompatCheckBox cbEmoijUnsatisfied;

  private void setupViews(View view) {
    loadCallInfo(view);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogUtils.d("appFinish界面", "CallFinishDialogFragment------onCreate");
    // Read in onCreate so both ids are set before onCreateDialog triggers loadCallInfo. The
    // framework restores the arguments bundle on recreation, so the ids survive it.
    Bundle args = getArguments();
    if (args != null) {
      callId = args.getLong(CALL_ID);
      targetId = args.getLong(TARGET_ID);
    }
    // Scoped to this fragment, so these view models are separate from the call screen's and are
    // dropped with the dialog.
    guestViewModel = ViewModelProviders.of(this).get(GuestViewModel.class);
    callViewModel = ViewModelProviders.of(this).get(CallViewModel.class);
    UserViewModel userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View contentView = View.inflate(getActivity(), R.layout.dialog_call_finish, null);
    // Binding happens before setupViews, because loadCallInfo and the click handlers use the
    // @BindView fields.
    unbinder = ButterKnife.bind(this, contentView);
    Dialog dialog = new Dialog(getContext(), R.style.Dialog);
    dialog.setContentView(contentView);
    // Cancelling with back or an outside touch dismisses the dialog without passing through
    // onViewClicked, so no score is sent on that path.
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    window.setGravity(Gravity.BOTTOM);
    // The fetch starts while the dialog is still being built; its result arrives later through the
    // LiveData observer.
    setupViews(contentView);
    return dialog;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbinder is null if onCreateDialog never ran. After unbind the @BindView fields are null,
    // which is why showLoading and hideLoading check ll_loading before a late network callback
    // touches it.
    if (CheckUtils.isNotNull(unbinder)) {
      unbinder.unbind();
    }
  }

  @OnClick({
          R.id.iv_close, R.id.tv_call_finish_ok, R.id.rl_root,
          R.id.ll_emoij_satisfied, R.id.ll_emoij_common, R.id.ll_emoij_unsatisfied
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // The close icon, the OK button and rl_root all submit the current selectedScore, which is 5
      // if no rating was tapped.
      case R.id.iv_close:
      case R.id.tv_call_finish_ok:
      case R.id.rl_root: {
        // 挂断通话后，用户对主播的打分
        submitScore(selectedScore);
        break;
      }
      // Each rating case is a toggle. If its box is already checked, all three boxes are cleared
      // and greyed, but selectedScore keeps its last value; starting from an unchecked box,
      // tapping common twice still submits 3. Otherwise its box is checked, its text darkened, the
      // other two cleared, and the score set to 5, 3 or 1.
      case R.id.ll_emoij_satisfied:
        if (cbEmoijSatisfied.isChecked()) {
          cbEmoijSatisfied.setChecked(false);
          tvCallFinishSatisfied.setTextColor(getContext().getResources().getColor(R.color.grayd4));
          cbEmoijUnsatisfied.setChecked(false);
          cbEmoijCommon.setChecked(false);
          // 字体颜色改变
          tvCallFinishUnsatisfied.setTextColor(getContext().getResources().getColor(R.color.grayd4));
          tvCallFinishCommon.setTextColor(getContext().getResources().getColor(R.color.grayd4));

        } else {
          cbEmoijSatisfied.setChecked(true);
          tvCallFinishSatisfied.setTextColor(getContext().getResources().getColor(R.color.dark_gray));
          cbEmoijUnsatisfied.setChecked(false);
          cbEmoijCommon.setChecked(false);
          // 字体颜色改变
          tvCallFinishUnsatisfied.setTextColor(getContext().getResources().getColor(R.color.grayd4));
          tvCallFinishCommon.setTextColor(getContext().getResources().getColor(R.color.grayd4));
          selectedScore = 5;
        }
        break;
      case R.id.ll_emoij_common:
        // 根据checkbox 的状态改变字体颜色
        if (cbEmoijCommon.isChecked()) {
          cbEmoijCommon.setChecked(false);
          tvCallFinishCommon.setTextColor(getContext().getResources().getColor(R.color.grayd4));
          cbEmoijUnsatisfied.setChecked(false);
          cbEmoijSatisfied.setChecked(false);
          // 字体颜色改变
          tvCallFinishUnsatisfied.setTextColor(getContext().getResources().getColor(R.color.grayd4));
          tvCallFinishSatisfied.setTextColor(getContext().getResources().getColor(R.color.grayd4));

        } else {
          cbEmoijCommon.setChecked(true);
          tvCallFinishCommon.setTextColor(getContext().getResources().getColor(R.color.dark_gray));
          cbEmoijUnsatisfied.setChecked(false);
          cbEmoijSatisfied.setChecked(false);
          // 字体颜色改变
          tvCallFinishUnsatisfied.setTextColor(getContext().getResources().getColor(R.color.grayd4));
          tvCallFinishSatisfied.setTextColor(getContext().getResources().getColor(R.color.grayd4));
          selectedScore = 3;
        }
        break;
      // Same toggle as the two cases above; checking this option sets the lowest score, 1.
      case R.id.ll_emoij_unsatisfied:
        // 根据checkbox 的状态改变字体颜色
        if (cbEmoijUnsatisfied.isChecked()) {
          cbEmoijUnsatisfied.setChecked(false);
          tvCallFinishUnsatisfied.setTextColor(getContext().getResources().getColor(R.color.grayd4));
          cbEmoijCommon.setChecked(false);
          cbEmoijSatisfied.setChecked(false);
          // 字体颜色改变
          tvCallFinishCommon.setTextColor(getContext().getResources().getColor(R.color.grayd4));
          tvCallFinishSatisfied.setTextColor(getContext().getResources().getColor(R.color.grayd4));

        } else {
          cbEmoijUnsatisfied.setChecked(true);
          tvCallFinishUnsatisfied.setTextColor(getContext().getResources().getColor(R.color.dark_gray));
          cbEmoijCommon.setChecked(false);
          cbEmoijSatisfied.setChecked(false);
          // 字体颜色改变
          tvCallFinishCommon.setTextColor(getContext().getResources().getColor(R.color.grayd4));
          tvCallFinishSatisfied.setTextColor(getContext().getResources().getColor(R.color.grayd4));
          selectedScore = 1;
        }
        break;
      default:
        break;
    }
  }

  /**
   * Commits with commitAllowingStateLoss and swallows any exception, so calling show after the
   * host has saved its state does not throw.
   */
  @Override
  public void show(@NonNull FragmentManager manager, @Nullable String tag) {
    try {
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.add(this, tag);
      transaction.commitAllowingStateLoss();
    } catch (Exception e) {
      // do nothing
    }
  }

  /**
   * Use this instead of the constructor, so the ids land in the arguments bundle that onCreate
   * reads.
   */
  public static CallFinishDialogFragment newInstance(long callId, long targetId) {
    Bundle args = new Bundle();
    args.putLong(CALL_ID, callId);
    args.putLong(TARGET_ID, targetId);
    CallFinishDialogFragment fragment = new CallFinishDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void showLoading() {
    if (CheckUtils.isNotNull(ll_loading)) {
      ll_loading.setVisibility(View.VISIBLE);
    }
  }

  private void loadCallInfo(View view) {
    showLoading();
    // The observer is tied to this fragment's lifecycle. The shown name comes from
    // AppConstants.lastUserName, not from the response.
    callViewModel.fetchCallFinishedInfo(callId).observe(this, (BaseResponse<CallFinishedInfo> response) -> {
      hideLoading();
      // On a failed response the loading view is hidden and the server message is toasted; the
      // avatar, time and name keep their layout values.
      if (response.succeed()) {
        CallFinishedInfo info = response.getData();
        String avatar = info.getmHostAvatar();
        Glide.with(getContext()).load(avatar).into(calledIvAvatar);
        tvCallFinishTime.setText(TimeUtils.formatDuration(info.getDuration()));
        // If the bound name field is null, it is looked up again in the dialog's content view
        // before the name is set.
        if (!CheckUtils.isNotNull(tvCallFinishName)) {
          tvCallFinishName = view.findViewById(R.id.tv_call_finish_name);
        }
        tvCallFinishName.setText(AppConstants.lastUserName);
      } else {
        ToastUtils.showShort(getContext(), response.getMsg());
      }
    });
  }

  private void hideLoading() {
    if (CheckUtils.isNotNull(ll_loading)) {
      ll_loading.setVisibility(View.GONE);
    }
  }

  private void submitScore(int score) {
    showLoading();
    // The loading view stays visible until the request returns. onSuccess dismisses the dialog
    // whether or not the server accepted the score, and toasts the server's message when it did
    // not.
    guestViewModel.setStarLevel(targetId, score).enqueue(new ApiCallback<BaseResponse>() {
      @Override
      public void onSuccess(BaseResponse response) {
        hideLoading();
        if (response.succeed()) {
          LogUtils.d("主播打分", "打分上报成功");
        } else {
          ToastUtils.showShort(getContext(), response.getMsg());
        }
        dismissAllowingStateLoss();
      }

      @Override
      public void onError(String error) {
        // On a network failure the loading view is hidden and the dialog stays open, so the
        // user can submit again.
        hideLoading();
        ToastUtils.showResToast(getContext(), R.string.network_error);
      }
    });
  }
}
