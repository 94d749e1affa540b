/*
 * Runs a card-matching screen. Once a match reset succeeds, it gathers a batch of matched users
 * from repeated single fetches, shows them as a stacked card list, and lets the user either drop
 * the top card or call that user. The fetch path and the removal path share matchUsers,
 * requestCount, swipedCount and matchesReady. After three removals those values are reset and a
 * new batch is fetched. Liking checks camera and microphone permissions, then opens the caller
 * screen for the first user and closes this one. A no-balance code from the reset instead shows a
 * payment dialog, and closing that dialog ends the screen.
 */
package com.selriria.dranerex.ui.match.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.model.MatchUser;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.call.CallActivity;
import com.selriria.dranerex.ui.dialogaction.DialogActionListener;
import com.selriria.dranerex.ui.dialogaction.OnCloseListener;
import com.selriria.dranerex.ui.match.adapter.MatchCardAdapter;
import com.selriria.dranerex.ui.match.widget.CardItemTouchCallBack;
import com.selriria.dranerex.ui.match.widget.SwipeCardConfig;
import com.selriria.dranerex.ui.match.widget.SwipeCardLayoutManager;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.PermissionUtils;
import com.selriria.dranerex.util.StatusBarUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.ViewAnimations;
import com.selriria.dranerex.vm.GuestViewModel;
import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class MatchActivityDisuse extends BaseActivity {

    @BindView(R.id.called_siv_connect)
    SVGAImageView calledSivConnect;
    @BindView(R.id.called_iv_avatar)
    AppCompatImageView calledIvAvatar;
    @BindView(R.id.fl_calling)
    FrameLayout flCalling;
    private GuestViewModel guestViewModel;
    private Unbinder unbinder;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ry_card)
    RecyclerView ryCard;
    @BindView(R.id.iv_no_like)
    AppCompatImageView ivNoLike;
    @BindView(R.id.iv_like)
    AppCompatImageView ivLike;
    @BindView(R.id.fl_match_success)
    FrameLayout flMatchSuccess;

    private SwipeCardLayoutManager swipeLayoutManager;
    private MatchCardAdapter matchCardAdapter; //适配器
    private CardItemTouchCallBack cardItemTouchCallBack; //卡片滑动过程对象
    @BindView(R.id.layout_titleBar)
    TitleBarLayout layout_titleBar;
    private MatchCallNoBalanceDialogFramentPay noBalanceDialog;

    /**
     * Cards of the current batch in display order. Index 0 is the top card: startCallActivity
     * reads it and onCardRemoved removes it.
     */
    private List<MatchUser> matchUsers = new ArrayList<>();
    /**
     * True once a batch has been collected. While it is true, loadMatchUsers does nothing;
     * onCardRemoved clears it before fetching again.
     */
    private boolean matchesReady = false;
    /**
     * Counts successful fetch responses in the current batch. requestMatchUser reads it to decide
     * whether to fetch again.
     */
    private int requestCount = 0;

    /**
     * A call needs both camera and audio recording. The request made with these permissions uses
     * code 100, which onRequestPermissionsResult checks.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Counts cards removed since the last batch was loaded; the third removal triggers a reload.
     */
    private int swipedCount = 0;

    /**
     * Builds two user records from the top card and opens the caller screen with them. Any
     * exception inside is caught and nothing further happens.
     */
    private void startCallActivity() {

        try {
            // With no cards there is nobody to call, so nothing opens.
            if (!CheckUtils.isNotEmpty(matchUsers)) {
                return;
            }
            // ChatUser and UserBase receive the same id, name and head image of matchUsers' first
            // entry; only the setter names differ.
            ChatUser chatUser = new ChatUser();
            chatUser.setId(matchUsers.get(0).getDranerexUser().getUserId());
            chatUser.setName(matchUsers.get(0).getDranerexUser().getName());
            chatUser.setAvatar(matchUsers.get(0).getDranerexUser().getHead());
            UserBase base = new UserBase();
            base.setUid(matchUsers.get(0).getDranerexUser().getUserId());
            base.setAvatar(matchUsers.get(0).getDranerexUser().getHead());
            base.setName(matchUsers.get(0).getDranerexUser().getName());
            // Passes the top user's price and an empty final argument. finish() takes this screen
            // off the back stack, so returning from the call does not come back here.
            startActivity(CallActivity.newCallerIntent(this, base, matchUsers.get(0).getPrice(), chatUser, ""));
            finish();
        } catch (Exception e) {

        }


    }

    /**
     * Starts a new batch only when none is ready. Clearing first means responses append to an
     * empty list.
     */
    private void loadMatchUsers() {
        if (!matchesReady) {
            matchUsers.clear();
            requestMatchUser();
        }
    }

    /**
     * Wires the RecyclerView with the swipe layout manager, the card adapter and a touch callback.
     * matchCardAdapter must exist before onCardRemoved or requestMatchUser touch it.
     */
    private void setupCardStack() {
        SwipeCardConfig.initConfig(getHostActivity());
        swipeLayoutManager = new SwipeCardLayoutManager();
        ryCard.setLayoutManager(swipeLayoutManager);
        //关闭item的更新动画
        ((SimpleItemAnimator) ryCard.getItemAnimator()).setSupportsChangeAnimations(false);
        matchCardAdapter = new MatchCardAdapter(getHostActivity());
        ryCard.setAdapter(matchCardAdapter);
        // The callback's confirm path removes the top card and its cancel path acts like the like
        // button, so the touch callback ends in the same two paths as the buttons.
        cardItemTouchCallBack = new CardItemTouchCallBack(ryCard, matchCardAdapter, new DialogActionListener() {
            @Override
            public void onConfirm() {
                onCardRemoved();
            }

            @Override
            public void onCancel() {
                onLikeClicked();
            }
        });
        new ItemTouchHelper(cardItemTouchCallBack).attachToRecyclerView(ryCard);
    }

    /**
     * Drops the top card, always at index 0. The adapter is told about the removal before the list
     * entry goes, and the two logged sizes show whether adapter data and matchUsers still agree.
     */
    private void onCardRemoved(){
        matchCardAdapter.notifyItemRemoved(0);
        matchUsers.remove(0);
        swipedCount++;
        LogUtils.d("匹配", "适配器数据大小: " + matchCardAdapter.getData().size());
        LogUtils.d("匹配", "currentMatchUser的大小: " + matchUsers.size());
        // Example: three removals in a row bring swipedCount from 0 to 3. The counters and
        // matchesReady are then reset, the calling view shows, and loadMatchUsers fetches a fresh
        // batch. Removals one and two only keep the match view visible.
        if (swipedCount == 3) {
            LogUtils.d("匹配", "重新请求新的卡片数据");
            flCalling.setVisibility(View.VISIBLE);
            flMatchSuccess.setVisibility(View.GONE);
            requestCount = 0;
            swipedCount = 0;
            matchesReady = false;
            loadMatchUsers();
        } else {
            flCalling.setVisibility(View.GONE);
            flMatchSuccess.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each call observes one fetch. The handler decides before incrementing requestCount, so
     * handlers that see 0 or 1 start another fetch, and one that sees 2 or more marks the batch
     * ready and hands the list to the adapter. A full batch therefore takes three successful
     * responses.
     */
    private void requestMatchUser() {
        guestViewModel.fetchMatchUser().observe(this, new Observer<BaseResponse<MatchUser>>() {
            @Override
            public void onChanged(BaseResponse<MatchUser> response) {
                // A failed response shows the calling view and a toast. It neither increments
                // requestCount nor fetches again, so the batch stays incomplete and matchesReady
                // stays false.
                if (response.succeed()) {

                    flMatchSuccess.setVisibility(View.VISIBLE);
                    flCalling.setVisibility(View.GONE);

                    //请求到的每条数据需要显示在卡片里面
                    if (CheckUtils.isNotEmpty(response.getData())) {
                        // A response with empty data adds no card but still counts toward the
                        // three responses, so a batch can hold fewer than three cards.
                        matchUsers.add(response.getData());
                    }
                    if (requestCount < 2) {
                        //请求不足三次则继续请求
                        requestMatchUser();
                    } else if (requestCount >= 2) {
                        matchesReady = true;
                        // If all three responses were empty, the adapter is not given data, even
                        // though matchesReady is now true.
                        if (CheckUtils.isNotEmpty(matchUsers)) {
                            //显示卡片
                            matchCardAdapter.setData(matchUsers);
                        }
                    }
                    requestCount++;

                } else {
                    flMatchSuccess.setVisibility(View.GONE);
                    flCalling.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(getHostActivity(), response.getMsgI18n());
                }
            }
        });
    }

    /**
     * Handles the like, dislike and match-success back buttons. Dislike animates before removal,
     * so the list changes only when the animation ends.
     */
    @OnClick({R.id.iv_like, R.id.iv_no_like, R.id.iv_match_success_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_match_success_back:
                finish();
                break;
            case R.id.iv_like:
                onLikeClicked();
                break;
            case R.id.iv_no_like:
                // Slides out the view at adapter position 0, the top card.
                ViewAnimations.slideOutAnimation(swipeLayoutManager.findViewByPosition(0), new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //若还有第二张卡片，先对其播放动画
                        if (matchUsers.size() > 1){
                            // When a second card exists, it plays a bounce first and the removal
                            // waits for that bounce to end. With one card left, the removal
                            // happens right away.
                            ViewAnimations.scaleBounce(swipeLayoutManager.findViewByPosition(1), new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    onCardRemoved();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }else {
                            onCardRemoved();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }, getHostActivity());


                break;
        }
    }

    /**
     * Starts the call directly if both permissions are held. Otherwise it asks for them with code
     * 100 and continues in onRequestPermissionsResult.
     */
    private void onLikeClicked() {
        if (PermissionUtils.hasPermissions(this, permissions)) {
            startCallActivity();
        } else {
            PermissionUtils.requestPermissions(this, permissions, 100);
        }

    }


    /**
     * svga动画
     */
    private void loadMatchAnimation() {
        Object parserCompanion = SVGAParser.Companion;
        SVGAParser parser = new SVGAParser(getHostActivity());
        // Parsing completes through the callback. A parse error leaves the animation view empty.
        parser.decodeFromAssets("svga/match.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // unbind sets this field to null, so a parse that finishes after onDestroy skips
                // the view.
                if (calledSivConnect != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    calledSivConnect.setImageDrawable(drawable);
                    calledSivConnect.startAnimation();
                }
            }

            @Override
            public void onError() {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and closes the no-balance dialog if it is showing. Dismissing
        // with state loss allowed keeps this from failing after state has been saved.
        if (CheckUtils.isNotEmpty(unbinder)) {
            unbinder.unbind();
        }
        if (CheckUtils.isNotEmpty(noBalanceDialog)) {
            noBalanceDialog.dismissAllowingStateLoss();
            noBalanceDialog = null;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_match;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // The @BindView fields stay null until this binding runs.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100 is handled. If any permission is denied, the app settings screen opens
        // instead of the call.
        if (requestCode == 100) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                startCallActivity();
            } else {
                PermissionUtils.openAppSettings(this);
            }
        }
    }

    @Override
    protected void initViews() {
        ImageLoader.Builder builder = new ImageLoader.Builder(getHostActivity());
        builder.setCircleCrop(true);
        // Shows the signed-in user's own avatar, cropped to a circle, on the calling view.
        builder.build().load(UserSession.getInstance().getUser().getAvatar(), calledIvAvatar);
        loadMatchAnimation();

        //初始化卡片列表
        setupCardStack();

        guestViewModel = ViewModelProviders.of(this).get(GuestViewModel.class);
        // Cards are fetched only after the reset reply arrives. The F_BALANCE code shows the
        // payment dialog instead, and any other code, failures included, goes on to
        // loadMatchUsers.
        guestViewModel.resetMatch().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                if (response.getCode() == ResponseCode.F_BALANCE) {
                    // The dialog is created with cancelable false, so only its close button
                    // dismisses it, and that button finishes this screen.
                    noBalanceDialog = MatchCallNoBalanceDialogFramentPay.newInstance(getSupportFragmentManager(),false);
                    noBalanceDialog.setCloseListener(new OnCloseListener() {
                        @Override
                        public void onClose() {
                            finish();
                        }
                    });
                } else {
                    loadMatchUsers();
                }
            }
        });
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        StatusBarUtils.setLightMode(this,false);
        // On API 23 and above, status-bar fitting is applied to both title views.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.fitStatusBar(getHostActivity(), rlTitle);
            StatusBarUtils.fitStatusBar(getHostActivity(), layout_titleBar);
        }
    }


}
