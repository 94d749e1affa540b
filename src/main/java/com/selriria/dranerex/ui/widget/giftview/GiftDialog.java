/*
 * Bottom-docked gift picker that shows gifts in a GiftView, displays the user's diamond balance
 * and sends gifts through GiftViewModel. onCreate reads the arguments and starts observing the
 * last-gift-id value of the activity-scoped view model. onCreateView binds the views and fills the
 * grid, either from the JSON passed under giftData or from a fetchGiftList call, and
 * onActivityCreated sizes the window. Sending a gift posts GiftItem events on EventBus, stores the
 * new balance in the shared view model on success, and opens a recharge dialog when the balance is
 * too low. A GiftList2 bus event dismisses the dialog.
 */
package com.selriria.dranerex.ui.widget.giftview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.bean.GiftWrapper;
import com.selriria.dranerex.bean.GiftList2;
import com.selriria.dranerex.bean.GiftItem;
import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.model.GiftList;
import com.selriria.dranerex.model.GiftSend;
import com.selriria.dranerex.ui.coin.GetCoinsDialogPay;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.JsonUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.IdGenerator;
import com.selriria.dranerex.vm.GiftViewModel;
import com.selriria.dranerex.widget.DinLightTextView;
import com.google.gson.reflect.TypeToken;
import com.holo.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftDialog extends AppCompatDialogFragment {

    @BindView(R.id.gift_gv_gift)
    GiftView mGiftGv;
    @BindView(R.id.gift_tv_diamond)
    AppCompatTextView mDiamondTv;
    @BindView(R.id.gift_pbr_loading)
    ProgressBar mLoadingPbr;
    /**
     * Gift sent by the ask-for button. It is static, so every GiftDialog instance shares it, and
     * it is never assigned in this class.
     */
    public static Gift selectedGift;

    @BindView(R.id.tv_ask_for_num)
    DinLightTextView tv_ask_for_num;
    @BindView(R.id.tv_ask_for)
    AppCompatTextView tv_ask_for;
    @BindView(R.id.iv_next_left)
    AppCompatImageView iv_next_left;
    @BindView(R.id.iv_next_right)
    AppCompatImageView iv_next_right;
    @BindView(R.id.gift_tv_recharge)
    AppCompatTextView gift_tv_recharge;


    private Unbinder unbinder;
    private FragmentActivity activity;

    /**
     * Set only by a successful fetch in loadGifts. Once it is non-null, later loadGifts calls
     * return without fetching again.
     */
    private GiftList giftList;
    private Gift currentGift;

    /**
     * These fields are copied from the arguments in initArguments and passed unchanged to
     * GiftView.setGifts and to the view model calls.
     */
    private long callId;
    private long targetId;
    private String from;
    private boolean showCombo;
    private boolean isAskFor;

    /**
     * Kept in a field so onDestroyView can remove this same instance from getLastGiftId.
     */
    private Observer<Long> diamondObserver;

    private DialogInterface.OnCancelListener cancelListener;
    private GiftViewModel viewModel;

    /**
     * Created lazily on the first sendGift and reused by every later send from this instance, so
     * all sends from one dialog carry the same loopId.
     */
    private Long loopId;
    /**
     * Quantity for the ask-for button. It starts at 1 and is changed by the left and right arrows.
     */
    private int askForCount = 1;

    /**
     * Created lazily by showRechargeDialog and then reused, so later calls show the same recharge
     * dialog.
     */
    private GetCoinsDialogPay coinsDialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // The dialog already exists at this point in the lifecycle, so its window can be resized
        // and repositioned here.
        Window window = dialog.getWindow();
        //下面这句代码用于改变底部对话框的显示高度
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(382));
        // With the line above, the window is full width, 382dp tall and pinned to the bottom edge.
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // This runs only when the dialog is cancelled, such as by back press or an outside touch,
        // and not on a programmatic dismiss.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before any view exists, lets GiftList2 dismiss events arrive from
        // creation until onDestroyView unregisters.
        EventBus.getDefault().register(this);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogNoDim);
        // Must run after super.onCreate, because it needs getActivity for the activity-scoped view
        // model and uses this fragment as the LiveData owner.
        initArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the activity captured in initArguments instead of the supplied inflater,
        // and with no parent.
        View contentView = View.inflate(activity, R.layout.dialog_gift, null);
        // Binding must happen before resetViews and loadGifts, because both touch the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        resetViews();
        loadGiftsStep();
        setup();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer's owner is the fragment, not its view, so it stays registered across view
        // teardown unless it is removed here explicitly.
        if (viewModel != null && diamondObserver != null) {
            viewModel.getLastGiftId().removeObserver(diamondObserver);
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * One handler serves the recharge link, both arrows and the ask-for button, and dispatches on
     * the view id.
     */
    @OnClick
    void onRechargeClick(View view) {
        switch (view.getId()) {
            case R.id.gift_tv_recharge:
                // Skipped while the activity is finishing, so no child dialog opens on a closing
                // screen.
                if (!getActivity().isFinishing()) {
                    LogUtils.d("===================", from);
                    // Only "call" picks the live-gift source string and the call report, and any
                    // other value uses the chat ones. Unlike showRechargeDialog, this path builds
                    // a new recharge dialog on every tap.
                    if (from.equals("call")) {
                        EventReporter.getInstance().report(getContext(), AppConstants.REPORT_CATEGORY, AppConstants.REPORT_ACTION, AppConstants.REPORT_CALL_RECHARGE, null);
                        GetCoinsDialogPay
                                .newInstance("liveGift_Recharge_true")
                                .show(getChildFragmentManager(), "getCoinsDialog");
                    } else {
                        GetCoinsDialogPay.newInstance("message_send_gift_recharge").show(getChildFragmentManager(), "getCoinsDialog");
                        EventReporter.getInstance().report(getContext(), AppConstants.REPORT_CATEGORY, AppConstants.REPORT_ACTION, AppConstants.REPORT_CHAT_RECHARGE, null);
                    }
                }
                break;
            case R.id.iv_next_left:
                // This is a pre-decrement. From 2 the count becomes 1, the text shows 1 and the
                // left arrow is hidden. If the count reaches 0, the method returns before the text
                // or arrow change.
                if (--askForCount <= 0) {
                    return;
                }
                tv_ask_for_num.setText("" + askForCount);
                if (askForCount <= 1) {
                    iv_next_left.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_next_right:
                // There is no upper bound. For example, from 1 a tap gives 2 and shows the left
                // arrow again.
                askForCount += 1;
                tv_ask_for_num.setText("" + askForCount);
                if (askForCount > 1) {
                    iv_next_left.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_ask_for:
                // Sends the static selectedGift, not currentGift, with the chosen quantity.
                sendGift(selectedGift, askForCount);
                break;
            default:
                break;
        }

    }

    /**
     * Sets the default state: balance and recharge link visible, and the ask-for quantity, button
     * and right arrow hidden. The left arrow keeps whatever the layout gives it.
     */
    private void resetViews() {
        mDiamondTv.setVisibility(View.VISIBLE);
        gift_tv_recharge.setVisibility(View.VISIBLE);

        tv_ask_for_num.setVisibility(View.GONE);
        tv_ask_for.setVisibility(View.GONE);
        iv_next_right.setVisibility(View.GONE);
    }


    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The fragment adds itself with commitAllowingStateLoss, so showing after the host saved
        // its state does not throw. Any IllegalStateException from the transaction is logged and
        // the dialog is not shown.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException exception) {
            LogUtils.d("GiftDialog", exception.getLocalizedMessage());
        }
    }

    private void loadGiftsStep() {
        loadGifts();

    }

    /**
     * Any GiftList2 posted on the default bus closes this dialog on the main thread, and the
     * event's contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dimissEvent(GiftList2 event) {
        dismissAllowingStateLoss();
    }

    private void setup() {

    }

    private void loadGifts() {
        // Reads the gift JSON under giftData, the same key that GiftDialogFragment.newInstance
        // writes.
        String arguments = getArguments().getString("giftData");
        if (giftList != null) {
            return;
        }
        List<Gift> gifts = JsonUtils.fromJson(arguments, new TypeToken<List<Gift>>() {
        }.getType());
        // With a non-empty passed list, the grid is filled at once and the fetch only supplies the
        // balance. Otherwise the spinner shows until the fetched list arrives.
        if (CheckUtils.isValid(gifts)) {
            mGiftGv.setGifts(getChildFragmentManager(), getLifecycle(), gifts, callId, targetId, from, showCombo, isAskFor);
            mLoadingPbr.setVisibility(View.GONE);
            viewModel.fetchGiftList(callId).observe(this, response -> {
                if (response.succeed()) {
                    giftList = response.getData();
                    long diamond = giftList.getJewel();
                    mDiamondTv.setText(String.valueOf(diamond));
                } else {
                    ToastUtils.showShort(activity, response.getMsg());
                }
            });
            // In both branches the first gift becomes currentGift.
            currentGift = gifts.get(0);
            gifts.get(0).getGid();
        } else {
            mLoadingPbr.setVisibility(View.VISIBLE);
            // Observed with the fragment as owner, so the callback can still fire while the
            // fragment exists, even after its view is gone.
            viewModel.fetchGiftList(callId).observe(this, response -> {
                mLoadingPbr.setVisibility(View.GONE);
                if (response.succeed()) {
                    giftList = response.getData();
                    long jewel = giftList.getJewel();
                    List<Gift> gs = giftList.getGifts();
                    // If the fetch succeeds with an empty list, the grid stays unfilled but the
                    // balance is still shown.
                    if (CheckUtils.isValid(gs)) {
                        currentGift = gs.get(0);
                        gs.get(0).getGid();
                        mGiftGv.setGifts(getChildFragmentManager(), getLifecycle(), gs, callId, targetId, from, showCombo, isAskFor);
                    }
                    mDiamondTv.setText(String.valueOf(jewel));
                } else {
                    ToastUtils.showShort(activity, response.getMsg());
                }
            });
        }
    }

    private void showRechargeDialog() {
        // Created once, with a source string chosen by from. The matching report is sent only at
        // creation, so later calls reuse the dialog without reporting again.
        if (coinsDialog == null) {
            if (from.equals("call")) {
                coinsDialog = GetCoinsDialogPay.newInstance("liveGift_Recharge_true");
                EventReporter.getInstance().report(getContext(), AppConstants.REPORT_CATEGORY, AppConstants.REPORT_ACTION, AppConstants.REPORT_CALL_RECHARGE, null);
            } else {
                coinsDialog = GetCoinsDialogPay.newInstance("message_send_gift_recharge");
                EventReporter.getInstance().report(getContext(), AppConstants.REPORT_CATEGORY, AppConstants.REPORT_ACTION, AppConstants.REPORT_CHAT_RECHARGE, null);
            }
        }
        // The isAdded check stops the same fragment from being added a second time while it is
        // already showing.
        if (!coinsDialog.isAdded()) {
            coinsDialog.show(getChildFragmentManager(), "getCoinsDialog");
        }
    }

    private void initArguments() {
        // The activity is attached by onCreate, so it is available here. It is also used later to
        // inflate the view.
        activity = getActivity();
        Bundle arguments = getArguments();
        // With no arguments, the ids stay 0, the flags stay false and from stays null.
        if (arguments != null) {
            callId = arguments.getLong("call_id");
            targetId = arguments.getLong("tid");
            from = arguments.getString("from");
            showCombo = arguments.getBoolean("show_combo");
            isAskFor = arguments.getBoolean("isAskFor");
        }
        diamondObserver = createDiamondObserver();
        // Scoped to the activity, so this dialog shares the GiftViewModel and its last-gift-id
        // value with any other fragment that gets it from the same activity, as GiftDialogFragment
        // does.
        viewModel = ViewModelProviders.of(activity).get(GiftViewModel.class);
        // The value carried here is a balance: sendGift stores the response's jewel count in it,
        // and this observer prints it.
        viewModel.getLastGiftId().observe(this, diamondObserver);
    }

    private Observer<Long> createDiamondObserver() {
        Observer<Long> observer = diamond -> {
            // The null check is needed because the observer lives as long as the fragment and can
            // fire after the views are unbound.
            if (mDiamondTv != null) {
                mDiamondTv.setText(String.valueOf(diamond));
            }
        };
        return observer;
    }

    private void sendGift(Gift gift, int count) {
        LogUtils.d("fsafgkjdsaghfk", "sagjfk");
        if (loopId == null) {
            loopId = IdGenerator.nextId();
        }
        // Gifts that use the quick-send view announce it with a GiftWrapper event before the
        // request is made.
        if (gift.showQuicklySendView()) {
            EventBus.getDefault()
                    .post(new GiftWrapper(gift));
        }
        // The callback runs on each emission of the returned LiveData, with the fragment as owner.
        viewModel.sendGift(gift.getGid(), callId, targetId, loopId, count).observe(this, response -> {
            // loopId is stamped on the gift when the response arrives, whether it succeeded or
            // failed.
            gift.setLoopId(loopId);
            GiftItem item = new GiftItem(from);
            item.setGift(gift);
            if (response.succeed()) {
                item.setSelected(true);
                GiftSend giftSend = response.getData();
                // Pushes the new jewel balance into the shared LiveData, which updates mDiamondTv
                // through diamondObserver and reaches every other observer of that value.
                viewModel.setLastGiftId(giftSend.getJewel());
            } else {
                item.setSelected(false);
                // An insufficient-balance code opens the recharge dialog instead of a toast. Any
                // other failure shows the server message.
                if (ResponseCode.F_BALANCE == response.getCode()) {
                    showRechargeDialog();
                } else {
                    ToastUtils.showShort(activity, response.getMsg());
                }
            }
            // one event per gift sent
            for (int i = 0; i < count; i++) {
                // The same item object is posted count times, so a count of 3 posts it three
                // times, even when the send failed. Subscribers can read its selected flag to tell
                // success from failure.
                EventBus.getDefault()
                        .post(item);
            }
        });
    }

}
