/*
 * Binds each Country to a row of item_select_country, showing its full name and its code in two
 * text views.
 */
package com.selriria.dranerex.ui.login.adapter;

import androidx.annotation.NonNull;

import com.selriria.dranerex.model.Country;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

/**
 * 选择国家的适配器
 */

public class SelectCountryAdapter extends BaseQuickAdapter<Country, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Country item) {
        helper.setText(R.id.item_select_country_tv_full_name, item.getFullName());
        helper.setText(R.id.item_select_country_tv_code, item.getCode());
    }

    /**
     * Sets the row layout used for every item; the adapter has no other configuration.
     */
    protected SelectCountryAdapter() {
        super(R.layout.item_select_country);
    }
}
