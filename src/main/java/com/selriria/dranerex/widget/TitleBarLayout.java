package com.selriria.dranerex.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.holo.R;

/**
 * Title bar with a back button that finishes the hosting activity, a centred title and a right
 * image. The layout may give the title as app:title and the right image as app:rightImg; the right
 * image stays hidden without one.
 */
public class TitleBarLayout extends RelativeLayout {

    private TextView mTitleTv;
    private ImageView mRightIv;

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        mTitleTv = findViewById(R.id.title_bar_tv_title);
        mRightIv = findViewById(R.id.title_bar_iv_right);
        findViewById(R.id.title_bar_iv_back).setOnClickListener(v -> ((Activity) getContext()).finish());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);
        mTitleTv.setText(typedArray.getString(R.styleable.TitleBarLayout_title));
        int rightImg = typedArray.getResourceId(R.styleable.TitleBarLayout_rightImg, 0);
        if (rightImg != 0) {
            mRightIv.setImageResource(rightImg);
            mRightIv.setVisibility(View.VISIBLE);
        }
        typedArray.recycle();
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setOnRightImgClickListener(OnRightImgClickListener listener) {
        mRightIv.setOnClickListener(v -> listener.onRightImgClick());
    }

    public interface OnRightImgClickListener {
        void onRightImgClick();
    }
}
