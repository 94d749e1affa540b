/*
 * Wraps one Agora RtcEngine. The constructor creates the engine with an RtcEventHandler that
 * carries the given listener, turns on beauty options and sets the log file. The other methods
 * pass calls straight to that engine. Every method except createRendererView uses the engine
 * field, so it needs the constructor to have finished. destroy releases the engine for the whole
 * process, because RtcEngine.destroy is static.
 */
package com.selriria.dranerex.rtc;

import android.content.Context;
import android.view.SurfaceView;

import com.selriria.im.util.LogUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcManager {

    private RtcEventHandler handler;
    private RtcEngine engine;

    public RtcManager(Context context, String appId, RtcEventListener listener) {

        if (engine != null) {
            LogUtils.e("LiveRtcEngine", "LiveRtcEngine has been inited");
            return;
        }

        // The application context is used so the engine does not keep a reference to an Activity.
        Context applicationContext = context.getApplicationContext();
        // 初始化 handler
        handler = new RtcEventHandler();
        // 这里可以多注册几个监听者
        handler.addListener(listener);

        // A failure here is logged, any created engine is released, and the constructor throws.
        try {
            // 初始化rtc engine
            engine = RtcEngine.create(applicationContext, appId, handler);
            // 打开美颜效果
            engine.setBeautyEffectOptions(true, new BeautyOptions());
            // 设置log文件
            engine.setLogFile(LogFiles.getLogFilePath(applicationContext));
        } catch (Exception e) {
            LogUtils.e("LiveRtcEngine", "LiveRtcEngine init error");
            e.printStackTrace();
            // The engine is destroyed only if create returned one before a later step threw.
            if (engine != null) {
                RtcEngine.destroy();
            }
            // Rethrows so that a failed setup reaches the caller instead of leaving a half-built
            // manager.
            throw new IllegalStateException("LiveRtcEngine init error", e);
        }

    }

    public void setChannelProfile(int profile) {
        engine.setChannelProfile(profile);
    }

    public void setClientRole(int role) {
        engine.setClientRole(role);
    }

    public void muteLocalAudio(boolean state) {
        engine.muteLocalAudioStream(state);
    }

    public void muteLocalVideo(boolean state) {
        engine.muteLocalVideoStream(state);
    }

    public void setVideoEncoderConfig(VideoEncoderConfiguration config) {
        engine.setVideoEncoderConfiguration(config);
    }

    public void enableVideo() {
        engine.enableVideo();
    }

    public void leaveChannel() {
        engine.leaveChannel();
    }

    public void switchCamera() {
        engine.switchCamera();
    }

    public void muteAllRemoteAudio(boolean state) {
        engine.muteAllRemoteAudioStreams(state);
    }

    public void muteAllRemoteVideo(boolean state) {
        engine.muteAllRemoteVideoStreams(state);
    }

    /**
     * 加入房间
     *
     * @param token   加入房间的token
     * @param channel 房间号
     * @param uid     自己的id
     * @param info    额外信息
     */
    public void joinChannel(String token, String channel, int uid, String info) {
        // Argument order differs: this method takes uid before info, while the engine takes info
        // before uid.
        engine.joinChannel(token, channel, info, uid);
    }

    public void setupRemoteVideo(long uid, SurfaceView render) {
        // The long uid is narrowed to int, so only its low 32 bits reach the engine; for example
        // 4294967297L becomes 1.
        engine.setupRemoteVideo(new VideoCanvas(render,
                1,
                (int) uid));
    }

    public SurfaceView createRendererView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    public void setupLocalVideo(long uid, SurfaceView render) {
        engine.setupLocalVideo(new VideoCanvas(render,
                1,
                (int) uid));
    }

    public void destroy() {
        LogUtils.d("LiveRtcEngine", "destroy");

        // The handler is removed before the static destroy, so no further callbacks reach
        // listeners during teardown.
        engine.removeHandler(handler);
        // 释放掉RtcEngine
        RtcEngine.destroy();
    }
}
