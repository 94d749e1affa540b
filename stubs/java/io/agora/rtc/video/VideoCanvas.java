// Stand-in for Agora RTC 3.x VideoCanvas (native media engine, not available here): the view, render
// mode and uid a video is bound to.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
