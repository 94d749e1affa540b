/*
 * Shows the signed-in host's profile page: name, short id, avatar, fan and follow counts, album
 * counts, and notices when a name or avatar is under audit or rejected. initViews binds the views
 * and hooks pull-to-refresh to loadUserInfo, initData reads the session user and the
 * UserViewModel, and onResume also calls loadUserInfo, so data is fetched again each time the page
 * returns. Each response fills userInfo, which the click handler needs before it opens the
 * profile, edit, album or settings screens. A response also writes albums to AlbumCache, stores
 * userInfo in UserSession and posts on the default EventBus, while a shared static flag in
 * AppConstants decides whether the host guide callback may run.
 */
package com.selriria.dranerex.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.bean.GiftRecord;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.Album;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.UserHost;
import com.selriria.dranerex.model.UserInfo;
import com.selriria.dranerex.model.manager.AlbumCache;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.me.album.AlbumActivity;
import com.selriria.dranerex.ui.me.info.ContactActivity;
import com.selriria.dranerex.ui.me.info.UserInfoActivity;
import com.selriria.dranerex.ui.me.info.UserInfoEditActivity;
import com.selriria.dranerex.ui.setting.SettingActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.UserViewModel;
import com.holo.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 主播
 */
public class HostMeFragment extends BaseFragment {

    @BindView(R.id.host_me_sl_refresh)
    SwipeRefreshLayout mRefreshSl;
    @BindView(R.id.host_me_iv_avatar)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.host_me_tv_username)
    AppCompatTextView mUsernameTv;
    @BindView(R.id.host_me_tv_uid)
    AppCompatTextView mUidTv;
    @BindView(R.id.host_me_tv_fans_count)
    AppCompatTextView mFansCountTv;
    @BindView(R.id.host_me_tv_follow_count)
    AppCompatTextView mFollowCountTv;
    @BindView(R.id.host_me_tv_public_album_count)
    AppCompatTextView mPublicAlbumCountTv;
    @BindView(R.id.host_me_tv_private_album_count)
    AppCompatTextView mPrivateAlbumCountTv;

    /**
     * Notice under the avatar, driven by userHost's head status; its name counterpart below
     * follows the host name status.
     */
    @BindView(R.id.tv_host_audit_under_view)
    AppCompatTextView tv_host_audit_under_view;
    @BindView(R.id.tv_host_audit_under_name_view)
    AppCompatTextView tv_host_audit_under_name_view;

    /**
     * Set in initViews and released in onDestroyView.
     */
    private Unbinder unbinder;
    private Context context;
    private UserViewModel userViewModel;
    /**
     * Session user read once in initData; its uid drives every request and its short id fills
     * mUidTv.
     */
    private User user;
    /**
     * Null until a successful response supplies it; the clicks that read it do nothing while it is
     * null.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_host_me;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        context = getContext();
        user = UserSession.getInstance().getUser();
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
    }

    @Override
    protected void initEvents() {
        // The spinner starts on and is turned off by the first response in loadUserInfo, whether
        // it succeeded or failed.
        mRefreshSl.setRefreshing(true);
    }

    @OnClick({
            R.id.host_me_iv_avatar, R.id.host_me_ll_userinfo, R.id.host_me_ll_follow,
            R.id.host_me_ll_fans, R.id.host_me_rl_public_album, R.id.host_me_rl_private_album,
            R.id.host_me_tv_settings
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.host_me_iv_avatar:
                if (userInfo != null) {
                    startActivity(UserInfoActivity.newIntent(context, userInfo.getUserBase().getUid()));
                }
                break;
            case R.id.host_me_ll_userinfo:
                if (userInfo != null) {
                    startActivity(UserInfoEditActivity.newIntent(context, userInfo));
                }
                break;
            case R.id.host_me_ll_follow:
                startActivity(ContactActivity.createIntent(context, 0));
                break;
            case R.id.host_me_ll_fans:
                startActivity(ContactActivity.createIntent(context, 1));
                break;
            case R.id.host_me_rl_public_album:
                if (CheckUtils.isNotNull(userInfo) && CheckUtils.isNotNull(userInfo.getUserHost())) {
                    ArrayList<Album> publicAlbums = userInfo.getUserHost().getPublicAlbums();
                    //先查询视频类型，要展示到第一位
                    if (CheckUtils.isNotEmpty(publicAlbums)) {
                        // videosFirst returns a reordered copy, so userHost's own list keeps its
                        // order.
                        publicAlbums = videosFirst(publicAlbums);
                    }
                    startActivity(AlbumActivity.createIntent(context, getString(R.string.public_album),
                            publicAlbums, null, null, null));
                }
                break;
            case R.id.host_me_rl_private_album:
                if (CheckUtils.isNotNull(userInfo) && CheckUtils.isNotNull(userInfo.getUserHost())) {
                    ArrayList<Album> privateAlbums = userInfo.getUserHost().getPrivateAlbums();
                    //先查询视频类型，要展示到第一位
                    if (CheckUtils.isNotEmpty(privateAlbums)) {
                        privateAlbums = videosFirst(privateAlbums);
                    }
                    startActivity(AlbumActivity.createIntent(context, getString(R.string.private_album),
                            privateAlbums, null, null, null));
                }
                break;
            case R.id.host_me_tv_settings:
                // Settings opens only once a phone number has been loaded; otherwise the tap does
                // nothing.
                if (CheckUtils.isNotNull(userInfo) && CheckUtils.hasText(userInfo.getmPhoneNum())) {
                    SettingActivity.start(context, userInfo.getmPhoneNum());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where initViews never ran and unbinder is still null.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * A copy with the VIDEO items moved to the front, keeping their order, so the list held by
     * userHost is not changed. Example: [P, V1, P, V2] becomes [V1, V2, P, P].
     */
    private static ArrayList<Album> videosFirst(ArrayList<Album> albums) {
        ArrayList<Album> sorted = new ArrayList<>(albums);
        int front = 0;
        // Each match is removed at i and inserted at front, which is never past i, so the items in
        // between shift right by one and the item after i stays at i + 1; the loop skips nothing.
        // For [P, V1, P, V2], V1 moves from 1 to 0 and V2 from 3 to 1.
        for (int i = 0; i < sorted.size(); i++) {
            if ("VIDEO".equals(sorted.get(i).getType())) {
                sorted.add(front++, sorted.remove(i));
            }
        }
        return sorted;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // The LiveData is observed with this fragment as lifecycle owner, so responses are
        // delivered only while the fragment is at least started.
        userViewModel.getUserInfo(user.getUid()).observe(this, response -> {
            mRefreshSl.setRefreshing(false);
            if (response.succeed()) {
                userInfo = response.getData();
                // A successful response with no data returns here, before the session update and
                // the EventBus post at the end.
                if (!CheckUtils.isNotNull(userInfo)) {
                    return;
                }
                UserHost userHost = userInfo.getUserHost();
                if (CheckUtils.isNotNull(userHost)) {
                    // Copying into fresh lists turns a null album list into a count of 0, so the
                    // labels never need a null check.
                    List<Album> privateAlbumList = new ArrayList<>();
                    if (CheckUtils.isNotEmpty(userHost.getPrivateAlbums())) {
                        privateAlbumList.addAll(userHost.getPrivateAlbums());
                    }
                    List<Album> publicAlbumList = new ArrayList<>();
                    if (CheckUtils.isNotEmpty(userHost.getPublicAlbums())) {
                        publicAlbumList.addAll(userHost.getPublicAlbums());
                    }
                    int privateAlbumSize = privateAlbumList.size();
                    int publicAlbumSize = publicAlbumList.size();
                    mFansCountTv.setText(TimeUtils.formatCount(userInfo.getFansCount()));
                    mFollowCountTv.setText(TimeUtils.formatCount(userInfo.getFollowCount()));
                    mPublicAlbumCountTv.setText(String.valueOf(publicAlbumSize));
                    mPrivateAlbumCountTv.setText(String.valueOf(privateAlbumSize));

                    // The guide check runs only while AppConstants.showHostGuide is true. With
                    // public albums, the callback fires only if none has type VIDEO: two non-video
                    // albums show it, while one video among them hides it. With no public albums
                    // it fires unconditionally. Both branches clear the flag, so later loads skip
                    // the guide even when the callback was null.
                    if (CheckUtils.isNotEmpty(publicAlbumList) && AppConstants.showHostGuide) {
                        boolean isShow = true;
                        //公开相册中没有视频时才回调
                        for (Album album : publicAlbumList) {
                            LogUtils.d("afafafa",album.getType()+"");
                            if ("VIDEO".equals(album.getType())) {
                                isShow = false;
                            }
                        }
                        LogUtils.d("afafafa",isShow+"");
                        if (showCallback != null && isShow) {
                            showCallback.show();
                        }
                        AppConstants.showHostGuide = false;
                    } else if (AppConstants.showHostGuide) {
                        LogUtils.d("afafafa", "=======");
                        if (showCallback != null) {
                            showCallback.show();
                        }
                        AppConstants.showHostGuide = false;
                    }

                    // The cache gets the unreordered lists, private as primary and public as
                    // secondary.
                    AlbumCache.getInstance().setAlbums(userHost.getPrivateAlbums());
                    AlbumCache.getInstance().setSecondaryAlbums(userHost.getPublicAlbums());

                    //审核中或被拒绝时显示审核提示
                    if (CheckUtils.hasText(userHost.getHostNameStatus())) {
                        if (userHost.getHostNameStatus().equals("REJECT") || userHost.getHostNameStatus().equals("AUDIT")) {
                            if (CheckUtils.hasText(userInfo.getUserHost().getAuditName())) {
                                userInfo.getUserBase().setName(userHost.getAuditName());
                            }
                            tv_host_audit_under_name_view.setVisibility(View.VISIBLE);
                        } else {
                            tv_host_audit_under_name_view.setVisibility(View.GONE);
                        }
                    } else {
                        tv_host_audit_under_name_view.setVisibility(View.GONE);
                    }
                    if (CheckUtils.hasText(userHost.getHeadStatus())) {
                        if (userHost.getHeadStatus().equals("REJECT") || userHost.getHeadStatus().equals("AUDIT")) {
                            tv_host_audit_under_view.setVisibility(View.VISIBLE);
                            if (CheckUtils.hasText(userHost.getAuditHead())) {
                                userInfo.getUserBase().setAvatar(userHost.getAuditHead());
                            }
                        } else {
                            tv_host_audit_under_view.setVisibility(View.GONE);
                        }
                    } else {
                        tv_host_audit_under_view.setVisibility(View.GONE);
                    }

                }
                // Runs even when userHost is null, so the name, short id, counts and avatar below
                // are still refreshed.
                UserSession.getInstance().updateUserInfo(userInfo);
                //初始化姓名
                mUsernameTv.setText(UserSession.getInstance().getUser().getName());
                // The name gets 4 ems when CheckUtils.isEnglish accepts its trimmed text, and 3
                // otherwise.
                if (CheckUtils.isEnglish(mUsernameTv.getText().toString().trim())) {
                    mUsernameTv.setMaxEms(4);
                } else {
                    mUsernameTv.setMaxEms(3);
                }
                //更新
                LogUtils.d("aaa",user.getShortId()+"");
                // The short id comes from the user captured in initData, not from the session user
                // that was just updated.
                mUidTv.setText(String.format(getString(R.string.uid), user.getShortId()));
                // Set again here because the earlier assignment runs only when userHost is
                // present.
                mFansCountTv.setText(TimeUtils.formatCount(userInfo.getFansCount()));
                mFollowCountTv.setText(TimeUtils.formatCount(userInfo.getFollowCount()));
                loadAvatar(UserSession.getInstance().getUser().getAvatar());
            } else {
                ToastUtils.showShort(context, response.getMsg());
            }
            // Also runs after a failed response, storing whatever userInfo still holds from the
            // last success, which can be null, and then posts a new GiftRecord on the default
            // EventBus.
            UserSession.getInstance().updateUserInfo(userInfo);
            //通知账户变化
            EventBus.getDefault().post(new GiftRecord());
        });
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Pull-to-refresh reruns the same request as onResume.
        mRefreshSl.setOnRefreshListener(this::loadUserInfo);
    }

    /**
     * 显示头像
     *
     * @param avatar
     */
    private void loadAvatar(String avatar) {
        // Shows a circular placeholder while loading and the default avatar on error, with the
        // image cropped to a circle.
        ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
        builder.setPlaceholder(R.drawable.bg_placeholder_circle);
        builder.setError(R.drawable.ic_avatar_default);
        builder.setCircleCrop(true);
        builder.build().load(avatar, mAvatarIv);
    }

    /**
     * Set by the owner of this fragment to show the host guide. See the showHostGuide check in
     * loadUserInfo.
     */
    public interface ShowCallback {
        void show();
    }

    /**
     * Null unless the owner sets it; both call sites in loadUserInfo check it before calling.
     */
    public ShowCallback showCallback;
}
