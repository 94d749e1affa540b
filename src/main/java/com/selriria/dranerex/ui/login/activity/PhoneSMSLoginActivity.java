/*
 * Drives a phone-number screen that either logs in or binds a phone, depending on the "type" extra
 * that createIntent puts in the launch intent. initData2 wires up the view models. A
 * selected-country LiveData and a country-list LiveData each set the current country, show it and
 * cap the phone field at that country's length limit, while the login-result LiveData opens the
 * main screen on success. The user picks a country from a dialog, then requests an SMS code, which
 * starts a 60-second resend countdown and fills the code field, then taps login. Text watchers
 * enable the send and login buttons only once a country is set and the needed fields are
 * non-empty.
 */
package com.selriria.dranerex.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.selriria.dranerex.TrackConstants;
import com.selriria.dranerex.api.response.LoginResponse;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.Country;
import com.selriria.dranerex.repository.CountryRepo;
import com.selriria.dranerex.model.HostRegisterInfo;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.vm.LoginViewModel;
import com.selriria.dranerex.vm.MiscViewModel;
import com.selriria.dranerex.vm.SelectCountryViewModel;
import com.holo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PhoneSMSLoginActivity extends BaseActivity {
    @BindView(R.id.phone_sms_login_iv_back)
    AppCompatImageView phone_sms_login_iv_back;

    @BindView(R.id.phone_sms_login_tv_country)
    AppCompatTextView mCountryTv;
    @BindView(R.id.phone_sms_login_tv_country_code)
    AppCompatTextView mCountryCodeTv;
    @BindView(R.id.phone_sms_login_edt_phone)
    AppCompatEditText mPhoneEdt;
    @BindView(R.id.phone_sms_login_edt_sms_code)
    AppCompatEditText mSMSCodeEdt;
    @BindView(R.id.phone_sms_login_tv_send_sms)
    AppCompatTextView mSendSMSTv;

    @BindView(R.id.phone_sms_login_ll_invite_code)
    LinearLayoutCompat mInviteCodeLl;
    @BindView(R.id.phone_sms_tv_agreement)
    AppCompatTextView phone_sms_tv_agreement;
    @BindView(R.id.phone_sms_login_edt_invite_code)
    AppCompatEditText mInviteCodeEdt;

    @BindView(R.id.phone_sms_login_tv_login)
    AppCompatTextView mLoginTv;
    @BindView(R.id.tv_login_tip)
    AppCompatTextView tv_login_tip;


    /**
     * Current country: null until an observer or loadDefaultCountry sets it, and the text watchers
     * check it before enabling any button.
     */
    private Country country;
    /**
     * Replaced by whatever list the country-list LiveData delivers.
     */
    private List<Country> countryList = new ArrayList<>();
    private SelectCountryViewModel selectCountryViewModel;
    private LoginViewModel loginViewModel;
    private String loginType;
    /**
     * False while the resend countdown ticks; onPhoneTextChanged leaves the send button alone
     * while it is false.
     */
    private boolean canResend = true;
    /**
     * Built in initData2 with a 60-second span and 1-second ticks, started after each successful
     * SMS request and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * One map reused for every send-SMS tracking report; it is cleared before each fill so earlier
     * keys don't carry over.
     */
    private Map<String, Object> trackParams = new HashMap<>();

    /**
     * The extra becomes loginType in initData2; "bind" makes the login button bind the phone, and
     * any other value logs in.
     */
    public static Intent createIntent(Context context, String type) {
        Intent intent = new Intent(context, PhoneSMSLoginActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_phone_sms_login;
    }

    @Override
    protected void initViews() {
        // Binding has to come first because the visibility calls below use the bound views.
        ButterKnife.bind(this);
        tv_login_tip.setVisibility(View.VISIBLE);
        phone_sms_login_iv_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        // Reads the default country from selectCountryViewModel, so that view model must already
        // have been assigned in initData2.
        loadDefaultCountry();
        phone_sms_tv_agreement.setVisibility(View.VISIBLE);
        InputFilter[] filters;
        Locale locale;
        // API 24 introduced a locale list, so its first entry is used there; older versions fall
        // back to the single deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        String lang = locale.getLanguage();
        // Sets the initial phone length cap from the UI language: "zh" allows 11 characters, "hi"
        // and "en" allow 10, and other languages keep the field's existing filters. A country's
        // own limit replaces this filter whenever a country is selected or the country list
        // arrives.
        switch (lang) {
            case "zh":
                filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(11) {
                };
                mPhoneEdt.setFilters(filters);
                break;
            case "hi":
            case "en":
                filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(10) {
                };
                mPhoneEdt.setFilters(filters);
                break;
        }
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    public void onBackPressed() {
        // Reports the back click under the phone-login page, then calls finish directly instead of
        // the superclass handler.
        EventReporter reporter = EventReporter.getInstance();
        getHostActivity();
        reporter.report(this, TrackConstants.LOGIN_CATEGORY, TrackConstants.PHONE_LOGIN_PAGE,
                TrackConstants.BACK_CLICK, null);
        finish();
    }

    @OnClick({R.id.phone_sms_login_iv_back, R.id.phone_sms_login_tv_country, R.id.phone_sms_login_tv_send_sms,
            R.id.phone_sms_tv_agreement, R.id.phone_sms_login_tv_login})
    void onClick(View v) {

        // Dispatches on the clicked view's ID; the view binding routes all five click targets to
        // this method.
        switch (v.getId()) {
            case R.id.phone_sms_login_iv_back: {
                EventReporter reporter = EventReporter.getInstance();
                getHostActivity();
                reporter.report(this, TrackConstants.LOGIN_CATEGORY, TrackConstants.PHONE_LOGIN_PAGE,
                        TrackConstants.BACK_CLICK, null);
                finish();
                break;
            }
            case R.id.phone_sms_login_tv_country: {
                //选择国家
                Bundle bundle = new Bundle();
                // The choose-country event goes to both the analytics logger and the attribution
                // manager, each with the same key and a click timestamp, before the picker opens.
                bundle.putLong("click_time", System.currentTimeMillis());
                bundle.putString("key", "choosecountry");
                analytics.logEvent("choose_country", bundle);

                Map<String, Object> params = new HashMap<>();
                params.put("click_time", System.currentTimeMillis());
                params.put("key", "choosecountry");
                AttributionManager.getInstance().sendEvent(new AttributionEvent("choose_country", params));
                showCountryPicker();

                break;
            }
            //发短信
            case R.id.phone_sms_login_tv_send_sms: {
                // The request is asynchronous; its result is handled by the LiveData observer
                // registered inside requestSmsCode.
                requestSmsCode();
                onSmsRequested();
                Log.e("aaaa", "aaa");
                break;
            }
            case R.id.phone_sms_tv_agreement:
                //电话登录界面用户协议
                // 参数1： 上下文，参数2：跳转的url
                startActivity(WebViewActivity.createIntent(PhoneSMSLoginActivity.this,
                        "https://www.chatapp.example/App/privacypolic.html?type=0"));
                break;

            case R.id.phone_sms_login_tv_login:
                onLoginClick();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its tick callbacks no longer update the send button once the
        // screen is destroyed.
        countDownTimer.cancel();
    }

    private void onLoginClick() {
        UserSession.getInstance().getUser();
        // Only the exact value "bind" takes the bind path; every other type logs in.
        if (loginType.equals("bind")) {
            bindPhone();
        } else {
            loginWithPhone();
        }
    }

    private String getPhone() {
        // Trimmed so that leading or trailing spaces are not sent with the number.
        return mPhoneEdt.getText().toString().trim();
    }

    private String getSmsCode() {
        return mSMSCodeEdt.getText().toString().trim();
    }

    /**
     * 手机号登录绑定
     */
    private void bindPhone() {
        showDefaultLoading();
        // Uses the selected country's code, so country must be set; the phone number and code are
        // the trimmed field texts.
        loginViewModel.bindPhone(this, country.getCode(), getPhone(), getSmsCode(), this);
    }

    /**
     * 登入
     */
    private void loginWithPhone() {
        showDefaultLoading();
        // Takes the same inputs as bindPhone but passes them to the login call instead.
        loginViewModel.loginWithPhone(this, country.getCode(), getPhone(), getSmsCode(), this);
    }


    @OnTextChanged(R.id.phone_sms_login_edt_invite_code)
    public void onInviteCodeTextChanged(CharSequence sequence, int start, int before, int count) {
        // Unlike the phone and SMS watchers, this one also requires an invite code, so the login
        // button's enabled state follows whichever of the three fields changed last.
        mLoginTv.setEnabled(country != null
                && mPhoneEdt.length() > 0
                && mSMSCodeEdt.length() > 0
                && mInviteCodeEdt.length() > 0);
    }

    @OnTextChanged(R.id.phone_sms_login_edt_phone)
    public void onPhoneTextChanged(CharSequence sequence, int start, int before, int count) {
        // While the countdown runs, canResend is false, so typing cannot re-enable the send button
        // before onFinish does.
        if (canResend) {
            mSendSMSTv.setEnabled(country != null && mPhoneEdt.length() > 0);
        }
        // Login needs a country, a phone number and a code; for example, typing the first digit
        // while the code field is empty keeps the button disabled.
        mLoginTv.setEnabled(country != null && mPhoneEdt.length() > 0 && mSMSCodeEdt.length() > 0);
    }

    @OnTextChanged(R.id.phone_sms_login_edt_sms_code)
    public void onSMSCodeTextChanged(CharSequence sequence, int start, int before, int count) {
        mLoginTv.setEnabled(country != null && mPhoneEdt.length() > 0 && mSMSCodeEdt.length() > 0);
    }

    private void requestSmsCode() {
        showDefaultLoading();

        // The observation is tied to this activity's lifecycle, and the lambda runs when the
        // response is posted.
        loginViewModel.sendSmsCode(country.getCode(), getPhone()).observe(this, response -> {

            LogUtils.d("测试", "SMS收到的消息:" + response.toString());
            if (response.succeed()) {
                showTimedMessageRes(R.string.sms_succeed, true);
                // The countdown starts only on success, so after a failed request canResend stays
                // true and the send button stays usable.
                countDownTimer.start();
                String SMSCode = response.getData().getSMSCode();
                // Filling the code field fires onSMSCodeTextChanged, which can enable login
                // without the user typing the code.
                mSMSCodeEdt.setText(String.valueOf(SMSCode));
            } else {
                showTimedMessage(response.getMsg(), false);
            }
            // Cleared so that each report carries only this response's message.
            trackParams.clear();
            trackParams.put("sendmsg", response.getMsg());
            EventReporter reporter = EventReporter.getInstance();
            getHostActivity();
            reporter.report(this, TrackConstants.LOGIN_CATEGORY, TrackConstants.PHONE_LOGIN_PAGE,
                    TrackConstants.SEND_SMS_CLICK, trackParams);
        });
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        loginType = getIntent().getStringExtra("type");
        HostRegisterInfo info = new HostRegisterInfo();
        // 60,000 ms in total with 1,000 ms ticks gives roughly sixty whole-second updates.
        countDownTimer = new CountDownTimer(60 * 1000l, 1000l) {
            @Override
            public void onFinish() {
                // Re-enables sending and resets the label once the 60 seconds have elapsed.
                canResend = true;
                mSendSMSTv.setText(R.string.resend);
                mSendSMSTv.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick so the phone watcher leaves the send button alone for the
                // whole countdown.
                canResend = false;
                String text = getResources().getString(R.string.sms_countdown);
                // Remaining milliseconds are divided down to whole seconds for the sms_countdown
                // format; for example, 45,800 ms shows 45.
                mSendSMSTv.setText(String.format(text, millisUntilFinished / 1000l));
                mSendSMSTv.setEnabled(false);
            }
        };
        MiscViewModel miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
        selectCountryViewModel = ViewModelProviders.of(this).get(SelectCountryViewModel.class);
        // Fires when the picker dialog sets a value; the phone field is cleared first because the
        // new country's length limit may be shorter than the number already typed.
        selectCountryViewModel.getSelectedCountry().observe(this, country -> {
            mPhoneEdt.setText("");
            this.country = country;
            showCountry();
            // Replaces every filter on the field, including the language-based cap from
            // initEvents, with the new country's limit.
            mPhoneEdt.setFilters(new InputFilter[]{new PhoneLengthFilter(PhoneSMSLoginActivity.this, this.country.getmPhoneLimeter())});
        });
        // When the list arrives, the current country resets to the view model's default,
        // overriding any earlier choice, and the phone cap follows that default's limit.
        selectCountryViewModel.getCountryList().observe(this, new Observer<List<Country>>() {
            @Override
            public void onChanged(List<Country> countries) {
                countryList = countries;
                country = selectCountryViewModel.getDefaultCountry();
                showCountry();
                mPhoneEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(country.getmPhoneLimeter()) {
                }});
            }
        });
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // SUCCEED opens the main screen and finishes this one; FAILED shows the server message and
        // NEED_REGISTER shows the account-not-exists string, both leaving the user on this screen.
        loginViewModel.getLoginResult().observe(this, response -> {
            switch (response.getState()) {
                case LoginResponse.SUCCEED:
                    dismissLoading();
                    startActivity(MainActivity.getStartIntent(this, true));
                    finish();
                    break;
                case LoginResponse.FAILED:
                    showTimedMessage(response.getMsg(), false);
                    break;
                case LoginResponse.NEED_REGISTER:
                    showTimedMessageRes(R.string.account_not_exits, false);
                    break;
            }
        });
    }

    private void onSmsRequested() {
    }

    private void showCountryPicker() {
        // Labels come from a fresh CountryRepo list rather than countryList, and each one reads
        // full name, a space, then the code.
        final List<Country> list = new CountryRepo().getCountries();
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getFullName() + " " + list.get(i).getCode();
        }
        // The tapped index maps back into the same list; setting that entry on the
        // selected-country LiveData triggers the observer registered in initData2.
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> selectCountryViewModel.getSelectedCountry().setValue(list.get(which)))
                .show();
    }

    private void loadDefaultCountry() {
        country = selectCountryViewModel.getDefaultCountry();
        showCountry();
    }

    private void showCountry() {
        mCountryTv.setText(country.getFullName());
        mCountryCodeTv.setText(country.getCode());
        // Focus moves to the phone field after each country change so the user can type straight
        // away.
        mPhoneEdt.requestFocus();
    }

}
