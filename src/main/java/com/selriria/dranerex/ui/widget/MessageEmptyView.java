/*
 * Activity that shows an empty-content message under a title bar. createIntent stores a "type"
 * extra, initData2 reads it back, and initViews chooses the title and tip from it. "videohistory"
 * gets fixed video-history strings; any other value becomes the title itself, with the official
 * empty text as the tip. ButterKnife binds the tips text and the title bar from
 * message_empty_view, the layout getLayoutRes returns.
 */
package com.selriria.dranerex.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;

public class MessageEmptyView extends BaseActivity {

    @BindView(R.id.message_empty_tv_tips)
    AppCompatTextView mTipsTv;

    @BindView(R.id.layout_titleBar)
    TitleBarLayout layout_titleBar;

    private String type;

    /**
     * Start the activity with the returned intent so the type extra is present.
     */
    public static Intent createIntent(Context context, String type) {
        Intent intent = new Intent(context, MessageEmptyView.class);
        intent.putExtra("type", type);
        return intent;
    }
    @Override
    protected void initViews() {

        ButterKnife.bind(this);

        // Calls equals on type, so initData2 must have set it to a non-null value from the intent
        // before initViews runs.
        if (type.equals("videohistory")){
            getHostActivity();
            layout_titleBar.setTitle(getResources().getString(R.string.video_history));
            getHostActivity();
            mTipsTv.setText(getResources().getString(R.string.video_null_text));
        }else {
            // The raw type string becomes the title, so callers pass display text for types other
            // than video history.
            layout_titleBar.setTitle(type);
            mTipsTv.setText(R.string.official_null_text);
        }
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.message_empty_view;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
