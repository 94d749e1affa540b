/*
 * Shows a dialog that loads a URL in a WebView and offers agree and refuse buttons, reporting the
 * choice to a callback that newInstance stores in a static field. newInstance packs cancelable and
 * url into the arguments, and onCreate reads them back. onCreateDialog then sizes the dialog,
 * builds the WebView, loads the page and wires the buttons. Page callbacks update a progress bar
 * and a title, and switch between the page and a NetErrorView according to the loadError flag set
 * during loading. Agree stores "1" under "isFistLogin", the key PermissionRequestDialogFragment
 * checks to decide whether to request every permission.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.ui.webview.WebDownloadListener;
import com.selriria.dranerex.ui.webview.WebViewHelper;
import com.selriria.dranerex.ui.widget.NetErrorView;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PrefsHelper;
import com.holo.R;

public class ReminderDialogFrament extends AppCompatDialogFragment {
    /**
     * These bound views are null after onDestroyView, which is why the web callbacks check them
     * before use.
     */
    @BindView(R.id.ll_root)
    LinearLayoutCompat ll_root;
    @BindView(R.id.tv_title)
    AppCompatTextView tv_title;
    @BindView(R.id.progress_pbr)
    ProgressBar progress_pbr;
    @BindView(R.id.layout_net_error)
    NetErrorView layout_net_error;
    private Unbinder binder;
    /**
     * Stays true when the fragment has no arguments.
     */
    private boolean cancelable = true;
    /**
     * Set in onDestroyView; onProgressChanged skips its progress-bar updates once it is set.
     */
    private boolean destroyed;
    /**
     * This field is static, so every instance shares it. newInstance replaces it only when given a
     * non-null callback, so passing null keeps the previous one.
     */
    private static ReminderCallback listener;

    private String url;
    private WebView webView;

    /**
     * onReceivedError sets this for a failed main-frame load, and onPageFinished reads it and then
     * resets it.
     */
    private boolean loadError = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getBoolean returns false when the key is absent, so arguments that lack
            // "cancelable" produce a dialog that cannot be cancelled.
            cancelable = bundle.getBoolean("cancelable");
            url = bundle.getString("url");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_reminder, null);
        binder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // The back key is consumed only for a dialog that cannot be cancelled; otherwise back
        // closes it as normal.
        if (!cancelable) {
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        Window window = dialog.getWindow();
        // Both sides are fixed, at 300dp by 445dp, converted to pixels.
        window.setLayout(DisplayUtils.dpToPx(300), DisplayUtils.dpToPx(445));

        // Both calls need the bound views: setupWebView passes ll_root to the WebView helper, and
        // bindClickListeners uses layout_net_error.
        setupWebView();
        bindClickListeners(view);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (CheckUtils.isNotNull(binder)) {
            binder.unbind();
        }
        destroyed = true;
        // The WebView is released after unbinding, and the field is then set to null so that no
        // later code reuses the released view.
        WebViewHelper.releaseWebView(webView);
        webView = null;
    }
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.e("ReminderDialogFrament", e.getLocalizedMessage());
        }
    }

    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Returning here also skips the super call. The bar is hidden at 100 or more; at
                // 40, for example, it stays visible and shows 40.
                if (progress_pbr == null){
                    return;
                }
                if (!destroyed) {
                    if (newProgress >= 100) {
                        progress_pbr.setVisibility(View.GONE);
                    } else {
                        progress_pbr.setVisibility(View.VISIBLE);
                        progress_pbr.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        };
    }
    private WebViewClient createWebViewClient() {
        // A one-element array lets the anonymous client update the value. It holds the URL of the
        // most recently started page.
        final String[] lastUrl = { null };
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                lastUrl[0] = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The early return also skips the reset of loadError when the views are gone.
                if (tv_title == null){
                    return;
                }
                // 设置标题
                if (CheckUtils.isNotEmpty(view.getTitle()) && !"网页无法打开".equals(view.getTitle()) && !view.getTitle().contains("http")) {
                    // The title is shown only when it is non-empty, differs from the fixed title
                    // string and contains no "http". Otherwise INVISIBLE hides it while keeping
                    // its space in the layout.
                    tv_title.setVisibility(View.VISIBLE);
                    tv_title.setText(view.getTitle() == null ? "" : view.getTitle());
                }else {
                    tv_title.setVisibility(View.INVISIBLE);
                }
                // 加载失败时显示错误页
                if (loadError){
                    // The error view replaces the page only after the load finishes, not at the
                    // moment the error arrives.
                    layout_net_error.setVisibility(View.VISIBLE);
                    ll_root.setVisibility(View.GONE);
                }else {
                    layout_net_error.setVisibility(View.GONE);
                    ll_root.setVisibility(View.VISIBLE);
                }

                // Reset so that the next load starts clean; onReceivedError sets it again if that
                // load fails.
                loadError = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http 链接：与当前页相同则重新加载，否则交给 WebView 默认处理；其他协议交给系统打开
                if (url.startsWith("http")) {
                    // A link to the page that was last started is reloaded explicitly. Any other
                    // http link goes to super, which returns false so that the WebView navigates
                    // itself. Every other path returns true.
                    if (lastUrl[0] != null && lastUrl[0].equals(url)) {
                        view.loadUrl(url);
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    try {
                        // A non-http scheme is sent as an ACTION_VIEW intent. A failure, such as
                        // no app being able to handle it, is caught and printed, and true is still
                        // returned so the WebView does not try the URL itself.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback also fires for failed subresources, so only a failed main frame
                // shows the error view when the load finishes.
                if (request.isForMainFrame()) {
                    loadError = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理：证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }
        };
    }
    private void setupWebView() {
        // 创建 WebView
        webView = WebViewHelper.createWebView(ll_root);
        // 应用设置
        WebViewHelper.applySettings(webView);
        // 设置 Chrome 客户端、WebView 客户端和下载监听器
        webView.setWebChromeClient(createChromeClient());
        // The clients are set before loadUrl so that the first page's events reach them.
        webView.setWebViewClient(createWebViewClient());
        webView.setDownloadListener(new WebDownloadListener(getActivity()));
        // 加载指定 URL
        webView.loadUrl(url);
    }

    /**
     * onAgree is called after the agree tap has stored the preference, and onRefuse after a refuse
     * tap. Both calls come after the dialog has been dismissed.
     */
    public interface ReminderCallback {
        void onRefuse();

        void onAgree();
    }

    /**
     * cancelable and url go into the arguments, so a recreated fragment gets them back in
     * onCreate. The callback is kept only in the static field.
     */
    public static ReminderDialogFrament newInstance(boolean cancelable, String url, ReminderCallback reminderCallback) {
        if (CheckUtils.isNotNull(reminderCallback)) {
            listener = reminderCallback;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("cancelable", cancelable);
        bundle.putString("url", url);

        ReminderDialogFrament fragment = new ReminderDialogFrament();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindClickListeners(View view) {
        // The dialog is dismissed first, then the "isFistLogin" preference is written, then the
        // callback is called.
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                PrefsHelper.putString2("isFistLogin", "1");
                listener.onAgree();
            }
        });
        view.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                listener.onRefuse();
            }
        });
        // Refresh reloads the url from the arguments, not the last page the user navigated to.
        layout_net_error.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.loadUrl(url);
            }
        });
    }

}
