/*
 * Shows each Label as a row with a checkbox and writes the checkbox state back into the adapter's
 * Label list. convert binds one row from its Label and installs a click handler. Each click
 * updates the matching Labels' isDefault flag and then hands the whole list to the registered
 * OnLabelsChangedListener.
 */
package com.selriria.dranerex.ui.login.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.selriria.dranerex.model.Label;
import com.selriria.dranerex.util.CheckUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

import java.util.List;

/**
 * 标签列表的适配器
 */
public class RegeditLableAdapter extends BaseQuickAdapter<Label, BaseViewHolder> {


    /**
     * Receives the adapter's full data list after a checkbox click, not a filtered one, so the
     * selection has to be read from each Label's isDefault flag.
     */
    public interface OnLabelsChangedListener {
        void onLabelsChanged(List<Label> selectedLabels);
    }

    private OnLabelsChangedListener listener;

    public void setListener(OnLabelsChangedListener listener) {
        this.listener = listener;
    }


    public RegeditLableAdapter() {
        super(R.layout.item_regedit_label);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Label item) {

        CheckBox checkBox = helper.getView(R.id.cb_check);

        if (CheckUtils.isNotEmpty(item.getLabel())) {
            helper.setText(R.id.tv_lable, item.getLabel());
        }

        // The vv_left view is hidden on the first row and shown on every other row; both branches
        // are needed because row views are recycled.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.vv_left).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.vv_left).setVisibility(View.VISIBLE);
        }

        if (item.isDefault()){
            checkBox.setChecked(true);

        }else {
            checkBox.setChecked(false);
        }


        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every Label whose id equals this row's id takes the checkbox state, so Labels
                // with duplicate ids all change together.
                for (Label label : getData()) {   // mData 是 BaseQuickAdapter 的数据源
                    if (label.getId() == item.getId()) {
                        if (checkBox.isChecked()){
                            label.setisDefault(true);
                        }else{
                            label.setisDefault(false);
                        }
                    }
                }
                listener.onLabelsChanged(getData());
            }
        });


    }

}
