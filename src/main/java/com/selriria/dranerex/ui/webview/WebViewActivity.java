/*
 * Shows a URL from the intent in a WebView that WebViewHelper builds inside the container layout.
 * initData2 reads the "url" and "title" extras. initViews sets the title bar, wires the progress,
 * title, link, download and JS bridge handlers, and loads the page. onDestroy releases the WebView
 * before the views are unbound. Back steps through the page history first and leaves the screen
 * only when there is none.
 */
package com.selriria.dranerex.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.jsbridge.JsBridgeInterface;
import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

/**
 * In-app browser for H5 pages (activity, agreement, customer service and pay pages) with the JS
 * bridge attached. The title "notitle" hides the title bar; an empty title shows the page's own.
 * Links with other schemes than http(s) go to the app that handles them.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Name under which page scripts reach JsBridgeInterface.
     */
    static final String JS_BRIDGE_NAME = "android";

    @BindView(R.id.layout_titleBar)
    TitleBarLayout layout_titleBar;
    @BindView(R.id.web_view_pbr)
    ProgressBar mProgressPbr;
    @BindView(R.id.web_view_fl_container)
    FrameLayout mContainerFl;

    private Unbinder unbinder;
    /**
     * Created in initViews; onBackPressed and onDestroy use it, so both assume initViews has run.
     */
    private WebView webView;
    private String url;
    /**
     * Null when the intent carried no title, as with the two-argument createIntent.
     */
    private String title;

    public static Intent createIntent(Context context, String url) {
        return createIntent(context, url, null);
    }

    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent newIntent(Context context, String url) {
        return createIntent(context, url);
    }

    public static Intent newIntent(Context context, String url, String title) {
        return createIntent(context, url, title);
    }

    /**
     * A pay page: the order id and where the order came from travel with it.
     */
    public static Intent createPayIntent(Context context, String url, String title, boolean isPay,
                                         String orderId, String from) {
        Intent intent = createIntent(context, url, title);
        // These extras are put on the intent here but are not read in this class.
        intent.putExtra("isPay", isPay);
        intent.putExtra("orderId", orderId);
        intent.putExtra("from", from);
        return intent;
    }

    public static Intent newPayIntent(Context context, String url, String title, boolean isPay,
                                      String orderId, String from) {
        return createPayIntent(context, url, title, isPay, orderId, from);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstance) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this);
        // Any other value, including null, goes to the bar; a null or empty title is later
        // replaced by the page's own title.
        if ("notitle".equals(title)) {
            layout_titleBar.setVisibility(View.GONE);
        } else {
            layout_titleBar.setTitle(title);
        }
        webView = WebViewHelper.createWebView(mContainerFl);
        WebViewHelper.applySettings(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and shows again when a new page starts loading with a lower
                // value, e.g. 10 after a link tap.
                mProgressPbr.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                mProgressPbr.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Applies only when no title came with the intent; a given title is kept for every
                // page.
                if (TextUtils.isEmpty(title)) {
                    layout_titleBar.setTitle(pageTitle);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // startsWith("http") also matches https; returning false lets the WebView load the
                // page itself, while e.g. a tel: link goes to another app.
                if (url.startsWith("http")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returning true stops the WebView from loading the URL, also when no app could
                // take it.
                return true;
            }
        });
        webView.setDownloadListener(new WebDownloadListener(this));
        // Page scripts call the bridge's methods through the global object named by
        // JS_BRIDGE_NAME.
        webView.addJavascriptInterface(new JsBridgeInterface(this), JS_BRIDGE_NAME);
        webView.loadUrl(url);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onBackPressed() {
        // After following two links, for example, the first two Back presses return through the
        // pages before the screen closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView goes first, so no late callback reaches the unbound views.
        WebViewHelper.releaseWebView(webView);
        unbinder.unbind();
        super.onDestroy();
    }
}
