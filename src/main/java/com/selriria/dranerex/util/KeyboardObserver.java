package com.selriria.dranerex.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches the soft keyboard through layout changes of a window's decor view. The keyboard counts
 * as shown while it covers more than a quarter of the screen height; each change is reported once.
 */
public class KeyboardObserver {

    private final int threshold;
    private boolean shown;

    public KeyboardObserver(Context context) {
        threshold = context.getResources().getDisplayMetrics().heightPixels / 4;
    }

    public void observe(View decorView, KeyboardListener listener) {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int keyboardHeight = decorView.getRootView().getHeight() - visible.bottom;
            if (keyboardHeight > threshold) {
                if (!shown) {
                    shown = true;
                    listener.onKeyboardShown(keyboardHeight);
                }
            } else if (shown) {
                shown = false;
                listener.onKeyboardHidden();
            }
        });
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }
}
