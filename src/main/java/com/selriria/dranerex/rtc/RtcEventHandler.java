/*
 * Receives Agora RTC engine callbacks, logs each one, and forwards six of them to registered
 * RtcEventListener objects. Connection state changes are also posted to LiveRtcStateLiveData.
 * Listeners are added through addListener and called in that order; this class has no way to
 * remove them. Callbacks that only log, such as the stats, quality and stream publish events,
 * never reach listeners.
 */
package com.selriria.dranerex.rtc;

import com.selriria.dranerex.model.manager.LiveRtcStateLiveData;
import com.selriria.im.util.LogUtils;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Locale;

public class RtcEventHandler extends IRtcEngineEventHandler {

    /**
     * Holds listeners in registration order; the same listener added twice is called twice per
     * event.
     */
    private ArrayList<RtcEventListener> listeners = new ArrayList<>();

    public void addListener(RtcEventListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onConnectionLost() {
        LogUtils.d("RtcEventHandler", "onConnectionLost()");
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        LogUtils.d("RtcEventHandler", String.format(Locale.getDefault(),"onConnectionStateChanged(), state:%d, reason:%d", state, reason));
        // Only the raw state int is posted; the reason is only logged, so observers of
        // LiveRtcStateLiveData see the state alone.
        LiveRtcStateLiveData.getInstance().postRtcState(state);
    }

    @Override
    public void onError(int err) {
        LogUtils.d("RtcEventHandler", String.format(Locale.getDefault(),"onError(), error:%d", err));
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        // super runs first, then every listener gets onLocalFirstFrame; width, height and elapsed
        // are only logged.
        super.onFirstLocalVideoFrame(width, height, elapsed);
        LogUtils.d("RtcEventHandler", String.format(Locale.getDefault(),
                "onFirstLocalVideoFrame(), width:%d, height:%d, elapsed:%d", width, height, elapsed));
        for (RtcEventListener listener : listeners) {
            listener.onLocalFirstFrame();
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Only logs; listeners learn about remote video later, in onFirstRemoteVideoFrame.
        LogUtils.d("RtcEventHandler", String.format(Locale.getDefault(),
                "onFirstRemoteVideoDecoded(), uid:%d, width:%d, height:%d, elapsed:%d", uid, width, height, elapsed));
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        LogUtils.d("RtcEventHandler", String.format(Locale.getDefault(),
                "onFirstRemoteVideoFrame(), uid:%d, width:%d, height:%d, elapsed:%d", uid, width, height, elapsed));
        // uid and size are dropped because onRemoteFirstFrame takes no arguments, so listeners
        // cannot tell whose frame arrived.
        for (RtcEventListener listener : listeners) {
            listener.onRemoteFirstFrame();
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // The log text says onSelfJoined; listeners receive the channel and their own uid but not
        // elapsed.
        LogUtils.d("RtcEventHandler", String.format(Locale.getDefault(),
                "onSelfJoined(), channel:%s, uid:%d, elapsed:%d", channel, uid, elapsed));
        for (RtcEventListener listener : listeners) {
            listener.onJoinChannelSuccess(channel, uid);
        }
    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
        LogUtils.d("RtcEventHandler","onLastmileProbeResult()");
    }

    @Override
    public void onLastmileQuality(int quality) {
        LogUtils.d("RtcEventHandler",String.format(Locale.getDefault(),
                "onLastmileQuality(), quality:%d", quality));
    }

    /**
     * Leaving the channel is only logged and no listener is told, so listener state tied to the
     * channel must be reset by whoever called leaveChannel.
     */
    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        LogUtils.d("RtcEventHandler","onLeaveChannel()");
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        LogUtils.d("RtcEventHandler","onLocalVideoStats()=======当前视频质量:" + stats.qualityAdaptIndication);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        LogUtils.d("RtcEventHandler",String.format(Locale.getDefault(),
                "onNetworkQuality(), uid:%d, txQuality:%d, rxQuality:%d",uid,txQuality,rxQuality));
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        LogUtils.d("RtcEventHandler","onRemoteAudioStats()");
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        LogUtils.d("RtcEventHandler",String.format(Locale.getDefault(),
                "onRemoteVideoStateChanged(), uid:%d, state:%d, reason:%d, elapsed:%d", uid,state,reason,elapsed));
        for (RtcEventListener listener : listeners) {
            // uid and elapsed are dropped, so listeners see only the state and the reason.
            listener.onRemoteVideoStateChanged(state, reason);
        }
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        LogUtils.d("RtcEventHandler","onRemoteVideoStats()");
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        // stats.users is the user count the engine reports for the channel.
        LogUtils.d("RtcEventHandler",String.format(Locale.getDefault(),
                "onRtcStats(), userCount:%d", stats.users));
    }

    @Override
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
        super.onStreamMessageError(uid, streamId, error, missed, cached);
        LogUtils.d("RtcEventHandler","onStreamMessageError：===========uid："+uid + "====streamId:"+streamId + "=======error:"+error);
    }

    @Override
    public void onStreamPublished(String url, int error) {
        LogUtils.d("RtcEventHandler",String.format(Locale.getDefault(),
                "onStreamPublished(), url:%s, error:%d", url,error));
    }

    @Override
    public void onStreamUnpublished(String url) {
        LogUtils.d("RtcEventHandler",String.format(Locale.getDefault(),
                "onStreamUnpublished(), url:%s", url));
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        LogUtils.d("RtcEventHandler",String.format(Locale.getDefault(),
                "onOpponentJoined(), uid:%d, elapsed:%d", uid, elapsed));
        for (RtcEventListener listener : listeners) {
            // Only the uid is passed on; elapsed stays in the log.
            listener.onUserJoined(uid);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        LogUtils.d("RtcEventHandler",String.format(Locale.getDefault(),
                "onUserOffline(), uid:%d, reason:%d", uid, reason));

        for (RtcEventListener listener : listeners) {
            // Neither uid nor reason is forwarded, so with several remote users listeners cannot
            // tell who left.
            listener.onUserOffline();
        }
    }

}
