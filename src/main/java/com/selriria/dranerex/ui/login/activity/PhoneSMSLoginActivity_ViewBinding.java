/*
 * Connects the activity's annotated fields and handlers to views in the inflated layout. The
 * constructor looks up each view by ID, assigns it to the activity, and attaches debounced click
 * listeners or text watchers that forward to onClick and the three text-changed handlers. Views
 * that carry a listener are also kept in this object's own fields so unbind can detach them.
 * unbind clears the activity's view fields and listeners and can succeed only once per binding.
 */
package com.selriria.dranerex.ui.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class PhoneSMSLoginActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; unbind sets it to null, which marks the binding as cleared.
     */
    private PhoneSMSLoginActivity target;

    /**
     * Must run on the main thread; each required lookup fails with the quoted field description if
     * the layout lacks that ID, and castView also checks the view's type.
     */
    @UiThread
    public PhoneSMSLoginActivity_ViewBinding(PhoneSMSLoginActivity target, View source) {
        this.target = target;

        // The raw view is kept in a field as well as assigned to the activity, because unbind
        // needs it to remove the listener.
        this.ivBackView = Utils.findRequiredView(source, R.id.phone_sms_login_iv_back,
                "field 'phone_sms_login_iv_back' and method 'onClick'");
        target.phone_sms_login_iv_back = Utils.castView(ivBackView,
                R.id.phone_sms_login_iv_back,
                "field 'phone_sms_login_iv_back'",
                AppCompatImageView.class);
        // The debounced listener suppresses rapid repeated taps before forwarding to the
        // activity's shared onClick handler.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        this.countryView = Utils.findRequiredView(source, R.id.phone_sms_login_tv_country,
                "field 'mCountryTv' and method 'onClick'");
        target.mCountryTv = Utils.castView(countryView,
                R.id.phone_sms_login_tv_country,
                "field 'mCountryTv'",
                AppCompatTextView.class);
        countryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a listener, so no view reference is kept for it here.
        target.mCountryCodeTv = Utils.findRequiredViewAsType(
                source, R.id.phone_sms_login_tv_country_code,
                "field 'mCountryCodeTv'",
                AppCompatTextView.class);
        phoneEdtView = Utils.findRequiredView(source,
                R.id.phone_sms_login_edt_phone,
                "field 'mPhoneEdt' and method 'onPhoneTextChanged'");
        target.mPhoneEdt = Utils.castView(phoneEdtView, R.id.phone_sms_login_edt_phone, "field 'mPhoneEdt'",
                AppCompatEditText.class);
        // Only onTextChanged forwards to the activity; the before and after callbacks stay empty
        // because the activity handles just this event.
        this.phoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPhoneTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) phoneEdtView).addTextChangedListener(phoneTextWatcher);
        // Follows the same pattern as the phone field and forwards to onSMSCodeTextChanged, which
        // also fires when the activity fills in the code itself.
        smsCodeEdtView = Utils.findRequiredView(source, R.id.phone_sms_login_edt_sms_code,
                "field 'mSMSCodeEdt' and method 'onSMSCodeTextChanged'");
        target.mSMSCodeEdt = Utils.castView(smsCodeEdtView, R.id.phone_sms_login_edt_sms_code, "field 'mSMSCodeEdt'",
                AppCompatEditText.class);
        smsCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onSMSCodeTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) smsCodeEdtView).addTextChangedListener(smsCodeTextWatcher);
        // Clicks on the send button reach the same onClick, which tells the buttons apart by view
        // ID.
        sendSmsView = Utils.findRequiredView(source, R.id.phone_sms_login_tv_send_sms,
                "field 'mSendSMSTv' and method 'onClick'");
        target.mSendSMSTv = Utils.castView(sendSmsView, R.id.phone_sms_login_tv_send_sms, "field 'mSendSMSTv'",
                AppCompatTextView.class);
        sendSmsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mInviteCodeLl = Utils.findRequiredViewAsType(
                source,
                R.id.phone_sms_login_ll_invite_code,
                "field 'mInviteCodeLl'",
                LinearLayoutCompat.class);
        inviteCodeEdtView = Utils.findRequiredView(source,
                R.id.phone_sms_login_edt_invite_code,
                "field 'mInviteCodeEdt' and method 'onInviteCodeTextChanged'");
        target.mInviteCodeEdt = Utils.castView(inviteCodeEdtView,
                R.id.phone_sms_login_edt_invite_code,
                "field 'mInviteCodeEdt'",
                AppCompatEditText.class);
        // Forwards to onInviteCodeTextChanged, the only handler whose login check includes the
        // invite code.
        inviteCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onInviteCodeTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) inviteCodeEdtView).addTextChangedListener(inviteCodeTextWatcher);
        loginView = Utils.findRequiredView(source,
                R.id.phone_sms_login_tv_login,
                "field 'mLoginTv' and method 'onClick'");
        target.mLoginTv = Utils.castView(loginView, R.id.phone_sms_login_tv_login, "field 'mLoginTv'",
                AppCompatTextView.class);
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        agreementView = Utils.findRequiredView(source, R.id.phone_sms_tv_agreement,
                "field 'phone_sms_tv_agreement' and method 'onClick'");
        target.phone_sms_tv_agreement = Utils.castView(agreementView, R.id.phone_sms_tv_agreement,
                "field 'phone_sms_tv_agreement'",
                AppCompatTextView.class);
        agreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The tip text has no handler, so only the activity field is set.
        target.tv_login_tip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tv_login_tip'",
                AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field before anything else makes a second call throw
        // instead of clearing twice.
        PhoneSMSLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the activity's view fields so it no longer references the layout's views after
        // unbinding.
        target.phone_sms_login_iv_back = null;
        target.mCountryTv = null;
        target.mCountryCodeTv = null;
        target.mPhoneEdt = null;
        target.mSMSCodeEdt = null;
        target.mSendSMSTv = null;
        target.mInviteCodeLl = null;
        target.mInviteCodeEdt = null;
        target.mLoginTv = null;
        target.phone_sms_tv_agreement = null;
        target.tv_login_tip = null;
        // Each listener is removed before its reference is dropped; a text watcher can be removed
        // only by passing the same instance that was added, which is why the watchers were stored.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.countryView.setOnClickListener(null);
        this.countryView = null;
        ((TextView) this.phoneEdtView).removeTextChangedListener(this.phoneTextWatcher);
        this.phoneTextWatcher = null;
        this.phoneEdtView = null;
        ((TextView) this.smsCodeEdtView).removeTextChangedListener(this.smsCodeTextWatcher);
        this.smsCodeTextWatcher = null;
        this.smsCodeEdtView = null;
        this.sendSmsView.setOnClickListener(null);
        this.sendSmsView = null;
        ((TextView) this.inviteCodeEdtView).removeTextChangedListener(this.inviteCodeTextWatcher);
        this.inviteCodeTextWatcher = null;
        this.inviteCodeEdtView = null;
        this.loginView.setOnClickListener(null);
        this.loginView = null;
        this.agreementView.setOnClickListener(null);
        this.agreementView = null;
    }

    /**
     * These references exist only so unbind can detach what the constructor attached.
     */
    private View ivBackView;
    private View countryView;
    private TextWatcher phoneTextWatcher;
    private View phoneEdtView;
    private TextWatcher smsCodeTextWatcher;
    private View smsCodeEdtView;
    private View sendSmsView;
    private TextWatcher inviteCodeTextWatcher;
    private View inviteCodeEdtView;
    private View loginView;
    private View agreementView;
}
