/*
 * Popup window whose country RecyclerView is filled in by SelectCountryPopw_ViewBinding from its
 * bound view.
 */
package com.selriria.dranerex.ui.login.popw;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.holo.R;

public class SelectCountryPopw extends PopupWindow {
    @BindView(R.id.select_country_rv_country)
    RecyclerView mCountryRv;

}
