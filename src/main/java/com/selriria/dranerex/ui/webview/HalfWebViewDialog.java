/*
 * Reuses WebViewDialog's page setup and overrides only its two hooks: the BottomDialog style, and
 * a window as wide as the screen, half the display height tall and pinned to the bottom.
 */
package com.selriria.dranerex.ui.webview;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.holo.R;

/**
 * WebViewDialog that takes the bottom half of the screen.
 */
public class HalfWebViewDialog extends WebViewDialog {

    public static HalfWebViewDialog newInstance(String url) {
        HalfWebViewDialog dialog = new HalfWebViewDialog();
        dialog.setArguments(newArguments(url));
        return dialog;
    }

    @Override
    protected int getDialogTheme() {
        return R.style.BottomDialog;
    }

    @Override
    protected void setupWindow(Window window) {
        // Half of heightPixels, e.g. 960 px on a 1920 px display; integer division drops an odd
        // pixel.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2);
        window.setGravity(Gravity.BOTTOM);
    }
}
