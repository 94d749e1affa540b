// Stand-in for ShareSDK's Platform (not served here; a network share service): there is no network
// share here, so share reports an error to the listener, as the SDK answers: after share() has
// returned (here on the main thread).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, new Throwable("Sharing to " + name + " is not available"));
            }
        });
    }

    public static class ShareParams {
        private String url;
        private String title;
        private String text;
        private String imagePath;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
