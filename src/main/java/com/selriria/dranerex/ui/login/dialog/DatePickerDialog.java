/*
 * Wraps a date-only picker in a DialogFragment that slides up from the bottom of the screen.
 * Callers set the initial date, an optional range and a listener before showing it, and
 * onCreateDialog reads those fields when it builds the picker. The chosen date reaches the
 * listener as epoch milliseconds. show commits with state loss allowed, so it can be called even
 * after the host has saved its state.
 */
package com.selriria.dranerex.ui.login.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.holo.R;

import java.util.Calendar;

/**
 * 选择器
 */

public class DatePickerDialog extends AppCompatDialogFragment {
    private OnDateSelectedListener listener;
    /**
     * Initial date for the picker; if it is still null when the dialog is created, a fixed
     * fallback date is used.
     */
    private Calendar selectedDate;
    private Calendar minDate;
    private Calendar maxDate;

    public static DatePickerDialog newInstance() {
        return new DatePickerDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
            selectedDate.set(1990, 1, 1);
        }

        Calendar endDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(TimeUtils.parseDate("1980-01-01"));

        Calendar defaultDate = Calendar.getInstance();

        TimePickerBuilder pickerView =
                new TimePickerBuilder(getContext(), (date, v) -> {
                    if (listener != null) {
                        listener.onDateSelected(date.getTime());
                    }
                });

        pickerView.setDate(selectedDate);
        // Only the first three columns (year, month and day) are enabled; the time columns stay
        // hidden.
        pickerView.setType(new boolean[]{true, true, true, false, false, false});
        pickerView.setTitleBgColor(getResources().getColor(R.color.white));
        pickerView.setSubCalSize(16);
        pickerView.setSubmitText(getString(R.string.ok));
        pickerView.setSubmitColor(getResources().getColor(R.color.blue));
        pickerView.setCancelText(getString(R.string.cancel));
        pickerView.setCancelColor(getResources().getColor(R.color.black));

        // Builds the picker as its own dialog, and onCreateDialog returns that Dialog object to
        // the fragment.
        pickerView.isDialog(true);
        // The range is applied when at least one bound has been set through setDateRange.
        if (minDate != null || maxDate != null) {
            pickerView.setRangDate(minDate, maxDate);
        }

        TimePickerView timePickerView = pickerView.build();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        params.leftMargin = 0;
        params.rightMargin = 0;

        // Stretches the picker container to full width and pins it to the bottom.
        timePickerView.getDialogContainerLayout().setLayoutParams(params);

        Dialog dialog = timePickerView.getDialog();

        Window window = dialog.getWindow();
        // The window gets the same full-width, bottom-gravity layout, so the sheet spans the
        // screen and opens with the BottomDialog animation.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.BottomDialog);
        window.setGravity(Gravity.BOTTOM);

        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {

        // Adds the fragment through a transaction committed with state loss allowed. An
        // IllegalStateException is logged instead of thrown, so a failed show does nothing.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.e("DatePickerDialog", e.getLocalizedMessage());
        }
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setDateRange(Calendar minDate, Calendar maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(long time);
    }
}
