package com.selriria.dranerex.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in a light face. Assets hold no light D-DIN font, so the system's light sans-serif is
 * used.
 */
public class DinLightTextView extends AppCompatTextView {

    public DinLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }
}
