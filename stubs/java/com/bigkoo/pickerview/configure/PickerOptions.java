// Stand-in for Android-PickerView 4.1's PickerOptions (not served here): what TimePickerBuilder
// collects for TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public Calendar date;
    /** The columns shown: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeSubCal = 17;
    public String textContentConfirm = "OK";
    public int textColorConfirm = 0xFF057DFF;
    public String textContentCancel = "Cancel";
    public int textColorCancel = 0xFF057DFF;
}
