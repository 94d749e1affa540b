/*
 * Limits an input field to the given maximum character count using the platform length filter.
 */
package com.selriria.dranerex.ui.login.activity;

import android.text.InputFilter;

/**
 * 输入长度限制
 */
class PhoneLengthFilter extends InputFilter.LengthFilter {

    PhoneLengthFilter(PhoneSMSLoginActivity phoneSMSLoginActivity, int phoneLimeter) {
        super(phoneLimeter);
    }
}
