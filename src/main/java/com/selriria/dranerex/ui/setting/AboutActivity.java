/*
 * Shows an about screen whose only behaviour is handling three taps. Back closes the screen, and
 * the two text entries each open an in-app web view on a fixed page. Views are bound in initViews,
 * and the data and event hooks inherited from BaseActivity are left empty.
 */
package com.selriria.dranerex.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.holo.R;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        // Binding attaches the @OnClick handler below; without it, no tap reaches onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.back_img, R.id.user_agreement_tv, R.id.contact_us_tv})
    public void onViewClicked(View view) {
        // The view id tells the three shared-handler sources apart; any other id is ignored.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.user_agreement_tv:
                // The web page opens on top of this screen, which stays in the back stack, so back
                // from the page returns here.
                startActivity(WebViewActivity.createIntent(this, "https://www.videochat.example/App/privacypolic.html?type=0"));
                break;
            case R.id.contact_us_tv:
                startActivity(WebViewActivity.createIntent(this, "https://www.videochat-mobile.example/contact.html"));
                break;
            default:
        }
    }
}
