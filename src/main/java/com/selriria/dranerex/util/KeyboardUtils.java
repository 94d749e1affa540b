/*
 * Shows or hides the soft keyboard for one EditText through the system input method service.
 */
package com.selriria.dranerex.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void showSoftInput(Activity activity, EditText editText) {
        // The input method shows only for the focused view, so focus is taken first.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the EditText's window; flag 0 hides the keyboard
        // even when the user opened it explicitly.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
