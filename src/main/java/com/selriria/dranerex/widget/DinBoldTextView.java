package com.selriria.dranerex.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in D-DIN Bold, used for prices and order numbers. The font file must exist in assets,
 * otherwise createFromAsset throws while the layout inflates.
 */
public class DinBoldTextView extends AppCompatTextView {

    public DinBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/D-DIN-Bold.otf"));
    }
}
