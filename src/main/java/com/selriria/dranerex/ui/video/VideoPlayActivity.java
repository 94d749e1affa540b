/*
 * Plays one video from a URL passed in the launch intent, with a thumbnail loaded from a snapshot
 * address built from that same URL. start() puts the URL into the intent, and initEvents reads it
 * back and configures the GSY player. The player then pauses and resumes with the activity and is
 * released in onDestroy. The player and rl_back fields are filled by ButterKnife in initData2, so
 * setupPlayer and onAfterCreate work only after initData2 has run.
 */
package com.selriria.dranerex.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.util.StatusBarUtils;
import com.holo.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoPlayActivity extends BaseActivity {
    private String videoUrl;
    @BindView(R.id.play)
    StandardGSYVideoPlayer player;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    private Unbinder unbinder;

    /**
     * The extra keys "videoUrl" and "imgPath" must match the keys read back in initEvents.
     */
    public static void start(Context context, String videoUrl, String imgUrl){
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            intent.putExtra("imgPath", imgUrl);
            context.startActivity(intent);
    }

    private void setupBackButton(){
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayActivity.this.finish();
            }
        });
    }

    private void setupPlayer() {
        // The title argument is empty because the player's title view is hidden further down.
        player.setUp(videoUrl, true, "");
        // The thumbnail view is created in code and handed to the player, so the image loader
        // fills the same view the player shows before playback begins.
        ImageView imageView = new ImageView(this);
        player.setThumbImageView(imageView);
        // snapshot of the video at 1s, used as the thumbnail
        String path = videoUrl + "?x-oss-process=video/snapshot,t_1000,f_jpg,w_100,h_100";
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        // One drawable serves as both placeholder and error image, so a failed snapshot request
        // still leaves the rectangular background visible.
        Integer placeholder = R.drawable.bg_placeholder_rect;
        builder.setPlaceholder(placeholder);
        builder.setError(placeholder);
        builder.build().load(path, imageView);

        // The player's own title, back and fullscreen controls are hidden; the activity's iv_back
        // button is the way out.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        player.setIsTouchWiget(true);
        player.getFullscreenButton().setVisibility(View.GONE);

        // Playback starts as soon as the player is configured, with no user tap needed.
        player.startPlayLogic();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {
        // videoUrl must be assigned before setupPlayer, which uses it both as the playback source
        // and as the base of the snapshot path.
        videoUrl = getIntent().getStringExtra("videoUrl");
        getIntent().getStringExtra("imgPath");

        setupPlayer();
        setupBackButton();
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this,false);
        // The status bar adjustment for rl_back is applied only on API 23 (Android 6.0) and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            StatusBarUtils.fitStatusBar(this,rl_back);
        }

    }

    @Override
    public void onBackPressed() {
        // Dropping the player callbacks before finishing stops player events from reaching this
        // activity while it is being torn down.
        player.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos acts on the shared GSYVideoManager, not just this player; unbind then
        // sets player and rl_back to null, so neither field may be used after this point.
        GSYVideoManager.releaseAllVideos();
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keeps playback in step with the activity's
        // visibility.
        player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // The Unbinder is kept so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_video_play;
    }

}
