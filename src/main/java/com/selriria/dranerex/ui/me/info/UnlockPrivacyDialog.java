/*
 * Lets the user pay to unlock one private photo or video of a host. newInstance packs the privacy
 * type, privacy id and host id into the arguments, and onCreate reads them back and gets the host
 * and guest view models. onCreateDialog binds the views, shows a zero cost and the tip for the
 * type, then starts loadPrice. A price tap calls unlockPrivacy, which posts an UnlockPrivacyEvent
 * and closes on success, opens the coin purchase screen on a low balance, and toasts otherwise. A
 * VIP tap closes this dialog and opens VipDialogPay, and analytics events carry the host id with
 * video or photo names chosen by type.
 */
package com.selriria.dranerex.ui.me.info;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.HostPrice;
import com.selriria.dranerex.model.UnlockPrivacyEvent;
import com.selriria.dranerex.ui.coin.GetCoinsActivity;
import com.selriria.dranerex.ui.vip.VipDialogPay;
import com.selriria.dranerex.ui.widget.LoadingDialog;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DialogUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.GuestViewModel;
import com.selriria.dranerex.vm.HostViewModel;
import com.holo.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UnlockPrivacyDialog extends AppCompatDialogFragment {
    private long               targetId;
    /**
     * Type 1 drives the photo texts in the price and tip views; in unlockPrivacy and
     * showVipDialog, 2 selects video and any other value selects photo.
     */
    private int                privacyType;
    private long               privacyId;
    /**
     * Holds the last fetched prices and is set only by a successful loadPrice response.
     */
    private HostPrice          hostPrice;

    @BindView(R.id.unlock_privacy_tv_cost)
    AppCompatTextView          mCostTv;
    @BindView(R.id.unlock_privacy_tv_price)
    AppCompatTextView          mPriceTv;
    @BindView(R.id.unlock_privacy_tv_tips)
    AppCompatTextView          mTipsTv;
    private Unbinder           unbinder;
    private HostViewModel      hostViewModel;
    private GuestViewModel     guestViewModel;

    /**
     * Captured in onCreate and reused for inflation, toasts and intents.
     */
    private Context context;
    private LoadingDialog loadingDialog;
    private VipDialogPay vipDialog;

    public static UnlockPrivacyDialog newInstance(int privacyType, long privacyId, long targetId) {
        Bundle bundle = new Bundle();
        bundle.putInt("privacy_type", privacyType);
        bundle.putLong("privacy_id", privacyId);
        bundle.putLong("tid", targetId);

        UnlockPrivacyDialog dialog = new UnlockPrivacyDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @SuppressLint("StringFormatInvalid")
    private void loadPrice() {
        // The loader goes on the child fragment manager, and dismissLoading removes it once any
        // response arrives.
        loadingDialog = DialogUtils.showLoading(getChildFragmentManager(), getContext().getResources().getString(R.string.loading),false);

        hostViewModel.getHostPrice(targetId).observe(this, response -> {
            // Dismissal happens before the success check, so a failed request does not leave the
            // loader up; the cost then keeps its zero value.
            dismissLoading();

            if (response.succeed()) {
                hostPrice = response.getData();

                // privacy type 1 is a photo, any other a video
                if (1 == privacyType) {
                    // For example, a photo price of 30 shows "30" in the price view and formats 30
                    // into the photo cost string.
                    long photoPrice = hostPrice.getPhotoPrice();
                    mPriceTv.setText(String.valueOf(photoPrice));
                    mCostTv.setText(String.format(getString(R.string.unlock_photo_cost), photoPrice));
                } else {
                    long videoPrice = hostPrice.getVideoPrice();
                    mPriceTv.setText(String.valueOf(videoPrice));
                    mCostTv.setText(String.format(getString(R.string.unlock_video_cost), videoPrice));
                }
            }
        });
    }

    private void unlockPrivacy() {
        // The server code picks the branch: S_OK unlocks, F_BALANCE sends the user to buy coins,
        // and any other code toasts the server message and leaves the dialog open.
        guestViewModel.setPayHostPrivacy(privacyId).observe(this, response -> {
            if (response.getCode() == ResponseCode.S_OK) {
                // Subscribers on the default EventBus learn of the unlock from this event before
                // the dialog closes.
                EventBus.getDefault().post(new UnlockPrivacyEvent());
                dismissAllowingStateLoss();
            }else if(response.getCode() == ResponseCode.F_BALANCE){
                Map<String, Object> map = new HashMap<String, Object>();
                // The host id goes into the event parameters under the key "auchorID" exactly as
                // written.
                map.put("auchorID",targetId);
                if(privacyType==2){
                    EventReporter.getInstance().report(getContext(), AppConstants.CATEGORY_DETAIL, AppConstants.ACTION_PRIVACY, AppConstants.EVENT_VIDEO_RECHARGE, map);
                    // The string passed to newIntent names where the recharge came from, with
                    // separate values for video and photo.
                    startActivity(GetCoinsActivity.newIntent(context, "detail_private_video_recharge"));
                }else{
                    EventReporter.getInstance().report(getContext(), AppConstants.CATEGORY_DETAIL, AppConstants.ACTION_PRIVACY, AppConstants.EVENT_PHOTO_RECHARGE, map);
                    startActivity(GetCoinsActivity.newIntent(context,"details_private_photo_recharge"));
                }
            }else {
                ToastUtils.showShort(context, response.getMsg());
            }
        });
    }

    private void showVipDialog(){
        // Reports a VIP recharge event and opens VipDialogPay, with both names chosen by type: 2
        // uses the video names and any other value the photo names.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("auchorID",targetId);
        if(privacyType==2){
            EventReporter.getInstance().report(getContext(), AppConstants.CATEGORY_DETAIL, AppConstants.ACTION_PRIVACY, AppConstants.EVENT_VIDEO_VIP_RECHARGE, map);
            vipDialog = VipDialogPay.newInstance("detail_private_video_vip_recharge");
            // Shown on the fragment manager that holds this dialog, under the tag "vipDialog".
            vipDialog.show(getFragmentManager(),"vipDialog");
        }else{
            EventReporter.getInstance().report(getContext(), AppConstants.CATEGORY_DETAIL, AppConstants.ACTION_PRIVACY, AppConstants.EVENT_PHOTO_VIP_RECHARGE, map);
            vipDialog = VipDialogPay.newInstance("detail_private_photo_vip_recharge");
            vipDialog.show(getFragmentManager(),"vipDialog");
        }
    }


    @OnClick({ R.id.unlock_privacy_fl_price, R.id.unlock_privacy_fl_vip, R.id.unlock_ll_close })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unlock_privacy_fl_price:
                unlockPrivacy();
                break;
            case R.id.unlock_privacy_fl_vip:
                // This dialog is dismissed first, and then the VIP dialog is shown in its place.
                dismissAllowingStateLoss();
                showVipDialog();
                break;
            case R.id.unlock_ll_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle bundle = getArguments();
        // Arguments are dereferenced without a null check, so the dialog must be built through
        // newInstance.
        privacyType = bundle.getInt("privacy_type");
        privacyId = bundle.getLong("privacy_id");
        targetId = bundle.getLong("tid");
        hostViewModel = ViewModelProviders.of(this).get(HostViewModel.class);
        guestViewModel = ViewModelProviders.of(this).get(GuestViewModel.class);
    }

    @NonNull
    @SuppressLint("StringFormatInvalid")
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View content = View.inflate(context, R.layout.dialog_unlock_privacy, null);
        // Binding fills mCostTv and mTipsTv, which are set just below.
        unbinder = ButterKnife.bind(this, content);

        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(content);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(DisplayUtils.dpToPx(335), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The photo cost text is shown with 0, whatever the type, until loadPrice replaces it.
        mCostTv.setText(String.format(getString(R.string.unlock_photo_cost), 0));

        if (1 == privacyType) {
            mTipsTv.setText(R.string.unlock_photo);
        } else {
            mTipsTv.setText(R.string.unlock_video);
        }

        // The bound views exist before the request starts, so its response can write the prices
        // into them.
        loadPrice();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Adding with commitAllowingStateLoss lets the dialog appear after the host saved its
            // state; an IllegalStateException is only logged.
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.d("UnlockPrivacyDialog", e.getLocalizedMessage());
        }
    }

    private boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isAdded();
    }

    private void dismissLoading() {
        if (isLoadingShowing()) {
            // The loader is dismissed only when it is still attached and CheckUtils.isValid also
            // accepts it.
            if (CheckUtils.isValid(loadingDialog)) {
                loadingDialog.dismissAllowingStateLoss();
            }
        }
    }
}
