/*
 * Shows one page of gifts in a four-column grid and either sends or selects a gift when it is
 * tapped. initData reads the page's gifts and flags from the arguments written by newInstance,
 * builds the GiftAdapter and takes the activity-scoped GiftViewModel; initViews then binds the
 * RecyclerView and attaches that adapter. In ask-for mode a tap marks a single gift and stores it
 * in GiftDialog.selectedGift, which setUserVisibleHint uses to mark it again when the page is
 * shown. In any other mode a tap sends the gift through the view model, and the response drives
 * the combo state, the EventBus posts and the recharge dialog.
 */
package com.selriria.dranerex.ui.widget.giftview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.bean.GiftItem;
import com.selriria.dranerex.bean.GiftWrapper;
import com.selriria.dranerex.bean.GiftList2;
import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.model.GiftSend;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.coin.GetCoinsDialogPay;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.IdGenerator;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.GiftViewModel;
import com.holo.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftFragment extends BaseFragment {
    @BindView(R.id.gift_rv_gift)
    RecyclerView mGiftRv;

    private FragmentActivity activity;
    private Unbinder unbinder;
    private GridLayoutManager layoutManager;
    /**
     * The gifts of this page, taken from the arguments. Each Gift object carries the select flag
     * that the adapter shows.
     */
    private List<Gift> gifts;

    private long callId;
    private long anchorId;
    /**
     * Combo id shared by consecutive sends. It is null when no combo is running, is set on the
     * first tap when showCombo is on, and is cleared by onCancel.
     */
    private Long loopId;
    /**
     * Origin of the gift panel. "chat" picks the chat report label and skips the live send report;
     * any other value takes the live path.
     */
    private String from;
    private boolean showCombo;
    private GiftAdapter adapter;
    private GiftSelectListener listener;
    private boolean isAskFor = false;
    private GiftViewModel viewModel;
    /**
     * Created on first need and then reused, so each fragment holds at most one recharge dialog.
     */
    private GetCoinsDialogPay rechargeDialog;
    private int currentPage;

    /**
     * from must be non-null, because equals is called on it. The report event fires only when the
     * dialog is first created, not on each later show.
     */
    private void showRechargeDialog() {
        if (rechargeDialog == null) {
            if (this.from.equals("chat")) {
                rechargeDialog = GetCoinsDialogPay.newInstance("message_send_gift_recharge");
                EventReporter.getInstance().report(getContext(),
                        AppConstants.REPORT_CATEGORY, AppConstants.ACTION_RECHARGE,
                        AppConstants.LABEL_CHAT_GIFT_RECHARGE, null);
            } else {
                rechargeDialog = GetCoinsDialogPay.newInstance("liveGift_Recharge_true");
                EventReporter.getInstance().report(getContext(),
                        AppConstants.REPORT_CATEGORY, AppConstants.ACTION_RECHARGE,
                        AppConstants.LABEL_LIVE_GIFT_RECHARGE, null);
            }
        }
        // The isAdded check keeps the same dialog instance from being shown again while it is
        // already attached.
        if (!rechargeDialog.isAdded()) {
            rechargeDialog.show(getChildFragmentManager(), "getCoinsDialog");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {//选中的礼物移动到下页时候依然保持状态
            // When the page is hidden in ask-for mode, each selected gift on it is handed to
            // listener, if a listener is set, and the grid is redrawn.
            if (isAskFor && CheckUtils.isValid(gifts)) {
                for (int i = 0; i < gifts.size(); i++) {
                    if (gifts.get(i).isSelect() && CheckUtils.isValid(listener)) {
                        listener.onGiftSelected(gifts.get(i));
                    }
                }
                if (CheckUtils.isValid(adapter)) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {//切换礼物Tab时候，重新选择之前选中的礼物
            // GiftDialog.selectedGift must be set before the page becomes visible in ask-for mode,
            // because getGid is called on it, and adapter must exist as well. A gift is marked
            // again only when its gid matches; all the others are cleared.
            if (isAskFor && CheckUtils.isValid(gifts)) {
                for (int i = 0; i < gifts.size(); i++) {
                    if (GiftDialog.selectedGift.getGid() == gifts.get(i).getGid()) {
                        gifts.get(i).setSelect(true);
                    } else {
                        gifts.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void sendGift(int position, Gift gift) {
        // Only non-chat sends are reported. giftcount is the gift's count plus one, so a count of
        // 2 is reported as 3.
        if (!from.equals("chat")) {
            Map<String, Object> map = new HashMap<>();
            map.put("giftid", gift.getGid());
            map.put("giftcount", gift.getCount() + 1L);
            map.put("auchorid", anchorId);
            map.put("liveid", callId);
            EventReporter.getInstance().report(getContext(),
                    AppConstants.REPORT_CATEGORY, AppConstants.ACTION_SEND_GIFT,
                    AppConstants.LABEL_LIVE_SEND_GIFT, map);
        }

        if (gift.showQuicklySendView()) {//快速连击礼物
            // The GiftWrapper is posted before the request, so it goes out even if the send then
            // fails.
            EventBus.getDefault().post(new GiftWrapper(gift));
        }
        // Each request sends one gift. The response is observed with this fragment as the
        // lifecycle owner.
        viewModel.sendGift(gift.getGid(), callId, anchorId, loopId, 1L).observe(this, response -> {
            // loopId is read when the response arrives, not when the tap happened, so an onCancel
            // in between leaves the gift with a null loop id.
            gift.setLoopId(loopId);
            GiftItem giftItem = new GiftItem(from);
            giftItem.setGift(gift);
            if (response.succeed()) {//礼物发送成功
                giftItem.setSelected(true);
                adapter.setMultiSelect(true);
                // getData must be non-null on success. Its jewel value is passed to setLastGiftId.
                GiftSend giftSend = response.getData();
                viewModel.setLastGiftId(giftSend.getJewel());
                // Gifts priced at 1000 or more also post GiftList2, as ShowGiftFragment does.
                if (gift.getPrice() >= 1000) {
                    EventBus.getDefault().post(new GiftList2());
                }
            } else {
                //隐藏连击View
                giftItem.setSelected(false);
                adapter.setMultiSelect(false);
                // Only the tapped row is updated, using the "cancel_combo" payload instead of a
                // full rebind.
                adapter.notifyItemChanged(position, "cancel_combo");
                if (ResponseCode.F_BALANCE == response.getCode()) {//礼物余额不足
                    showRechargeDialog();
                } else {
                    ToastUtils.showShort(activity, response.getMsg());
                }
            }
            // A GiftItem is posted for every response, success or failure. It carries from, the
            // gift and the selected flag set above.
            EventBus.getDefault().post(giftItem);
        });
    }

    /**
     * The Bundle keys written here must match the ones initData reads. GiftView passes page
     * numbers starting at 1.
     */
    public static GiftFragment newInstance(ArrayList<Gift> gifts, long callId, long anchorId, String from, boolean showCombo, boolean isAskFor, int currentPage) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("gift", gifts);
        args.putLong("call_id", callId);
        args.putLong("tid", anchorId);
        args.putString("from", from);
        args.putBoolean("show_combo", showCombo);
        args.putBoolean("isAskFor", isAskFor);
        args.putInt("CurrentPage", currentPage);

        GiftFragment fragment = new GiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // activity is kept for the toast in sendGift and as the scope of the view model below.
        activity = getActivity();
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults, which leaves gifts and from null.
        if (bundle != null) {
            LogUtils.d("礼物索取测试", "initVariables");
            gifts = bundle.getParcelableArrayList("gift");
            callId = bundle.getLong("call_id");
            anchorId = bundle.getLong("tid");
            from = bundle.getString("from");
            showCombo = bundle.getBoolean("show_combo");
            isAskFor = bundle.getBoolean("isAskFor");
            currentPage = bundle.getInt("CurrentPage");
        }
        // showCombo is given to the adapter both as a constructor argument and as the starting
        // multi-select flag; sendGift later switches multi-select on or off for each response.
        adapter = new GiftAdapter(showCombo);
        adapter.setMultiSelect(showCombo);
        adapter.setNewData(gifts);
        adapter.setListener(new GiftAdapter.OnGiftActionListener() {

            @Override
            public void onGiftSelected(int position, Gift gift) {
                // Ask-for mode allows a single selection: every other item is cleared, and the
                // tapped one is stored in the static GiftDialog.selectedGift, which all pages
                // share.
                if (isAskFor) {
                    LogUtils.d("aaaa", "选中礼物啊");
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (i != position) {
                            adapter.getData().get(i).setSelect(false);
                        } else {
                            adapter.getData().get(i).setSelect(true);
                            GiftDialog.selectedGift = adapter.getData().get(i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // With showCombo on, the first tap creates a loopId and later taps reuse it
                    // until onCancel resets it, so one combo run shares one id. With showCombo
                    // off, loopId stays null.
                    if (showCombo && loopId == null) {
                        loopId = IdGenerator.nextId();
                    }
                    dispatchGift(position, gift);
                }
            }

            @Override
            public void onCancel() {
                loopId = null;
            }
        });

        // The view model is scoped to the activity, so every gift page of that activity gets the
        // same GiftViewModel instance.
        viewModel = ViewModelProviders.of(activity).get(GiftViewModel.class);
    }

    private void dispatchGift(int position, Gift gift) {
        sendGift(position, gift);
    }

    @Override
    protected void initViews(View view) {
        // The Unbinder returned here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Four columns, so a full page of eight gifts fills two rows.
        layoutManager = new GridLayoutManager(getContext(), 4);
        mGiftRv.setLayoutManager(layoutManager);
        // Uses the adapter built in initData, which must already have run.
        mGiftRv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Callback that receives each gift still selected when a page is hidden in ask-for mode.
     */
    public interface GiftSelectListener {
        void onGiftSelected(Gift gift);
    }
}
