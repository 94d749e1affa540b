/*
 * Binds LoginActivity's views. The constructor looks up six views in the given root, stores three
 * of them in the activity's text-view fields, and routes clicks on all six to the activity's
 * onClick through one debounced listener. unbind() reverses this, nulling the activity fields and
 * removing the listeners. It works only once; a second call throws IllegalStateException.
 */
package com.selriria.dranerex.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View facebookView;
    private View googleView;
    private View phoneView;
    private View visitorView;
    private View termsView;
    private View privacyView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, naming the field and
        // method in the message; castView then checks the view's type.
        facebookView = Utils.findRequiredView(source, R.id.login_tv_facebook, "field 'mFacebookTv' and method 'onClick'");
        target.mFacebookTv = Utils.castView(facebookView, R.id.login_tv_facebook, "field 'mFacebookTv'", AppCompatTextView.class);
        googleView = Utils.findRequiredView(source, R.id.login_tv_google, "field 'mGoogleTv' and method 'onClick'");
        target.mGoogleTv = Utils.castView(googleView, R.id.login_tv_google, "field 'mGoogleTv'", AppCompatTextView.class);
        phoneView = Utils.findRequiredView(source, R.id.login_tv_phone, "field 'mPhoneTv' and method 'onClick'");
        target.mPhoneTv = Utils.castView(phoneView, R.id.login_tv_phone, "field 'mPhoneTv'", AppCompatTextView.class);
        visitorView = Utils.findRequiredView(source, R.id.login_tv_visitor, "method 'onClick'");
        termsView = Utils.findRequiredView(source, R.id.login_tv_terms, "method 'onClick'");
        privacyView = Utils.findRequiredView(source, R.id.login_tv_privacy, "method 'onClick'");

        // One listener serves all six views; DebouncingOnClickListener drops clicks that arrive
        // right after an accepted one, so a quick double tap does not start a login twice.
        DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        facebookView.setOnClickListener(clickListener);
        googleView.setOnClickListener(clickListener);
        phoneView.setOnClickListener(clickListener);
        visitorView.setOnClickListener(clickListener);
        termsView.setOnClickListener(clickListener);
        privacyView.setOnClickListener(clickListener);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying and nulling target first turns a repeated unbind into an exception instead of a
        // second clearing.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFacebookTv = null;
        target.mGoogleTv = null;
        target.mPhoneTv = null;
        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        facebookView.setOnClickListener(null);
        facebookView = null;
        googleView.setOnClickListener(null);
        googleView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        visitorView.setOnClickListener(null);
        visitorView = null;
        termsView.setOnClickListener(null);
        termsView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
