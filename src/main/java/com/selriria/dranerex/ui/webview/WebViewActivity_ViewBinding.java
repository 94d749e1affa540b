/*
 * Binds WebViewActivity's title bar, progress bar and WebView container from the given root, each
 * one required and type-checked. unbind() nulls them once; a second call throws
 * IllegalStateException. No click listeners are set.
 */
package com.selriria.dranerex.ui.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view is of
        // another type.
        target.layout_titleBar = Utils.findRequiredViewAsType(source, R.id.layout_titleBar, "field 'layout_titleBar'", TitleBarLayout.class);
        target.mProgressPbr = Utils.findRequiredViewAsType(source, R.id.web_view_pbr, "field 'mProgressPbr'", ProgressBar.class);
        target.mContainerFl = Utils.findRequiredViewAsType(source, R.id.web_view_fl_container, "field 'mContainerFl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_titleBar = null;
        target.mProgressPbr = null;
        target.mContainerFl = null;
    }
}
