/*
 * Shows one album entry full-screen, either as a zoomable photo or as a video in an embedded
 * player with a cover image. createIntent packs title, album and type into the intent, and
 * initData2 unpacks them. initViews and initEvents read those fields, so initData2 has to run
 * before either one. The player's pause, resume and release follow the activity lifecycle. Delete
 * hands the album URL and type back to the caller as an OK result rather than deleting anything
 * here.
 */
package com.selriria.dranerex.ui.me.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.Album;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.holo.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

/**
 * 相册详情
 */
public class AlbumDetailActivity extends BaseActivity {

    public static String EXTRA_TYPE;

    private String title;
    private Album album;
    private String type;

    @BindView(R.id.rl_title) RelativeLayout rl_title;
    @BindView(R.id.album_detail_tv_title) AppCompatTextView mTitleTv;
    @BindView(R.id.album_detail_pv_photo) PhotoView mPhotoPv;
    @BindView(R.id.album_detail_iv_delete) AppCompatImageView mDeleteIv;
    @BindView(R.id.album_detail_vp_player) StandardGSYVideoPlayer mVideoPlayer;
    @BindView(R.id.album_detail_iv_play) AppCompatImageView mPlayIv;

    /**
     * @param title 标题
     */
    public static Intent createIntent(Context context, String title, Album album, String type) {
        // Each extra is read back in initData2 under the same key; album travels as a Parcelable.
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("album", album);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_album_detail;
    }

    @Override
    protected void initViews() {
        // Binding must come before the title is set, since mTitleTv is null until then.
        ButterKnife.bind(this);
        mTitleTv.setText(title);
        mDeleteIv.setVisibility(View.GONE);

    }

    @Override
    protected void initEvents() {
        LogUtils.d("imgimg==========", "load=====" + album.getType());
        // Any type other than "PHOTO" is played as a video, matching how the adapter badges
        // entries.
        if ("PHOTO".equals(album.getType())) {
            loadPhoto();
        } else {
            loadVideo();
        }
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @OnClick({R.id.album_detail_iv_back,
            R.id.album_detail_iv_delete,
            R.id.album_detail_iv_play})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.album_detail_iv_back:
                finish();
                break;
            // Nothing is deleted here. The decision goes back through setResult with the album URL
            // and type as identifying extras, and finish lets the caller's result callback run.
            case R.id.album_detail_iv_delete:
                Intent intent = new Intent();
                intent.putExtra("delete", true);
                intent.putExtra("url", album.getUrl());
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoPlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keeps the video from playing while the activity is
        // not in the foreground.
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.onVideoResume();
    }

    /**
     * 加载照片：本地文件优先，其次网络原图，最后网络模糊图
     */
    private void loadPhoto() {
        // The network branch tries originalUrl, then getUrl, then disposeUrl, and each step runs
        // only if the previous value was empty. Example: no file on disk, originalUrl empty and
        // url set, so url is loaded.
        String filePath = album.getFilePath();
        String originalUrl = album.getmOriginalImageUrl();
        String disposeUrl = album.getmOriginalImageDisposeUrl();

        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            String url = originalUrl;
            // 1.网络
            if (TextUtils.isEmpty(url)) {
                url = album.getUrl();
            }
            if (TextUtils.isEmpty(url)) {
                // 2.网络模糊
                url = disposeUrl;
            }

            // 3.构建ImageLoader
            ImageLoader.Builder builder = new ImageLoader.Builder(this);
            builder.setPlaceholder(R.drawable.bg_placeholder_rect);
            builder.setError(R.drawable.bg_placeholder_rect);

            // No crop or corner options are set, unlike the list cells, so the zoomable view gets
            // the plain image.
            builder.build().load(url, mPhotoPv);

        } else {
            // 1.文件
            ImageLoader.Builder builder = new ImageLoader.Builder(this);
            builder.setPlaceholder(R.drawable.bg_placeholder_rect);
            builder.setError(R.drawable.bg_placeholder_rect);

            builder.build().loadFile(new File(filePath), mPhotoPv);
        }
    }

    /**
     * 播放视频：本地文件存在时播放文件，否则播放网络地址
     */
    private void loadVideo() {
        LogUtils.d("imgimg==========", "video");
        String filePath = album.getFilePath();
        String url = album.getUrl();
        album.getDisposeUrl();

        // Hides the photo and static play icon so only the player occupies the page.
        mPhotoPv.setVisibility(View.GONE);
        mPlayIv.setVisibility(View.GONE);
        mVideoPlayer.setVisibility(View.VISIBLE);

        //增加封面
        ImageView imageView = new ImageView(this);

        // The file is used only when the path has text and exists on disk; both other cases use
        // url. The same source feeds setUp and the Glide cover, so the cover matches the video.
        if (CheckUtils.hasText(filePath)) {
            if (new File(filePath).exists()) {
                mVideoPlayer.setUp(filePath, true, null);
                afterSetUp();
                if (!AlbumDetailActivity.this.isFinishing()) {
                    Glide.with(this).load(filePath).into(imageView);
                }
            } else {
                mVideoPlayer.setUp(url,true,null);
                afterSetUp();
                if (!AlbumDetailActivity.this.isFinishing()) {
                    Glide.with(this).load(url).into(imageView);
                }
            }
        } else {
            mVideoPlayer.setUp(url,true,null);
            afterSetUp();
            if (!AlbumDetailActivity.this.isFinishing()) {
                Glide.with(this).load(url).into(imageView);
            }
        }

        mVideoPlayer.getBackButton().setVisibility(View.GONE);
        // The cover is the ImageView that Glide fills asynchronously, so its image can arrive
        // after the player is shown.
        mVideoPlayer.setThumbImageView(imageView);
        mVideoPlayer.setThumbPlay(true);
    }

    /**
     * The player shows no title of its own: the page has its title bar.
     */
    private void afterSetUp() {
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // album must be present, because initEvents calls album.getType() without a null check.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        album = intent.getParcelableExtra("album");
        type = intent.getStringExtra(EXTRA_TYPE);
    }

}
