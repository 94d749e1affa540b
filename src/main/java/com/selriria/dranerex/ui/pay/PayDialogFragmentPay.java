/*
 * Shows a payment-details dialog, checks what the user typed, creates a charge order and sends the
 * user to the payment page the server returns. newInstance packs the arguments and shows the
 * dialog; onCreate unpacks them and clears any saved order state; onCreateDialog binds the views,
 * then fits and prefills them for the payment source. A tap on OK runs validation, then
 * submitPayment and requestCharge, whose LiveData result arrives in handleChargeResponse. That
 * handler writes the order id, resource and a return flag to PrefsHelper before leaving the app or
 * opening a WebView. onResume reads those values back to check the order status, and can poll it
 * every five seconds through PollingTask and UiPollTask.
 */
package com.selriria.dranerex.ui.pay;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.ChargeOrderInfo;
import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.model.OrderLoadList;
import com.selriria.dranerex.model.Vip;
import com.selriria.dranerex.ui.base.PayBaseDialogFragment;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.dranerex.ui.widget.LoadingDialog;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DialogUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PrefsHelper;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.holo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PayDialogFragmentPay extends PayBaseDialogFragment {
    private Coin coin;
    private Vip vip;
    /**
     * Product code sent with the charge request; when it is empty, submitPayment does nothing, so
     * no loading dialog and no order.
     */
    private String payCode;

    @BindView(R.id.tv_ok)
    AppCompatTextView tvOk;


    @BindView(R.id.et_pay_mobile)
    EditText etPayMobile;
    @BindView(R.id.et_pay_email)
    EditText etPayEmail;

    @BindView(R.id.et_pan)
    EditText etPayPan;

    @BindView(R.id.et_roomNo)
    EditText etPayRoomno;

    @BindView(R.id.et_street)
    EditText etPayStreet;

    @BindView(R.id.et_city)
    EditText etPayCity;

    @BindView(R.id.mPayDialogInfoPayTM)
    LinearLayout mPayDialogInfoPayTM;

    @BindView(R.id.mPayDialogInfoUPI)
    LinearLayout mPayDialogInfoUPI;

    @BindView(R.id.tv_pay_tip)
    AppCompatTextView tv_pay_tip;


    /**
     * Chooses between createChargeOrderSimple and createChargeOrder, and picks which callback-URL
     * key ("vipPayCallBackUrl" or "coinPayCallBackUrl") gets the server's callback URL.
     */
    private boolean isVip;
    private Unbinder unbinder;

    private Dialog dialog;
    private LoadingDialog loadingDialog;
    ChargeViewModel chargeViewModel;
    /**
     * Static, so it is shared by every instance and holds the manager from the latest newInstance
     * call; submitPayment shows the loading dialog on it.
     */
    private static FragmentManager fragmentManager;

    /**
     * Tag for where the purchase started; getRechargeType maps it to a number, failure analytics
     * use it as the event name, and it is saved with the order so onResume can check it later.
     * Stays "0" when no value is passed.
     */
    private String resource = "0";


    /**
     * Compared with "UPI" and "PTM" in updatePayViews and handleChargeResponse; any other value,
     * including null, takes the fallback branch.
     */
    private String payMethod;
    /**
     * Compared with "IAP_APPSTORE", "H5" and "WEB" to decide how the payment URL is opened.
     */
    private String payMethodType;


    @BindView(R.id.iv_img_top)
    AppCompatImageView iv_img_top;
    /**
     * "dlocal" selects the PAN and address form, "bmartpay" the Paytm layout; any other value uses
     * the email and mobile form.
     */
    private String whichPaySource;

    /**
     * One worker thread; onDestroyView shuts it down, and onResume replaces it before it schedules
     * polling, so at most one PollingTask is scheduled per fragment at a time.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);


    /**
     * 刷新视图，让当前视图显示哪种支付方式
     */
    private void updatePayViews() {
        // For "dlocal" with a method other than UPI, neither layout is touched, so both keep the
        // visibility set in the layout file.
        if (whichPaySource.equals("bmartpay")) {
            mPayDialogInfoUPI.setVisibility(View.GONE);
            mPayDialogInfoPayTM.setVisibility(View.VISIBLE);
        } else if (whichPaySource.equals("dlocal")) {
            if ("UPI".equals(payMethod)) {//如果是upi
                tv_pay_tip.setText(getContext().getResources().getString(R.string.pay_dialog_title_dlocal_upi));
                mPayDialogInfoUPI.setVisibility(View.VISIBLE);
                mPayDialogInfoPayTM.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sends the dlocal PAN and address fields or the email and mobile fields, with empty strings
     * for the other group, so requestCharge always gets all eight arguments.
     */
    private void submitPayment() {
        LogUtils.d("aaaa", "bbbbb");
        if (CheckUtils.isNotEmpty(payCode)) {
            // Stays on screen until handleChargeResponse or onDestroyView dismisses it.
            loadingDialog = DialogUtils.showLoading(fragmentManager, getContext().getResources().getString(R.string.loading), false);
            if (whichPaySource.equals("dlocal")) {
                LogUtils.d("aaaa", "ccccc");
                requestCharge(payCode, "", "", resource, etPayPan.getText().toString().trim(), etPayRoomno.getText().toString().trim(), etPayStreet.getText().toString().trim(), etPayCity.getText().toString().trim());
            } else {
                requestCharge(payCode, etPayEmail.getText().toString().trim(), etPayMobile.getText().toString().trim(), resource, "", "", "", "");

            }

        }
    }

    /**
     * Caps the mobile field by UI language: "zh" allows 11 characters, "en" and "hi" allow 10, and
     * any other language leaves the field's filters as they are. Example: a device set to Hindi
     * returns "hi", so a twelfth or eleventh typed digit is rejected.
     */
    private void setupMobileFilter() {
        String lang;
        // Android 7.0 (API 24) added the locale list; older versions only have the single
        // deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lang = getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else lang = getResources().getConfiguration().locale.getLanguage();
        switch (lang) {
            case "zh":
                etPayMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11) {
                }});
                break;
            case "en":
            case "hi":
                etPayMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10) {
                }});
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys left out by newInstance (empty strings) come back as null here, except resource and
        // whichPaySource, which fall back to "0" and an empty string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Nothing in newInstance puts "coin" or "vip", so these stay null when the dialog is
            // built that way.
            coin = bundle.getParcelable("coin");
            vip = bundle.getParcelable("vip");
            payCode = bundle.getString("payCode");
            isVip = bundle.getBoolean("isVip");
            resource = bundle.getString("resource", "0");
            payMethod = bundle.getString("payMethod");
            payMethodType = bundle.getString("payMethodType");
            whichPaySource = bundle.getString("whichPaySource", "");
            LogUtils.d("PayDialogFragment", "" + whichPaySource);


            // Clears the order state of any earlier payment, so onResume does not recheck an old
            // order when this dialog first resumes.
            PrefsHelper.putString2(AppConstants.KEY_ORDER_RESOURCE, "");
            PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, "");
            PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, "");
            PrefsHelper.putBoolean2(AppConstants.KEY_WEB_PAY_RETURN, false);
            PrefsHelper.putBoolean2(AppConstants.KEY_WEBVIEW_PAY_RETURN, false);

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Views are bound before the helpers below run, because each of them reads or writes bound
        // fields.
        View view = View.inflate(getActivity(), R.layout.dialog_pay_method, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Width is three quarters of the screen, computed in integer math: a 1080 px screen gives
        // 3240 / 4 = 810 px; height wraps the content.
        dialog.getWindow().setLayout((3 * DisplayUtils.getScreenWidth(getContext())) / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Scoped to this fragment, and created here so the field is set before onResume or the
        // polling tasks use it.
        chargeViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
        setupMobileFilter();
        updatePayViews();
        restoreSavedInfo();
        return dialog;
    }

    /**
     * 恢复保存的信息
     */
    private void restoreSavedInfo() {
        // Reads the same keys requestCharge writes; an empty stored value leaves the field as it
        // is.
        if (whichPaySource.equals("dlocal")) {


            if (CheckUtils.isNotEmpty(PrefsHelper.getString2("paypan", ""))) {
                etPayPan.setText(PrefsHelper.getString2("paypan", ""));
            }
            if (CheckUtils.isNotEmpty(PrefsHelper.getString2("payRoomno", ""))) {
                etPayRoomno.setText(PrefsHelper.getString2("payRoomno", ""));
            }
            if (CheckUtils.isNotEmpty(PrefsHelper.getString2("payStreet", ""))) {
                etPayStreet.setText(PrefsHelper.getString2("payStreet", ""));
            }
            if (CheckUtils.isNotEmpty(PrefsHelper.getString2("pay_city", ""))) {
                etPayCity.setText(PrefsHelper.getString2("pay_city", ""));
            }
        } else {
            if (CheckUtils.isNotEmpty(PrefsHelper.getString2("payEmail", ""))) {
                etPayEmail.setText(PrefsHelper.getString2("payEmail", ""));
            }
            if (CheckUtils.isNotEmpty(PrefsHelper.getString2("payPhone", ""))) {
                etPayMobile.setText(PrefsHelper.getString2("payPhone", ""));
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (CheckUtils.isNotNull(unbinder)) {
            unbinder.unbind();
        }
        if (CheckUtils.isNotNull(dialog)) {
            dialog.dismiss();
            dialog = null;
        }
        dismissLoading();
        if (CheckUtils.isNotNull(scheduledExecutor)) {
            scheduledExecutor.shutdown();// 关闭线程池
        }
    }

    private void dismissLoading() {
        if (CheckUtils.isNotNull(loadingDialog)) {
            // Allowing state loss lets this run after the host has saved its state, where a plain
            // dismiss would throw.
            loadingDialog.dismissAllowingStateLoss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        LogUtils.d("订单", "onResume");

        // These flags are set by handleChargeResponse just before it leaves for a browser,
        // external app or WebView, so a true value means the user has come back from a payment
        // page.
        boolean isReturnedFromUpi = PrefsHelper.getBoolean2(AppConstants.KEY_WEB_PAY_RETURN, false);
        boolean isReturnedFromWebView = PrefsHelper.getBoolean2(AppConstants.KEY_WEBVIEW_PAY_RETURN, false);


        //支付返回处理
        if (isReturnedFromUpi) {
            AppConstants.payResultHandled = false;
            List<OrderLoadList> orderList = new ArrayList<>();
            // One entry: the order id and resource saved when the payment page was opened, or
            // empty strings if none were saved.
            orderList.add(new OrderLoadList(PrefsHelper.getString2(AppConstants.KEY_ORDER_ID, ""), PrefsHelper.getString2(AppConstants.KEY_ORDER_RESOURCE, "")));
            chargeViewModel.checkOrderStatuses(getChildFragmentManager(), this, orderList, getActivity(), true, true, getRechargeType(), true);
            LogUtils.d("订单", "web/upi返回处理");
            // Cleared after the check so a later resume, for example after the screen turns off
            // and on, does not start another one.
            PrefsHelper.putBoolean2(AppConstants.KEY_WEB_PAY_RETURN, false);

            //发起后轮询查询订单
            if (AppConstants.pollOrderAfterPay) {
                if (CheckUtils.isNotNull(scheduledExecutor)) {
                    scheduledExecutor.shutdown();// 关闭线程池
                }

                scheduledExecutor = Executors.newScheduledThreadPool(1);
                // 每隔5秒查询一次
                scheduledExecutor.scheduleAtFixedRate(new PollingTask(this, orderList), 0, 5000, TimeUnit.MILLISECONDS);

            }
        } else if (isReturnedFromWebView) {
            LogUtils.d("订单", "webView返回处理");
            PrefsHelper.putBoolean2(AppConstants.KEY_WEBVIEW_PAY_RETURN, false);
            List<OrderLoadList> orderList = new ArrayList<>();
            orderList.add(new OrderLoadList(PrefsHelper.getString2(AppConstants.KEY_ORDER_ID, ""), PrefsHelper.getString2(AppConstants.KEY_ORDER_RESOURCE, "")));
            // Same check as the web/UPI path, but with false as the sixth argument and no polling
            // afterwards.
            chargeViewModel.checkOrderStatuses(getChildFragmentManager(), this, orderList, getActivity(), true, false, getRechargeType(), true);
        }

    }


    @OnClick({R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                String mobile;
                String email;
                if (whichPaySource.equals("dlocal")) {
                    String pan = etPayPan.getText().toString().trim();
                    String roomno = etPayRoomno.getText().toString().trim();
                    String street = etPayStreet.getText().toString().trim();
                    String city = etPayCity.getText().toString().trim();
                    // All four dlocal fields are required; when one is missing, the email error
                    // text is shown.
                    if (TextUtils.isEmpty(pan) || TextUtils.isEmpty(roomno) || TextUtils.isEmpty(street) || TextUtils.isEmpty(city)) {
                        ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.email_error_input));
                        return;
                    }
                    if (pan.length() != 10) {
                        ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.pan_error_input));
                        return;
                    }
                    // Expects five letters, four digits and one letter, in either case. Example:
                    // "ABCDE1234F" passes, while "ABCD51234F" fails because its fifth character is
                    // a digit.
                    if (!pan.matches("[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}")) {
                        ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.pan_error_input));
                        return;
                    }
                } else {
                    mobile = etPayMobile.getText().toString().trim();
                    email = etPayEmail.getText().toString().trim();
                    // This toast is shown only when both fields are empty; a filled mobile with an
                    // empty email still goes on to the email check below.
                    if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(email)) {
                        ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.email_error_input));
                        return;
                    }

                    if (!CheckUtils.isEmail(email)) {
                        ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.email_error_input));
                        return;
                    }
                }

                // Clears the redirect URL, order id and both return flags from an earlier attempt
                // before the new order is requested; KEY_ORDER_RESOURCE is left as it is and is
                // written again when the new payment page opens.
                PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, "");
                PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, "");
                PrefsHelper.putBoolean2(AppConstants.KEY_WEB_PAY_RETURN, false);
                PrefsHelper.putBoolean2(AppConstants.KEY_WEBVIEW_PAY_RETURN, false);

                LogUtils.d("aaaa", "aaaa");
                submitPayment();
                break;
        }
    }

    /**
     * Creates the dialog and shows it at once when fm is not null. Empty strings are left out of
     * the arguments, so onCreate reads them as null (or as its defaults for resource and
     * whichPaySource). fm is also kept in the static field for the loading dialog.
     */
    public static PayDialogFragmentPay newInstance(FragmentManager fm, String payCode, boolean vip, String resource, String payMethod, String payMethodType, String whichPaySource) {
        fragmentManager = fm;
        Bundle bundle = new Bundle();
        if (CheckUtils.isNotEmpty(payCode)) {
            bundle.putString("payCode", payCode);
        }
        if (CheckUtils.isNotEmpty(resource)) {
            bundle.putString("resource", resource);
        }
        if (CheckUtils.isNotEmpty(payMethod)) {
            bundle.putString("payMethod", payMethod);
        }
        if (CheckUtils.isNotEmpty(payMethodType)) {
            bundle.putString("payMethodType", payMethodType);
        }
        LogUtils.d("PayDialogFragment111", "" + whichPaySource);

        if (CheckUtils.isNotEmpty(whichPaySource)) {
            bundle.putString("whichPaySource", whichPaySource);
        }

        bundle.putBoolean("isVip", vip);
        PayDialogFragmentPay fragment = new PayDialogFragmentPay();
        fragment.setArguments(bundle);
        if (CheckUtils.isNotNull(fm)) {
            fragment.show(fm, "PayMethodDialogFragment");
        }
        return fragment;
    }

    /**
     * Maps the resource tag to a number passed to checkOrderStatuses. Example: "call_Recharge"
     * gives 1, "getcoin" gives 0, and the default "0" or any unknown tag gives 2.
     */
    final int getRechargeType() {
        switch (resource) {
            case "chat_Recharge"://1
            case "Follow_Recharge"://1
            case "Private_Recharge"://1
            case "liveGift_Recharge_true"://1
            case "call_Recharge"://1
            case "live_Recharge"://1
            case "connect_Recharge"://1
            case "MatchCall"://1
            case "firstRecharge"://1
                return 1;
            case "vipActivity"://0
            case "getcoin"://0
                return 0;
            default:
                return 2;
        }
    }

    /**
     * Saves the entered details for the next time the form opens, then asks the view model for an
     * order and observes the result with this fragment as lifecycle owner, so handleChargeResponse
     * runs only while the fragment is active.
     */
    private void requestCharge(String payCode, String email, String mobile, String resource, String pan, String roomNo, String street, String city) {

        if (whichPaySource.equals("dlocal")) {


            // Each value is written only while its key is still empty, so the first details saved
            // are kept and later edits do not replace them.
            if (!CheckUtils.isNotEmpty(PrefsHelper.getString2("paypan", ""))) {
                PrefsHelper.putString2("paypan", pan);
            }
            if (!CheckUtils.isNotEmpty(PrefsHelper.getString2("payRoomno", ""))) {
                PrefsHelper.putString2("payRoomno", roomNo);
            }
            if (!CheckUtils.isNotEmpty(PrefsHelper.getString2("payStreet", ""))) {
                PrefsHelper.putString2("payStreet", street);
            }
            if (!CheckUtils.isNotEmpty(PrefsHelper.getString2("pay_city", ""))) {
                PrefsHelper.putString2("pay_city", city);
            }
        } else {
            if (!CheckUtils.isNotEmpty(PrefsHelper.getString2("payPhone", ""))) {
                PrefsHelper.putString2("payPhone", mobile);
            }
            if (!CheckUtils.isNotEmpty(PrefsHelper.getString2("payEmail", ""))) {
                PrefsHelper.putString2("payEmail", email);
            }
        }

        if (isVip) { //vip
            // Global flag set before the request, so code outside this class can see whether the
            // charge in progress is a VIP one.
            AppConstants.isVipCharge = true;
            chargeViewModel.createChargeOrderSimple(payCode, email, mobile, resource, pan, roomNo, street, city).observe(this, this::handleChargeResponse);
        } else {//金币
            AppConstants.isVipCharge = false;
            chargeViewModel.createChargeOrder(payCode, email, mobile, resource, pan, roomNo, street, city).observe(this, this::handleChargeResponse);
        }
    }

    private void handleChargeResponse(BaseResponse<ChargeOrderInfo> response) {
        // Dismisses the loading dialog for every response, including a success whose data is null,
        // where nothing else follows.
        dismissLoading();
        if (response.succeed()) {
            ChargeOrderInfo info = response.getData();
            if (CheckUtils.isNotNull(info)) {
            if (isVip) {
                PrefsHelper.putString2("vipPayCallBackUrl", info.getCallBackUrl());
            } else {
                PrefsHelper.putString2("coinPayCallBackUrl", info.getCallBackUrl());

            }
            // Every successful order stores its URL under KEY_PAY_URL before the branch for the
            // method is chosen.
            PrefsHelper.putString2(AppConstants.KEY_PAY_URL, info.getUrl());
                if ("UPI".equals(payMethod)) {//如果是upi
                    // Opens the URL with ACTION_VIEW so another installed app or browser handles
                    // it. The return flag and order id are written before startActivity, so they
                    // stay set even when no app handles the URL and the toast is shown instead.
                    if ("IAP_APPSTORE".equals(payMethodType)) {// iap 内购
                        try {
                            PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, info.getRedirectUrl());
                            PrefsHelper.putBoolean2(AppConstants.KEY_WEB_PAY_RETURN, true);
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_RESOURCE, resource);
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, info.getOrderId());
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.no_uri));
                        }
                    } else if ("H5".equals(payMethodType)) {//H5-网
                        if (CheckUtils.isNotEmpty(info.getUrl())) {
                            // Sets the WebView return flag, so onResume checks once without
                            // polling.
                            if (whichPaySource.equals("bmartpay")) {
                                PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, info.getOrderId());
                                PrefsHelper.putBoolean2(AppConstants.KEY_WEBVIEW_PAY_RETURN, true);
                                PrefsHelper.putString2(AppConstants.KEY_ORDER_RESOURCE, resource);
                            } else if (whichPaySource.equals("dlocal")) {
                                // Sets the web return flag and redirect URL, so onResume checks
                                // the order and may start polling.
                                PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, info.getRedirectUrl());
                                PrefsHelper.putBoolean2(AppConstants.KEY_WEB_PAY_RETURN, true);
                                PrefsHelper.putString2(AppConstants.KEY_ORDER_RESOURCE, resource);
                                PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, info.getOrderId());
                            }
                            startActivity(WebViewActivity.createIntent(getContext(), info.getUrl()));
                        }


                    } else if ("WEB".equals(payMethodType)) {//浏览器
                        PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, info.getRedirectUrl());
                        PrefsHelper.putBoolean2(AppConstants.KEY_WEB_PAY_RETURN, true);
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, info.getOrderId());
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_RESOURCE, resource);
                        // 构建Custom Tabs Intent
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        // 启动Custom Tabs Activity
                        customTabsIntent.launchUrl(getContext(), Uri.parse(info.getUrl()));
                    }

                    //上报支付方式
                    Map<String, Object> evenParams = new HashMap<>();
                    evenParams.put("payMethod", payMethod);
                    evenParams.put("payMethodType", payMethodType);
                    EventReporter.getInstance().report(getContext(), AppConstants.REPORT_CATEGORY_PAY, AppConstants.REPORT_ACTION_PAY, AppConstants.REPORT_PAY_METHOD, evenParams);

                } else if ("PTM".equals(payMethod)) {//如果是Paytm支付
                    if ("H5".equals(payMethodType)) {//H5-网
                        if (CheckUtils.isNotEmpty(info.getUrl())) {
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, info.getOrderId());
                            PrefsHelper.putBoolean2(AppConstants.KEY_WEBVIEW_PAY_RETURN, true);
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_RESOURCE, resource);
                            startActivity(WebViewActivity.createIntent(getContext(), info.getUrl()));

                            //上报支付方式
                            Map<String, Object> evenParams = new HashMap<>();
                            evenParams.put("payMethod", payMethod);
                            evenParams.put("payMethodType", payMethodType);
                            EventReporter.getInstance().report(getContext(), AppConstants.REPORT_CATEGORY_PAY, AppConstants.REPORT_ACTION_PAY, AppConstants.REPORT_PAY_METHOD, evenParams);
                        }


                    } else if ("IAP_APPSTORE".equals(payMethodType)) {// iap 内购
                        chargeViewModel.startPayment(info, getActivity(), resource);
                    } else if ("WEB".equals(payMethodType)) {//浏览器
                        PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, info.getRedirectUrl());
                        PrefsHelper.putBoolean2(AppConstants.KEY_WEB_PAY_RETURN, true);
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, info.getOrderId());
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_RESOURCE, resource);
                        // 构建Custom Tabs Intent
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        // 启动Custom Tabs Activity
                        customTabsIntent.launchUrl(getContext(), Uri.parse(info.getUrl()));
                        //上报支付方式
                        Map<String, Object> evenParams = new HashMap<>();
                        evenParams.put("payMethod", payMethod);
                        evenParams.put("payMethodType", payMethodType);
                        EventReporter.getInstance().report(getContext(), AppConstants.REPORT_CATEGORY_PAY, AppConstants.REPORT_ACTION_PAY, AppConstants.REPORT_PAY_METHOD, evenParams);
                    }


                } else {//其它方式
                    // Used for every method other than UPI and PTM. H5 opens the pay variant of
                    // the WebView with the order id and resource, with no check that the URL is
                    // non-empty.
                    if ("H5".equals(payMethodType)) {//H5-网
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, info.getOrderId());
                        PrefsHelper.putBoolean2(AppConstants.KEY_WEBVIEW_PAY_RETURN, true);
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_RESOURCE, resource);
                        startActivity(WebViewActivity.createPayIntent(getContext(), info.getUrl(), "", true, info.getOrderId(), resource));
                    } else if ("WEB".equals(payMethodType)) {//浏览器
                        PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, info.getRedirectUrl());
                        PrefsHelper.putBoolean2(AppConstants.KEY_WEB_PAY_RETURN, true);
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, info.getOrderId());
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_RESOURCE, resource);

                        // 构建Custom Tabs Intent
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        // 启动Custom Tabs Activity
                        customTabsIntent.launchUrl(getContext(), Uri.parse(info.getUrl()));
                    }

                    //上报支付方式
                    Map<String, Object> evenParams = new HashMap<>();
                    evenParams.put("payMethod", payMethod);
                    evenParams.put("payMethodType", payMethodType);
                    EventReporter.getInstance().report(getContext(), AppConstants.REPORT_CATEGORY_PAY, AppConstants.REPORT_ACTION_PAY, AppConstants.REPORT_PAY_METHOD, evenParams);
                }
            }
        } else {
            // On failure, shows the server message, then logs an analytics event named after the
            // resource to both the attribution manager and Firebase. All known tags except
            // "live_Recharge" also add "Payment exception"; an unknown tag logs nothing.
            ToastUtils.showShort(getContext(), response.getMsg());
            Map<String, Object> eventParams = new HashMap<>();
            // Firebase takes a Bundle and the attribution manager a Map, so each value is put into
            // both.
            Bundle bundle = new Bundle();
            switch (resource) {
                case "chat_Recharge"://1
                    eventParams.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    eventParams.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("chat_Recharge", eventParams));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("chat_Recharge", bundle);
                    break;
                case "Follow_Recharge"://1
                    eventParams.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    eventParams.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("Follow_Recharge", eventParams));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("Follow_Recharge", bundle);
                    break;
                case "Private_Recharge"://1
                    eventParams.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    eventParams.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("Private_Recharge", eventParams));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("Private_Recharge", bundle);
                    break;
                case "liveGift_Recharge_true"://1
                    eventParams.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    eventParams.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("liveGift_Recharge_true", eventParams));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("liveGift_Recharge_true", bundle);
                    break;
                case "call_Recharge"://1
                    eventParams.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    eventParams.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("call_Recharge", eventParams));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("call_Recharge", bundle);
                    break;
                case "live_Recharge"://1
                    eventParams.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("live_Recharge", eventParams));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("live_Recharge", bundle);
                    break;
                case "connect_Recharge"://1
                    eventParams.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    eventParams.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("connect_Recharge", eventParams));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("connect_Recharge", bundle);
                    break;
                case "MatchCall"://1
                    eventParams.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    eventParams.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("MatchCall", eventParams));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("MatchCall", bundle);
                    break;
                case "firstRecharge"://1
                    eventParams.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    eventParams.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("firstRecharge", eventParams));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("firstRecharge", bundle);
                    break;
                case "vipActivity"://0
                    eventParams.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    eventParams.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("vipActivity", eventParams));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("vipActivity", bundle);
                    break;
                case "getcoin"://0//金币
                    eventParams.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    eventParams.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("getcoin", eventParams));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("getcoin", bundle);
                    break;
                default://0
                    break;
            }
        }
    }

}
