package com.selriria.dranerex.rtc;

/**
 * App-side callbacks fanned out by RtcEventHandler. They carry fewer values than the SDK events,
 * for example no uid for remote frames.
 */
public interface RtcEventListener {

    /**
     * 加入频道成功
     * @param channel 频道号
     * @param uid 自己的id
     */
    void onJoinChannelSuccess(String channel, int uid);

    /**
     * 用户加入频道
     * @param uid 加入频道的用户id
     */
    void onUserJoined(int uid);

    /**
     * 本地第一帧视频渲染完成
     */
    void onLocalFirstFrame();

    /**
     * 远程用户第一帧视频渲染完成
     */
    void onRemoteFirstFrame();


    /**
     * 远程用户离开频道
     */
    void onUserOffline();

    /**
     * 用户的视频流状态发生变化
     * @param state 远端视频流状态
     * @param reason  远端视频状态改变的原因
     */
    void onRemoteVideoStateChanged(int state, int reason);

}
