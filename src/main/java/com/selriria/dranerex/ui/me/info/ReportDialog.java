/*
 * Shows a report dialog for one target user, whose id travels in the fragment arguments under
 * "tid". onCreate reads that id and gets the two view models, then onCreateDialog inflates the
 * layout, binds its views through ButterKnife and wires the reason group to updateSubmitState.
 * Checking a reason or typing remarks enables submit. A submit click puts up a non-cancelable
 * loading dialog and sends the checked reason text with the remarks, while the blacklist click
 * blocks the user instead. Each response toasts its message and closes the dialog only on success.
 */
package com.selriria.dranerex.ui.me.info;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.selriria.dranerex.model.ReportType;
import com.selriria.dranerex.ui.widget.LoadingDialog;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.MiscViewModel;
import com.selriria.dranerex.vm.RelationViewModel;
import com.holo.R;

public class ReportDialog extends AppCompatDialogFragment {
    /**
     * Stays 0 unless onCreate finds arguments, and newInstance is what supplies them.
     */
    private long                   targetId;
    /**
     * Stays null until the remarks field first changes, so a report sent with only a reason
     * carries null remarks.
     */
    private String                 remarks;

    /**
     * A new loader is created on each submit click, and this is null before the first click.
     */
    private LoadingDialog          loadingDialog;
    private Unbinder               unbinder;
    private MiscViewModel          miscViewModel;
    private RelationViewModel      relationViewModel;
    @BindView(R.id.report_rb_harassment)
    RadioButton                    mHarassmentRb;
    @BindView(R.id.report_rb_incorrect)
    RadioButton                    mPornographicRb;
    @BindView(R.id.report_rb_sex)
    RadioButton                    mReligionRb;
    @BindView(R.id.report_rb_unreasonable)
    RadioButton                    mUnreasonableRb;
    @BindView(R.id.report_rg_reason)
    RadioGroup                     mReasonRg;
    @BindView(R.id.report_tv_submit)
    AppCompatTextView              mSubmitTv;

    /**
     * Stores the id under the same "tid" key that onCreate reads back.
     */
    public static ReportDialog newInstance(long targetId) {
        Bundle bundle = new Bundle();
        bundle.putLong("tid", targetId);
        ReportDialog reportDialog = new ReportDialog();
        reportDialog.setArguments(bundle);
        return reportDialog;
    }

    private void updateSubmitState() {
        // Submit is enabled when either input is present: a checked button (id other than -1) or
        // non-empty remarks. For example, with no reason checked and remarks "spam", this gives
        // true. Only check changes and text changes call this method, so the button starts in
        // whatever state the layout gives it.
        boolean enabled = mReasonRg.getCheckedRadioButtonId() != -1 || !TextUtils.isEmpty(remarks);
        mSubmitTv.setEnabled(enabled);
    }

    private String getReasonText() {
        String reason = null;
        int id = mReasonRg.getCheckedRadioButtonId();
        // Maps the checked button id to that button's label. With nothing checked the id is -1, so
        // the default branch runs and null is returned, which happens when submit was enabled by
        // remarks alone.
        switch (id) {
            case R.id.report_rb_harassment:
                reason = mHarassmentRb.getText().toString();
                break;
            case R.id.report_rb_incorrect:
                reason = mPornographicRb.getText().toString();
                break;
            case R.id.report_rb_unreasonable:
                reason = mUnreasonableRb.getText().toString();
                break;
            case R.id.report_rb_sex:
                reason = mReligionRb.getText().toString();
                break;
            default:
                break;
        }

        return reason;
    }

    private void submitReport() {
        // The LiveData is observed with this fragment as lifecycle owner, so the callback stops
        // once the fragment is destroyed.
        miscViewModel.submitReport(targetId, ReportType.user, getReasonText(), remarks).observe(this,
                response -> {
                    if (response.succeed()) {
                        dismissAllowingStateLoss();
                    }
                    // This guard covers the case where showing the loader failed or the loader is
                    // already detached.
                    if (isLoadingShowing()) {
                        loadingDialog.dismissAllowingStateLoss();
                    }
                    // The toast also runs on failure, so the server message is the only error
                    // feedback and the dialog stays open.
                    ToastUtils.showShort(getContext(), response.getMsg());
                });
    }

    @OnClick({ R.id.report_iv_close, R.id.report_tv_blacklist, R.id.report_tv_submit })
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.report_iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.report_tv_blacklist:
                blockUser();
                break;
            case R.id.report_tv_submit:
                loadingDialog = new LoadingDialog();
                loadingDialog.setCancelable(false);
                loadingDialog.setBackKeyDismissible(false);
                // If showing the loader throws, the error is only logged and the report is still
                // submitted below.
                try{
                    loadingDialog.setArguments(LoadingDialog.newArguments("Loading"));
                    // The loader is shown on the parent fragment manager rather than this dialog's
                    // child manager.
                    loadingDialog.show(getFragmentManager(),"ReportDialog");
                }catch(Exception e){
                    LogUtils.d("ReportDialog",e.getMessage());
                }
                submitReport();
                break;
        }
    }

    @OnTextChanged(value = R.id.report_edt_remarks, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void OnRemarksTextChanged(CharSequence text, int start, int before, int count) {
        // Runs on every text change, so remarks always mirrors the field's latest text.
        remarks = text.toString();
        updateSubmitState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetId = bundle.getLong("tid");
        }
        // ViewModelProviders.of(this) scopes both view models to this fragment.
        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        View contentView = View.inflate(context, R.layout.dialog_report, null);
        // This must run before mReasonRg is used below, because binding fills the view fields; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);

        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The width is fixed at 305 dp converted to pixels, and the height follows the content.
        dialog.getWindow()
                .setLayout(DisplayUtils.dpToPx(305), ViewGroup.LayoutParams.WRAP_CONTENT);

        mReasonRg.setOnCheckedChangeListener(
                (radioGroup, id) -> updateSubmitState());
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears the bound view fields and listeners; unbinder is null when no dialog was ever
            // created.
            unbinder.unbind();
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // Replaces the base show so the add is committed with commitAllowingStateLoss, which
            // lets the dialog appear even after the host has saved its state. An
            // IllegalStateException is only logged, and the dialog is then not shown.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.d("ReportDialog", e.getLocalizedMessage());
        }
    }

    /**
     * Calls updateBlocked(true, targetId). Only success closes this dialog, while the message is
     * toasted either way.
     */
    private void blockUser() {
        relationViewModel.updateBlocked(true, targetId).observe(this,
                response -> {
                    if (response.succeed()) {
                        dismissAllowingStateLoss();
                    }
                    ToastUtils.showShort(getContext(), response.getMsg());
                });
    }

    private boolean isLoadingShowing() {
        // True only while the loader is attached to a fragment manager.
        return loadingDialog != null && loadingDialog.isAdded();
    }
}
