/*
 * Connects AnalogAnchorDialogActivity to its layout: the constructor looks up four views by id
 * into the activity's fields and routes clicks on hang-up and connect to onViewClicked.
 * ButterKnife.bind in initData2 creates it, and unbind, called from onDestroy, clears the fields
 * and listeners. A second unbind throws.
 */
package com.selriria.dranerex.ui.call;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AnalogAnchorDialogActivity_ViewBinding implements Unbinder {
    private AnalogAnchorDialogActivity target;

    private View hangupView;
    private View connectView;

    @UiThread
    public AnalogAnchorDialogActivity_ViewBinding(final AnalogAnchorDialogActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when the id is absent or the view has another type, and
        // the quoted string names the field in that error.
        target.calledIvAvatar = Utils.findRequiredViewAsType(source, R.id.called_iv_avatar, "field 'calledIvAvatar'", RoundedImageView.class);
        target.calledTvUsername = Utils.findRequiredViewAsType(source, R.id.called_tv_username, "field 'calledTvUsername'", AppCompatTextView.class);
        target.calledTvBeConnectTips = Utils.findRequiredViewAsType(source, R.id.called_tv_be_connect_tips, "field 'calledTvBeConnectTips'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_calle_hanup, "field 'llCalleHanup' and method 'onViewClicked'");
        target.llCalleHanup = Utils.castView(view, R.id.ll_calle_hanup, "field 'llCalleHanup'", LinearLayoutCompat.class);
        hangupView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Connect has no field on the activity, so only this reference lets unbind remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_called_connect, "method 'onViewClicked'");
        connectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AnalogAnchorDialogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second unbind hit the exception above.
        this.target = null;

        target.calledIvAvatar = null;
        target.calledTvUsername = null;
        target.calledTvBeConnectTips = null;
        target.llCalleHanup = null;

        // Removing the listeners drops their hold on the activity.
        hangupView.setOnClickListener(null);
        hangupView = null;
        connectView.setOnClickListener(null);
        connectView = null;
    }
}
