/*
 * Shows a paged grid of gifts, and either marks the tapped gift or sends it, depending on the
 * ask-for flag. newInstance packs the call id, anchor id, source, combo flag and gift list (as
 * JSON) into arguments, and initEvents reads them back. loadGifts then builds the pages from that
 * JSON, or fetches the list through the activity-scoped GiftViewModel while a loading view shows.
 * showGifts makes one RecyclerView per page, each with its own GiftEntranceAdapter over the full
 * list, plus one radio indicator per page. Taps reach a shared listener that updates the selection
 * or calls sendGift, and the loopId field is shared across sends so that combo taps carry one id
 * until the combo view hides.
 */
package com.selriria.dranerex.ui.widget.giftview;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.bean.GiftBanner;
import com.selriria.dranerex.bean.GiftItem;
import com.selriria.dranerex.bean.GiftList2;
import com.selriria.dranerex.bean.GiftWrapper;
import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.model.GiftList;
import com.selriria.dranerex.model.GiftSend;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.widget.giftview.adapter.GiftEntranceAdapter;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.IdGenerator;
import com.selriria.dranerex.util.JsonUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.GiftViewModel;
import com.google.gson.reflect.TypeToken;
import com.dranerex.widget.pageMenuLibrary.view.PageLayout;
import com.holo.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowGiftFragment extends BaseFragment {

    @BindView(R.id.layout_page)
    PageLayout layoutPage;
    @BindView(R.id.ll_loading)
    LinearLayoutCompat ll_loading;
    private List<View> pageViews = new ArrayList<>();
    private boolean showCombo;
    private Unbinder unbinder;
    private boolean askFor;
    private List<Gift> gifts;
    private String source;
    private long callId;
    private long anchorId;
    private GiftViewModel viewModel;
    private Long loopId;

    @BindView(R.id.rg_indicator)
    RadioGroup rg_indicator;
    private List<RadioButton> indicators;
    private GiftEntranceAdapter adapter;
    private GiftList giftList;

    /**
     * The gift list travels as a JSON string under giftData, which loadGifts parses back, while
     * the other values are read in initEvents.
     */
    public static ShowGiftFragment newInstance(long callId, long anchorId, String from, boolean showCombo, List<Gift> list, boolean isAsk) {
        Bundle bundle = new Bundle();
        bundle.putLong("call_id", callId);
        bundle.putLong("tid", anchorId);
        bundle.putString("from", from);
        bundle.putBoolean("show_combo", showCombo);
        bundle.putString("giftData", JsonUtils.toJson(list));
        bundle.putBoolean("isAskFor", isAsk);
        ShowGiftFragment fragment = new ShowGiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_gift;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(View view) {
        // The view model is scoped to the activity, so this fragment shares one GiftViewModel
        // instance with the activity and its other fragments.
        viewModel = ViewModelProviders.of(getActivity()).get(GiftViewModel.class);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initEvents() {
        Bundle args = getArguments();
        if (args != null) {
            LogUtils.d("礼物索取测试", "initVariables");
            gifts = args.getParcelableArrayList("gift");
            callId = args.getLong("call_id");
            anchorId = args.getLong("tid");
            source = args.getString("from");
            showCombo = args.getBoolean("show_combo");
            askFor = args.getBoolean("isAskFor");
            args.getInt("CurrentPage");
        }
        loadGifts();
    }

    /**
     * Only a list fetched from the server makes a repeat call return early. A list given in the
     * arguments is parsed and drawn again on each call and always takes priority over fetching.
     */
    private void loadGifts() {
        String listString = getArguments().getString("giftData");
        if (giftList != null) {
            return;
        }
        // When the parsed list fails CheckUtils.isValid, the list is fetched by call id instead.
        List<Gift> listFromJson = JsonUtils.fromJson(listString, new TypeToken<List<Gift>>() {
        }.getType());
        if (CheckUtils.isValid(listFromJson)) {
            showGifts(listFromJson);
        } else {
            showLoading();
            // Observed with the fragment as owner. On success with a gift list that fails the
            // check, nothing is drawn and only the loading view hides.
            viewModel.fetchGiftList(callId).observe(this, response -> {
                hideLoading();
                if (response.succeed()) {
                    giftList = response.getData();
                    List<Gift> gifts = giftList.getGifts();
                    if (CheckUtils.isValid(gifts)) {
                        showGifts(gifts);
                    }
                } else {
                    ToastUtils.showShort(getContext(), response.getMsg());
                }
            });
        }
    }

    private void showLoading() {
        ll_loading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        ll_loading.setVisibility(View.GONE);
    }

    private void showGifts(List<Gift> list) {
        // pageViews is emptied first so each call builds its pages anew.
        pageViews.clear();

        int pageSize = layoutPage.getmRowCount() * layoutPage.getmSpanCount();
        int currentCount = list.size();
        // Worked example: 2 rows by 4 columns gives a pageSize of 8, so 17 gifts give ceil(17 /
        // 8.0) = 3 pages and the last page holds 1 gift.
        int totalPage = ((Double) Math.ceil((currentCount * 1.0) / pageSize)).intValue();

        RecyclerView child;
        for (int i_page = 0; i_page < totalPage; i_page++) {
            child = new RecyclerView(getContext());
            child.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), layoutPage.getmSpanCount());
            child.setLayoutManager(gridLayoutManager);
            final RecyclerView pageView = child;
            // Each page's adapter gets the full list plus its page index and size, and works out
            // its own slice. After the loop the adapter field points at the last page's adapter
            // until a tap replaces it.
            adapter = new GiftEntranceAdapter(getContext(), list, i_page, pageSize, showCombo, new GiftActionListener() {
                @Override
                public void clearLoopId() {
                    loopId = null;
                }

                @Override
                public void onItemClick(int position, Object object) {
                    Gift gift = (Gift) object;
                    // Re-reads the tapped page's adapter so that the adapter later captured by
                    // sendGift belongs to the page the user touched.
                    adapter = (GiftEntranceAdapter) pageView.getAdapter();
                    if (askFor) {
                        LogUtils.d("aaaa", "选中礼物啊");
                        // In ask-for mode nothing is sent; the gift is only stored in the static
                        // GiftDialog.selectedGift.
                        GiftDialog.selectedGift = gift;
                        // position counts within this page and the list holds every page, so the
                        // tapped gift itself is marked and every page is redrawn.
                        for (Gift each : adapter.getData()) {
                            each.setSelect(each == gift);
                        }
                        for (View page : pageViews) {
                            ((RecyclerView) page).getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        if (showCombo) {
                            // The first send of a combo creates a new loopId, and later taps reuse
                            // it until clearLoopId, called when the combo view hides, sets it back
                            // to null.
                            if (loopId == null) loopId = IdGenerator.nextId();
                        }
                        sendGift(position, gift);
                    }
                }
            });
            // Pages start in select mode, so in combo mode a tap goes to the combo view rather
            // than straight to the listener.
            adapter.setSelectMode(true);
            child.setAdapter(adapter);

            pageViews.add(child);
        }
        layoutPage.setViews(getContext(), pageViews);

        indicators = new ArrayList<>();
        // One 5dp indicator with a 7dp left margin is added per page that layoutPage reports after
        // setViews.
        for (int i = 0; i < layoutPage.getPageCount(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            indicators.add(radioButton);
            radioButton.setButtonDrawable(R.drawable.bg_get_coin_indicator);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(5));
            layoutParams.leftMargin = DisplayUtils.dpToPx(7);
            rg_indicator.addView(radioButton, layoutParams);
        }

        // The selected page position is used directly as an index into indicators, which holds one
        // button per page.
        layoutPage.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicators != null && !indicators.isEmpty())
                    indicators.get(position).setChecked(true);
            }
        });
        // 初始化第一页
        if (indicators != null && !indicators.isEmpty())
            indicators.get(0).setChecked(true);
    }

    private void sendGift(int position, Gift gift) {
        // source must be non-null here. The analytics event is skipped only for the chat source,
        // and giftcount is reported as the gift's count plus one.
        if (!source.equals("chat")) {
            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("giftid", gift.getGid());
            eventMap.put("giftcount", gift.getCount() + 1L);
            eventMap.put("auchorid", anchorId);
            eventMap.put("liveid", callId);
            EventReporter.getInstance().report(getContext(), AppConstants.GIFT_EVENT_CATEGORY, AppConstants.GIFT_EVENT_ACTION, AppConstants.GIFT_EVENT_LABEL, eventMap);
        }
        // Gifts flagged for quick sending are also posted on EventBus inside a GiftWrapper.
        if (gift.showQuicklySendView()) {
            GiftWrapper wrapper = new GiftWrapper(gift);
            EventBus.getDefault().post(wrapper);
        }
        // The activity owns this observer, so the result is handled even after this fragment's
        // view is gone; it is removed after its one response. One gift is sent per call, tagged
        // with the loopId current when it is sent, which stays null outside combo mode.
        final GiftEntranceAdapter pageAdapter = adapter;
        final Long sentLoopId = loopId;
        final LifecycleOwner owner = getActivity();
        final LiveData<BaseResponse<GiftSend>> result = viewModel.sendGift(gift.getGid(), callId, anchorId, sentLoopId, 1L);
        result.observe(owner, giftSend -> {
            result.removeObservers(owner);
            gift.setLoopId(sentLoopId);
            GiftItem item = new GiftItem(source);
            item.setGift(gift);
            // On success the page stays in select mode and the jewel value in the response goes to
            // setLastGiftId. Gifts priced 1000 or more, including exactly 1000, also post a
            // GiftList2 event.
            if (giftSend.succeed()) {
                item.setSelected(true);
                pageAdapter.setSelectMode(true);
                GiftSend gs = giftSend.getData();
                viewModel.setLastGiftId(gs.getJewel());
                if (gift.getPrice() >= 1000) {
                    EventBus.getDefault().post(new GiftList2());
                }
            } else {
                // On failure select mode is turned off, so the next tap on that page sends
                // directly. The cancel_combo payload dismisses the combo view stored at that
                // position. A balance error code posts GiftBanner instead of showing a toast.
                item.setSelected(false);
                pageAdapter.setSelectMode(false);
                pageAdapter.notifyItemChanged(position, "cancel_combo");
                if (ResponseCode.F_BALANCE == giftSend.getCode()) {
                    EventBus.getDefault().post(new GiftBanner());
                } else {
                    ToastUtils.showShort(getContext(), giftSend.getMsg());
                }
            }
            // The GiftItem is posted in both cases, and its selected flag tells receivers whether
            // the send succeeded.
            EventBus.getDefault().post(item);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds only when initViews has produced a binding that passes the check.
        if (CheckUtils.isValid(unbinder)) {
            unbinder.unbind();
        }
    }
}
