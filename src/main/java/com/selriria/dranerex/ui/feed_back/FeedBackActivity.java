/*
 * Shows the user's feedback channels: an email address the user can copy and a customer-service
 * entry that opens in a web view. Setup runs in two steps: initData2 obtains the AdminViewMOdel,
 * then initViews binds the views and observes the feedback list from that view model while a
 * loading indicator is shown. The list that arrives is kept in feedBacks and read again later by
 * the click handler, so the service button depends on what the last response delivered.
 */
package com.selriria.dranerex.ui.feed_back;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.FeedBackBean;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.AdminViewMOdel;
import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

import java.util.List;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.layout_titleBar)
    TitleBarLayout layoutTitleBar;
    @BindView(R.id.feedback_email_icon)
    AppCompatImageView feedbackEmailIcon;
    @BindView(R.id.feedback_email_title)
    AppCompatTextView feedbackEmailTitle;
    @BindView(R.id.feedback_email_address)
    AppCompatTextView feedbackEmailAddress;
    @BindView(R.id.feedback_email_copy)
    AppCompatImageView feedbackEmailCopy;
    @BindView(R.id.feedback_customer)
    RelativeLayout feedbackCustomer;

    /**
     * Holds the data of the last successful response and stays null until one arrives;
     * onViewClicked searches it for the SERVICE entry.
     */
    private List<FeedBackBean> feedBacks;
    private AdminViewMOdel viewModel;

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // Must be set before initViews runs, because initViews subscribes to this view model at
        // once.
        viewModel = ViewModelProviders.of(this).get(AdminViewMOdel.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        // The indicator stays up until the first response reaches the observer, whether that
        // response succeeded or failed.
        showDefaultLoading();
        this.layoutTitleBar.setOnRightImgClickListener(new TitleBarLayout.OnRightImgClickListener() {
            @Override
            public void onRightImgClick() {

            }
        });

        // Each value emitted here either refreshes feedBacks and the shown address or shows the
        // server's error message as a toast.
        viewModel.loadFeedBacks().observe(this, new Observer<BaseResponse<List<FeedBackBean>>>() {
            @Override
            public void onChanged(BaseResponse<List<FeedBackBean>> response) {
                dismissLoading();

                if (response.succeed()) {
                    feedBacks = response.getData();
                    if (CheckUtils.isValid(feedBacks)) {
                        // Every EMAIL entry overwrites the address text, so when several exist the
                        // last one in the list is the one shown.
                        for (int i = 0; i < feedBacks.size(); i++) {
                            FeedBackBean feedBackBean = feedBacks.get(i);
                            if ("EMAIL".equals(feedBackBean.getType())) {
                                feedbackEmailAddress.setText(feedBackBean.getUrl());
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(getHostActivity(), response.getMsg());
                }
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @OnClick({R.id.layout_titleBar, R.id.feedback_email_copy, R.id.feedback_customer})
    public void onViewClicked(View view) {
        // A click on the title bar reaches the default case and does nothing.
        switch (view.getId()) {
            case R.id.feedback_email_copy:
                ClipboardManager clipboardService = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever the address view currently shows, which is empty or layout text
                // until an EMAIL entry has been loaded.
                ClipData address = ClipData.newPlainText("E-mailAddress", feedbackEmailAddress.getText().toString());
                clipboardService.setPrimaryClip(address);
                Toast.makeText(getHostActivity(), getResources().getString(R.string.copy_success), Toast.LENGTH_LONG).show();
                break;
            case R.id.feedback_customer:
                // Only the first SERVICE entry is used. If the list holds entries but none is
                // SERVICE, the loop ends and nothing opens.
                if (CheckUtils.isValid(feedBacks)) {
                    for (int i = 0; i < feedBacks.size(); i++) {
                        FeedBackBean feedBackBean = feedBacks.get(i);
                        if ("SERVICE".equals(feedBackBean.getType())) {
                            // The current user id is appended as a query string; for a url "u" and
                            // uid 42 the page opened is "u?userId=42".
                            startActivity(WebViewActivity.createIntent(getHostActivity(), feedBackBean.getUrl() + "?" + "userId" + "="
                                    + UserSession.getInstance().getUser().getUid(), "Service"));
                            return;
                        }
                    }
                } else {
                    // Without a usable list, a fixed contact page opens instead.
                    startActivity(WebViewActivity.createIntent(getHostActivity(),
                            "https://www.support.example/contact.html", "Service"));
                }
                break;
            default:
                break;
        }
    }
}
