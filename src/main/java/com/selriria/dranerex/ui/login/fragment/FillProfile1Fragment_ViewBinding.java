/*
 * Connects FillProfile1Fragment's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view and stores it in the fragment's field. It attaches a
 * TextWatcher to the nickname and click listeners to the birthday, Next and avatar-frame views,
 * and keeps its own references to those views. unbind reverses all of it; the fragment gets an
 * instance through ButterKnife.bind and calls unbind from onDestroyView.
 */
package com.selriria.dranerex.ui.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class FillProfile1Fragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which marks the binding as cleared.
     */
    private FillProfile1Fragment target;

    /**
     * The views and the watcher are kept so that unbind can detach exactly the listeners added
     * here.
     */
    private View nicknameView;
    private TextWatcher nicknameWatcher;
    private View birthdayView;
    private View nextView;
    private View avatarView;


    @UiThread
    public FillProfile1Fragment_ViewBinding(final FillProfile1Fragment fragment, View source) {
        this.target = fragment;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, and the quoted field name goes into the message.
        fragment.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.fill_profile1_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fill_profile1_edt_nickname, "field 'mNicknameEdt' and method 'onNicknameTextChanged'");
        fragment.mNicknameEdt = Utils.castView(view, R.id.fill_profile1_edt_nickname, "field 'mNicknameEdt'", AppCompatEditText.class);
        this.nicknameView = view;
        // Only onTextChanged forwards to the fragment; the before and after callbacks are left
        // empty.
        this.nicknameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                fragment.onNicknameTextChanged(charSequence, i, i1, i2);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        ((TextView)view).addTextChangedListener(this.nicknameWatcher);
        fragment.mEditError = Utils.findRequiredViewAsType(source, R.id.fill_profile1_edt_error, "field 'mEditError'", AppCompatTextView.class);
        fragment.mAgeError = Utils.findRequiredViewAsType(source, R.id.fill_profile1_age_error, "field 'mAgeError'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.fill_profile1_tv_birthday, "field 'mBirthdayTv' and method 'onClick'");
        fragment.mBirthdayTv = Utils.castView(view, R.id.fill_profile1_tv_birthday, "field 'mBirthdayTv'", AppCompatTextView.class);
        this.birthdayView = view;
        // The debouncing listener passes the click to doClick, which routes it to the fragment's
        // onClick, where the view id chooses the action.
        this.birthdayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.fill_profile1_tv_next, "field 'mNextTv' and method 'onClick'");
        fragment.mNextTv = Utils.castView(view, R.id.fill_profile1_tv_next, "field 'mNextTv'", AppCompatTextView.class);
        this.nextView = view;
        this.nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        // The avatar frame has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.fill_profile1_fl_avatar, "method 'onClick'");
        this.avatarView = view;
        this.avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FillProfile1Fragment fragment = this.target;
        // A second unbind finds target null and throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Nulls the fragment's view fields so the fragment holds no views after its view is
            // destroyed.
            fragment.mAvatarIv = null;
            fragment.mNicknameEdt = null;
            fragment.mEditError = null;
            fragment.mAgeError = null;
            fragment.mBirthdayTv = null;
            fragment.mNextTv = null;

            ((TextView)this.nicknameView).removeTextChangedListener(this.nicknameWatcher);
            this.nicknameWatcher = null;
            this.nicknameView = null;
            // Each click listener is detached before its reference is dropped, so the views no
            // longer call into the fragment.
            this.birthdayView.setOnClickListener(null);
            this.birthdayView = null;
            this.nextView.setOnClickListener(null);
            this.nextView = null;
            this.avatarView.setOnClickListener(null);
            this.avatarView = null;
        }
    }
}
