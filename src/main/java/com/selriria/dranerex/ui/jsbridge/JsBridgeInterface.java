/*
 * Object exposed to a WebView's JavaScript, with each @JavascriptInterface method callable from
 * the page. WebView runs these calls on its own background thread. back, UpAlbum and hello act on
 * the activity straight from that thread. postMessage hands finish and the coin screen to a
 * Handler, so they run on the thread that built the bridge. Every method that touches activity
 * needs the constructor that takes one.
 */
package com.selriria.dranerex.ui.jsbridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.selriria.dranerex.DranerexApplication;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.model.manager.AlbumCache;
import com.selriria.dranerex.ui.coin.GetCoinsActivity;
import com.selriria.dranerex.ui.me.album.AlbumActivity;
import com.selriria.dranerex.util.ToastUtils;
import com.google.gson.Gson;
import com.holo.R;

import java.lang.ref.WeakReference;

public class JsBridgeInterface {
    /**
     * Stays null when the no-argument constructor is used.
     */
    private FragmentActivity activity;

    public JsBridgeInterface(FragmentActivity activity) {
        this.activity = activity;
    }

    public JsBridgeInterface() {
    }

    /**
     * Created without a Looper argument, so it handles messages on the Looper of the thread that
     * constructs this bridge. It refers back to the bridge only weakly.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);


    @JavascriptInterface
    public void back() {
        activity.finish();
    }

    @JavascriptInterface
    public void UpAlbum(int tip) {
        // A tip of 1 opens the private album with getAlbums. Any other value, such as 0 or 2,
        // opens the public album with getSecondaryAlbums.
        switch (tip) {
            case 1:
                activity.startActivity(AlbumActivity.createIntent(
                        activity,
                        activity.getString(R.string.private_album),
                        AlbumCache.getInstance().getAlbums(),
                        null,
                        null, null));
                break;
            default:
                activity.startActivity(AlbumActivity.createIntent(
                        activity,
                        activity.getString(R.string.public_album),
                        AlbumCache.getInstance().getSecondaryAlbums(),
                        null,
                        null, null));
                break;
        }
    }

    @JavascriptInterface
    public void hello(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void postMessage(String msg) {
        // Parses JSON with type and content, for example {"type":"tips","content":"Saved"}. The
        // switch below needs a non-null type, because a switch on a null string throws
        // NullPointerException. Types it does not list are ignored.
        JsResponse response = new Gson().fromJson(msg, JsResponse.class);
        Message message = handler.obtainMessage();
        switch (response.getType()) {
            // The type string is matched exactly, parentheses included.
            case "chargeClose()":
                if (activity != null) {
                    message.what = 1;
                    message.obj = response;
                    handler.sendMessage(message);
                }
                break;
            case "tips":
                // Uses the application context, so this case works without an activity.
                ToastUtils.showShort(DranerexApplication.getContext(), response.getContent());
                break;
            case "unbalance":
                // Unlike case 1, this is posted without checking for an activity, and handleMsg
                // then uses it.
                message.what = 2;
                handler.sendMessage(message);
                break;
        }
    }

    @JavascriptInterface
    public void onEvent(String eventStr) {
        // Null or empty strings are dropped. Otherwise the parsed type and values go to
        // AttributionManager, and the values are never null.
        if (!TextUtils.isEmpty(eventStr)) {
            JsEvent event = new Gson().fromJson(eventStr, JsEvent.class);
            AttributionManager.getInstance().sendEvent(new AttributionEvent(event.getEventType(), event.getEventValues()));
        }
    }

    @JavascriptInterface
    public void handleOrderState(String actionUrl,String orderId,String orderCreateTime,String callTime,String level,String sex) {
    }

    /**
     * Runs on the Handler's thread. It acts on the codes 1 and 2 set in postMessage, and code 3
     * has no effect.
     */
    private void handleMsg(Message msg) {
        switch (msg.what) {
            case 1:
                // The page has finished with the top-up and asks to be closed.
                activity.finish();
                break;
            case 2:
                // Not enough coins for what the page offers: the coin packs.
                activity.startActivity(GetCoinsActivity.newIntent(activity, "getcoin"));
                break;
            case 3:

                break;
        }
    }

    /**
     * Declared static so it holds no implicit reference to the bridge. If the bridge has been
     * collected, pending messages are dropped.
     */
    private static class WeakMessageHandler extends Handler {
        private final WeakReference<JsBridgeInterface> activityRef;

        WeakMessageHandler(JsBridgeInterface activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            JsBridgeInterface activity = activityRef.get();
            if (activity != null) {
                activity.handleMsg(msg);
            }
        }
    }
}
