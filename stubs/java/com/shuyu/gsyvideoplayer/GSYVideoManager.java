// Stand-in for GSYVideoPlayer's GSYVideoManager (not served here; the real one drives a native
// ijkplayer): the stand-in player decodes nothing, so there is no shared player to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    public static void releaseAllVideos() {
    }
}
