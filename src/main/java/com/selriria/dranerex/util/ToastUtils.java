/*
 * Shows toasts through one static Toast created on first use and reused afterwards, so a new
 * message replaces the current text instead of queuing another toast.
 */
package com.selriria.dranerex.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    /***
     * 显示字符串资源的长Toast
     */
    public static void showResToast(Context context, int resId) {
        showToast(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    /***
     * 显示短Toast
     */
    public static void showShort(Context context, CharSequence content) {
        showToast(context, content, Toast.LENGTH_SHORT);
    }

    /***
     * 显示长Toast
     */
    public static void showLong(Context context, CharSequence content) {
        showToast(context, content, Toast.LENGTH_LONG);
    }

    /***
     * Toast的主要使用方法，复用同一个Toast实例。
     */
    private static void showToast(Context context, CharSequence content, int duration) {
        // A null context or empty content shows nothing.
        if (context != null && !TextUtils.isEmpty(content)) {
            if (toast == null) {
                // Later calls keep this Toast, made from the first context passed, whatever
                // context they pass.
                toast = Toast.makeText(context, content, duration);
            } else {
                toast.setText(content);
                toast.setDuration(duration);
            }
            toast.show();
        }
    }

}
