/*
 * A RelativeLayout that forces its height to four thirds of its width, keeping a 3:4
 * width-to-height shape.
 */
package com.selriria.dranerex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CallRelativeLayout extends RelativeLayout {

    public CallRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Height is derived from the width spec's size with integer math, so a width of 300 gives
        // 400 and a width of 301 gives 1204/3 = 401; the height spec's own mode is reused.
        int heightSize = MeasureSpec.getSize(widthMeasureSpec) * 4 / 3;
        int measureSpec = MeasureSpec.makeMeasureSpec(heightSize, mode);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    public CallRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
