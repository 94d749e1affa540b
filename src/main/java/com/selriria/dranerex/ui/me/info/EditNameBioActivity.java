/*
 * Edits either a name (type 0) or a bio (type 1), passed in through the "type" and "content"
 * extras, and returns the edited text to the caller with RESULT_OK. initViews sets the length
 * limit, hint and size for the chosen type. It then adds a watcher that keeps the
 * remaining-character count up to date and, for names, the done button's enabled state, fills in
 * the starting text and opens the keyboard. onViewClicked sends back the type and text when done
 * is tapped.
 */
package com.selriria.dranerex.ui.me.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.util.KeyboardUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.holo.R;

/**
 * 编辑昵称和bio
 */
public class EditNameBioActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.title_tv)
    AppCompatTextView titleTv;
    @BindView(R.id.done_tv)
    AppCompatTextView doneTv;
    @BindView(R.id.content_et)
    AppCompatEditText contentEt;
    @BindView(R.id.limit_tv)
    AppCompatTextView limitTv;

    /**
     * 0:name 1:bio
     */
    private int type;
    private String content;
    private int maxLength;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_info_edit_name;
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        if (type == 0) {
            titleTv.setText(R.string.name);
            // Names are capped at 12 characters on a single line; bios are capped at 120
            // characters over up to five lines in a field 140dp tall.
            maxLength = 12;
            contentEt.setHint(R.string.name_hint);
            contentEt.setMaxLines(1);
        } else {
            titleTv.setText(R.string.bio);
            maxLength = 120;
            contentEt.setHint(R.string.bio_hint);
            contentEt.setMaxLines(5);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentEt.getLayoutParams();
            params.height = DisplayUtils.dpToPx(140);
            contentEt.setLayoutParams(params);
        }
        // The LengthFilter enforces maxLength both on typing and on the setText below, so starting
        // text longer than the cap is cut.
        InputFilter[] filters = {
                new InputFilter.LengthFilter(maxLength)
        };
        contentEt.setFilters(filters);

        limitTv.setText(maxLength + " " + getHostActivity().getResources().getString(R.string.words));
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only names block empty input: a blank or whitespace-only name disables done,
                // while a bio can be saved empty.
                if (type == 0) {
                    doneTv.setEnabled(!contentEt.getText().toString().trim().equals(""));
                }
                // Shows how many characters are left; for example, a 30-character bio leaves 120 -
                // 30 = 90.
                long len = maxLength - contentEt.getText().toString().length();
                limitTv.setText(len + " " + getHostActivity().getResources().getString(R.string.words));
            }
        });

        // The watcher is added before this setText so that the counter and the done state reflect
        // the starting text. With no starting text the counter keeps its full maxLength and done
        // keeps its state from the layout.
        if (CheckUtils.isNotEmpty(content)) {
            contentEt.setText(content);
        }

        // Puts the cursor after the last character.
        Editable ea = contentEt.getText();
        Selection.setSelection(ea, ea.length());

        KeyboardUtils.showSoftInput(this, contentEt);
    }

    @OnClick(value = {R.id.back_img, R.id.done_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Back finishes without calling setResult, so the caller gets RESULT_CANCELED and
                // no data.
                finish();
                break;
            case R.id.done_tv:
                Intent intent = new Intent();
                intent.putExtra("type", type);
                // When CheckUtils.isNotEmpty rejects the text, the no_bio_guest string is returned
                // in its place, for either type.
                intent.putExtra("content", CheckUtils.isNotEmpty(contentEt.getText().toString()) ? contentEt.getText().toString() : getString(R.string.no_bio_guest));
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvents() {

    }
}
