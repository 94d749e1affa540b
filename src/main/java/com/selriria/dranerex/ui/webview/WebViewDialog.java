/*
 * Builds the dialog by hand in onCreateDialog. It creates a plain Dialog with getDialogTheme's
 * style and a FrameLayout root, has setupWindow size the window, and puts a WebView from
 * WebViewHelper inside that root. getDialogTheme and setupWindow are the hooks that subclasses
 * such as HalfWebViewDialog override. The WebView is released in onDestroyView.
 */
package com.selriria.dranerex.ui.webview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.selriria.dranerex.ui.jsbridge.JsBridgeInterface;
import com.holo.R;

/**
 * Full-screen dialog over the current screen showing the page at the "url" argument on a
 * transparent background, with the JS bridge attached.
 */
public class WebViewDialog extends AppCompatDialogFragment {

    /**
     * A new WebView is made each time onCreateDialog runs and released in onDestroyView.
     */
    private WebView webView;

    public static WebViewDialog newInstance(String url) {
        WebViewDialog dialog = new WebViewDialog();
        dialog.setArguments(newArguments(url));
        return dialog;
    }

    /**
     * Shared with HalfWebViewDialog so both keep the URL under the same "url" key.
     */
    static Bundle newArguments(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        return bundle;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        Dialog dialog = new Dialog(getContext(), getDialogTheme());
        dialog.setContentView(root);
        // The window exists once setContentView has run, so setupWindow can size it here.
        setupWindow(dialog.getWindow());

        webView = WebViewHelper.createWebView(root);
        WebViewHelper.applySettings(webView);
        // Transparent, so whatever lies behind the dialog shows through the page's empty areas.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Links keep loading inside this dialog.
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new WebDownloadListener(getActivity()));
        webView.addJavascriptInterface(new JsBridgeInterface(getActivity()), WebViewActivity.JS_BRIDGE_NAME);
        // Requires the arguments made by newArguments, which newInstance supplies.
        webView.loadUrl(getArguments().getString("url"));
        return dialog;
    }

    protected int getDialogTheme() {
        return R.style.Dialog;
    }

    protected void setupWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WebViewHelper.releaseWebView(webView);
    }
}
