/*
 * Collects the last registration step, a free-text bio and a set of language labels, and hands
 * both to the hosting FillProfileActivity before asking it to register. Labels come from
 * GuestViewModel; those flagged default are pre-selected and their ids kept in selectedIds as a
 * comma-terminated string. The adapter listener rebuilds that string whenever the selection
 * changes. onOkClick reads it, drops the final comma and, only if at least one label is chosen,
 * calls registerHost. initViews and initData must run before initEvents or before any click, since
 * both use the fields they assign.
 */
package com.selriria.dranerex.ui.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.Label;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.login.activity.FillProfileActivity;
import com.selriria.dranerex.ui.login.adapter.RegeditLableAdapter;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.GuestViewModel;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;

public class FillProfile3Fragment extends BaseFragment {

    @BindView(R.id.fill_profile3_edt_bio)
    AppCompatEditText mBioEdt;
    @BindView(R.id.fill_profile3_tv_ok)
    AppCompatTextView mOkTv;
    @BindView(R.id.ry_lanagure)
    RecyclerView ry_lanagure;
    @BindView(R.id.ll_lable_language)
    LinearLayoutCompat ll_lable_language;
    private Unbinder unbinder;
    private FillProfileActivity activity;
    private GuestViewModel viewModel;
    private FlexboxLayoutManager layoutManager;
    private RegeditLableAdapter adapter;
    /**
     * Holds the ids of the chosen labels, each followed by a comma; e.g. default labels 3 and 7
     * give "3,7,".
     */
    private StringBuilder selectedIds = new StringBuilder();


    private void setupLabelListener() {

        adapter.setListener(new RegeditLableAdapter.OnLabelsChangedListener() {

            @Override
            public void onLabelsChanged(List<Label> labels) {
                // Cleared before rebuilding so each change replaces the previous selection rather
                // than appending to it.
                if (CheckUtils.isNotEmpty(selectedIds))
                    selectedIds.delete(0, selectedIds.length());
                for (Label label : labels) {
                    // The adapter's selection is read through isDefault, so that flag serves as
                    // both the server default and the user's current choice.
                    if (label.isDefault())
                        selectedIds.append(label.getId()
                                + ",");

                }

            }
        });

    }

    private void setupRecyclerView() {
        layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW); // 设置主轴排列方式
        layoutManager.setFlexWrap(FlexWrap.WRAP); // 设置是否换行
        layoutManager.setJustifyContent(JustifyContent.FLEX_START); // 设置项目对齐方式
        ry_lanagure.setLayoutManager(layoutManager);
        adapter = new RegeditLableAdapter();
        ry_lanagure.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fill_profile3;
    }

    public static FillProfile3Fragment newInstance() {
        return new FillProfile3Fragment();
    }

    private List<Label> labels = new ArrayList<>();

    /**
     * Uses viewModel, so initViews must have run first. setupRecyclerView must precede
     * setupLabelListener, which sets a listener on the adapter it creates.
     */
    @Override
    protected void initEvents() {
        showDefaultLoading();
        setupRecyclerView();

        // The observer is tied to this fragment's lifecycle, so the callback only runs while the
        // fragment is active.
        viewModel.fetchLabels().observe(this, new Observer<BaseResponse<List<Label>>>() {

            @Override
            public void onChanged(BaseResponse<List<Label>> response) {
                dismissLoading();
                if (response.succeed()) {

                    labels = response.getData();
                    // With a null or empty list the label section's visibility is left unchanged
                    // and selectedIds stays empty, so OK will show the empty-label toast.
                    if (CheckUtils.isNotEmpty(labels)) {

                        for (Label label : labels) {

                            if (label.isDefault()) {
                                selectedIds.append(label.getId()
                                        + ",");
                            }
                        }
                        ll_lable_language.setVisibility(View.VISIBLE);
                        ry_lanagure.setVisibility(View.VISIBLE);
                        // Data is set only after selectedIds is filled from the defaults, so the
                        // string matches what the adapter first shows.
                        adapter.setNewData(labels);
                    }
                } else {
                    ToastUtils.showShort(getContext(), response.getMsg());
                }
            }
        });
        setupLabelListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.fill_profile3_tv_ok)
    public void onOkClick(View v) {
        String bio = mBioEdt.getText().toString().trim();
        // A blank or whitespace-only bio is replaced by the no_bio_host resource text, so saveBio
        // always gets a non-empty value.
        if (TextUtils.isEmpty(bio) || bio.equals("")) {
            activity.saveBio(getResources().getString(R.string.no_bio_host));

        } else {

            activity.saveBio(mBioEdt.getText().toString().trim());

        }
        // The bio is saved even when no label is chosen; only registerHost is held back.
        if (selectedIds.length() > 0) {

            // deleteCharAt removes the trailing comma in selectedIds itself; e.g. "3,7," becomes
            // "3,7" before saveLabel gets it.
            activity.saveLabel(selectedIds.deleteCharAt(selectedIds.length() - 1).toString());
            activity.registerHost();
        } else {
            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.lable_language_empty));
        }
    }

    @OnTextChanged(R.id.fill_profile3_edt_bio)
    void onNicknameTextChanged(CharSequence text, int start, int before, int count) {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // FillProfileActivity.
        activity = (FillProfileActivity) getActivity();

    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        viewModel = ViewModelProviders.of(this).get(GuestViewModel.class);
    }

}
