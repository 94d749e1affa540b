// Stand-in for Agora RTC 3.x RtcEngine (native media engine, not available here). No camera,
// microphone or network is used and nothing is drawn. Joining and leaving a channel report back to
// the handler on a background thread, as the engine does. There is no second device here, so right
// after the local user's join the other party of the call is reported as joined too.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class RtcEngine {

    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;

    private static RtcEngine engine;

    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RtcEngine callbacks");
        thread.setDaemon(true);
        return thread;
    });
    private volatile IRtcEngineEventHandler handler;

    private RtcEngine() {
    }

    /**
     * One engine at a time: a second create before destroy returns the same engine with the new
     * handler.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (engine == null) engine = new RtcEngine();
        engine.handler = handler;
        return engine;
    }

    public static synchronized void destroy() {
        if (engine != null) engine.callbackThread.shutdown();
        engine = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * The handler is read when the callback runs, so a removed handler gets nothing more.
     */
    private void report(Consumer<IRtcEngineEventHandler> callback) {
        callbackThread.execute(() -> {
            IRtcEngineEventHandler current = handler;
            if (current != null) callback.accept(current);
        });
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        // Both sides of a call share only the channel, so the other party's uid is made from its name.
        int remoteUid = channelName.hashCode() & Integer.MAX_VALUE;
        report(h -> {
            h.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGED_JOIN_SUCCESS);
            h.onJoinChannelSuccess(channelName, optionalUid, 0);
            h.onUserJoined(remoteUid, 0);
        });
        return 0;
    }

    public int leaveChannel() {
        report(h -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        if (this.handler == handler) this.handler = null;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }
}
