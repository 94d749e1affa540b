/*
 * Placeholder for empty content: the constructor inflates emptyview into this LinearLayoutCompat,
 * and ButterKnife fills the tips and refresh text views through EmptyView_ViewBinding. The setters
 * then change those two views' text, visibility and click handling, so they rely on that binding
 * having run in the constructor.
 */
package com.selriria.dranerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.holo.R;

public class EmptyView extends LinearLayoutCompat {

    @BindView(R.id.empty_tv_tips)
    AppCompatTextView mTipsTv;

    @BindView(R.id.empty_tv_refresh)
    AppCompatTextView mRefreshTv;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views as children, so ButterKnife
        // can find the ids under view.
        View view = LayoutInflater.from(context).inflate(R.layout.emptyview, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Only the refresh text gets a click listener; the tips text takes none here.
     */
    public void setOnRefreshListener(View.OnClickListener listener) {
            mRefreshTv.setOnClickListener(listener);
    }

    public void setRefreshTips(@StringRes int resId) {
        mRefreshTv.setText(resId);

    }

    public void setRefreshTips(CharSequence text) {
        mRefreshTv.setText(text);
    }

    public void setRefreshVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden view gives up its space in the layout.
        mRefreshTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTips(@StringRes int resID) {
        mTipsTv.setText(resID);
    }

    public void setTips(CharSequence text) {
        mTipsTv.setText(text);
    }

    public void setTipsVisible(boolean visible) {
        mTipsTv.setVisibility(visible ? VISIBLE : GONE);
    }

}
