// Stand-in for Android-PickerView 4.1's TimePickerView (not served here): a dialog holding a title
// bar with cancel and submit, and the year / month / day spinners of the framework DatePicker that
// the options' type asks for, within the start and end dates. Submit reports the picked day to
// OnTimeSelectListener and closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private final Dialog dialog;
    private final LinearLayout dialogContainerLayout;

    public TimePickerView(PickerOptions options) {
        Context context = options.context;
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = titleButton(context, options.textContentCancel, options.textColorCancel, options.textSizeSubCal, padding);
        TextView submit = titleButton(context, options.textContentConfirm, options.textColorConfirm, options.textSizeSubCal, padding);
        titleBar.addView(cancel);
        titleBar.addView(new FrameLayout(context), new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(submit);

        // No style: the framework DatePicker then shows its year / month / day spinners.
        DatePicker picker = new DatePicker(context, null, 0, 0);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        if (options.startDate != null) {
            picker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            picker.setMaxDate(options.endDate.getTimeInMillis());
        }
        // The spinners alone, each column the type asks for (year, month, day); no calendar beside them.
        picker.setCalendarViewShown(false);
        String[] columns = {"year", "month", "day"};
        for (int i = 0; i < columns.length; i++) {
            // If a column's system id is not found, that column stays shown even when type turns
            // it off, unlike Android-PickerView, where type alone decides which wheels show.
            View column = picker.findViewById(Resources.getSystem().getIdentifier(columns[i], "id", "android"));
            if (column != null && !options.type[i]) {
                column.setVisibility(View.GONE);
            }
        }

        dialogContainerLayout = new LinearLayout(context);
        dialogContainerLayout.setOrientation(LinearLayout.VERTICAL);
        dialogContainerLayout.setBackgroundColor(0xFFFFFFFF);
        dialogContainerLayout.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogContainerLayout.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout root = new FrameLayout(context);
        root.addView(dialogContainerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(picked.getTime(), v);
            }
            dialog.dismiss();
        });
    }

    private static TextView titleButton(Context context, String text, int color, int textSize, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(textSize);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public ViewGroup getDialogContainerLayout() {
        return dialogContainerLayout;
    }

    /**
     * This stub has no show(), so showing this always-built dialog is the only way to show the
     * picker; Android-PickerView shows it through show() and has a dialog only when isDialog(true)
     * was set.
     */
    public Dialog getDialog() {
        return dialog;
    }
}
