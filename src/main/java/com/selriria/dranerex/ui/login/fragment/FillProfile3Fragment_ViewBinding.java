/*
 * Wires FillProfile3Fragment's annotated fields and handlers to the views of its layout, then
 * undoes that wiring on unbind. The constructor looks each view up in the source view, assigns it
 * to the fragment field, attaches a TextWatcher that forwards text changes and a debounced click
 * listener that forwards to onOkClick. unbind nulls the fields and detaches both listeners, and
 * may run only once.
 */
package com.selriria.dranerex.ui.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class FillProfile3Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private FillProfile3Fragment target;
    private View bioView;
    private TextWatcher bioTextWatcher;
    private View okView;

    @UiThread
    public FillProfile3Fragment_ViewBinding(final FillProfile3Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is absent from the layout,
        // so a missing view fails at bind time.
        view = Utils.findRequiredView(source, R.id.fill_profile3_edt_bio, "field 'mBioEdt' and method 'onNicknameTextChanged'");
        target.mBioEdt = Utils.castView(view, R.id.fill_profile3_edt_bio, "field 'mBioEdt'", AppCompatEditText.class);
        bioView = view;
        // Only onTextChanged is forwarded; the other two callbacks are left empty.
        bioTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onNicknameTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(bioTextWatcher);
        view = Utils.findRequiredView(source, R.id.fill_profile3_tv_ok, "field 'mOkTv' and method 'onOkClick'");
        target.mOkTv = Utils.castView(view, R.id.fill_profile3_tv_ok, "field 'mOkTv'", AppCompatTextView.class);
        okView = view;
        // DebouncingOnClickListener ignores clicks that follow another too closely, so OK cannot
        // register twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick(v);
            }
        });
        target.ry_lanagure = Utils.findRequiredViewAsType(source, R.id.ry_lanagure, "field 'ry_lanagure'", RecyclerView.class);
        target.ll_lable_language = Utils.findRequiredViewAsType(source, R.id.ll_lable_language, "field 'll_lable_language'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FillProfile3Fragment target = this.target;
        // A second unbind call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBioEdt = null;
        target.mOkTv = null;
        target.ry_lanagure = null;
        target.ll_lable_language = null;

        ((TextView) bioView).removeTextChangedListener(bioTextWatcher);
        bioTextWatcher = null;
        bioView = null;

        okView.setOnClickListener(null);
        okView = null;

    }
}
