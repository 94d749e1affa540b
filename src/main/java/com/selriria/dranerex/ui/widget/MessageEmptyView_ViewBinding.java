/*
 * Fills and clears MessageEmptyView's tips text and title bar fields by id for ButterKnife;
 * ButterKnife.bind on the activity creates it, and unbind undoes the binding once.
 */
package com.selriria.dranerex.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

public class MessageEmptyView_ViewBinding implements Unbinder {
    private MessageEmptyView target;

    @UiThread
    public MessageEmptyView_ViewBinding(MessageEmptyView target, View source) {
        this.target = target;

        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.message_empty_tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
        // findRequiredViewAsType throws when the id is missing from source or the view is not a
        // TitleBarLayout.
        target.layout_titleBar = Utils.findRequiredViewAsType(source, R.id.layout_titleBar, "field 'layout_titleBar'", TitleBarLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageEmptyView target = this.target;
        // Clearing target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsTv = null;
        target.layout_titleBar = null;
    }
}
