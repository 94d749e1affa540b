/*
 * Holds one shared encoder setting of 960 by 480 at 15 fps in fixed portrait orientation, with the
 * bitrate argument passed as 0.
 */
package com.selriria.dranerex.rtc;

import io.agora.rtc.video.VideoEncoderConfiguration;

public class VideoConfig {

    public static final VideoEncoderConfiguration defaultConfig = new VideoEncoderConfiguration(
            new VideoEncoderConfiguration.VideoDimensions(960, 480),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    );

}
