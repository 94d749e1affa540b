/*
 * Converts dp and sp to pixels with the system display metrics, and reads the screen size from a
 * context's resources.
 */
package com.selriria.dranerex.util;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtils {

    //dp转像素
    public static int dpToPx(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 5 dp at density 2.75 is 13.75 + 0.5 = 14.25,
        // which casts to 14.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    //sp转像素
    public static int spToPx(int sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
