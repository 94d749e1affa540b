/*
 * Creates, attaches, configures and tears down WebView instances inside a parent ViewGroup.
 * createWebView builds a view and passes it to addWebView, which sizes it to fill the parent
 * through addWebViewWithParams. applySettings is a separate step that callers run on the returned
 * view, and releaseWebView detaches the view before destroying it.
 */
package com.selriria.dranerex.ui.webview;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selriria.dranerex.DranerexApplication;
import com.selriria.im.util.LogUtils;

public class WebViewHelper {

    public static WebView createWebView(ViewGroup parent) {
        // Built on the context from DranerexApplication, not on the parent's context.
        WebView webView = new WebView(DranerexApplication.getContext());
        return addWebView(parent, webView);  // it is ok for direct return!
    }

    //clear data before recycle
    public static void releaseWebView(WebView webView) {
        if (webView != null) {
            try {
                // Loading an empty HTML document replaces the current page with a blank one before
                // the history is cleared and the view is torn down.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception err) {
                LogUtils.e("WebViewHelper", err.getMessage());
            }
        }
    }

    public static WebView addWebView(ViewGroup parent, WebView webView) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return addWebViewWithParams(parent, webView, layoutParams);
    }

    public static WebView addWebViewWithParams(ViewGroup parent, WebView webView, ViewGroup.LayoutParams layoutParams) {
        webView.setLayoutParams(layoutParams);
        // addView throws IllegalStateException if the WebView already has a parent, so only a
        // detached view may be passed.
        parent.addView(webView);
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static WebSettings applySettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // A wide viewport combined with overview mode lays the page out at its viewport width and
        // then zooms out so it fits the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadWithOverviewMode(true);
        // The mixed-content constant exists only from API 21, which is the reason for the version
        // guard; older versions keep the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        return webSettings;
    }
}
