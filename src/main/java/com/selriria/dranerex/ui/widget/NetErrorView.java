/*
 * Placeholder shown on network errors: the constructor inflates net_error into this
 * LinearLayoutCompat, and ButterKnife binds the tips and refresh text views through
 * NetErrorView_ViewBinding. The setters change the tip and refresh texts, attach the refresh click
 * listener, and put an image on the tips text.
 */
package com.selriria.dranerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.holo.R;
import com.luck.picture.lib.tools.StringUtils;

public class NetErrorView extends LinearLayoutCompat {

    @BindView(R.id.net_error_tv_tips)
    AppCompatTextView mTipsTv;
    @BindView(R.id.net_error_tv_refresh)
    AppCompatTextView mRefreshTv;

    public NetErrorView(Context context) {
        this(context, null);
    }

    public NetErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.net_error, this);
        ButterKnife.bind(this,view);
    }

    /**
     * There is no separate image view: the drawable is placed on mTipsTv through the picture
     * library's StringUtils helper, with 1 as that helper's position argument.
     */
    public void setImage(@DrawableRes int resId){

       StringUtils.modifyTextViewDrawable(mTipsTv,getResources().getDrawable(resId),1);

    }

    /**
     * Only the refresh text takes clicks.
     */
    public void setOnRefreshListener(View.OnClickListener listener){
            mRefreshTv.setOnClickListener(listener);
    }

    public void setRefreshTips(@StringRes int resId){
        mRefreshTv.setText(resId);

    }
    public void setRefreshTips(CharSequence text){
        mRefreshTv.setText(text);
    }

    public void setTips(@StringRes int resID){
        mTipsTv.setText(resID);
    }

    public void setTips(CharSequence text){
        mTipsTv.setText(text);
    }
}
