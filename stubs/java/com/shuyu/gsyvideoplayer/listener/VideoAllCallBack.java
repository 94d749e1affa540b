// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served here): the prepare callbacks the
// stand-in player gives when playback is started.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);
}
