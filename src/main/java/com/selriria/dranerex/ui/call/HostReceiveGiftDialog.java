/*
 * Shows a fixed-size dialog listing the gifts a host has received. Callers create it with
 * newInstance(), pass the list through setGifts() and then show it. onCreate builds the adapter,
 * and onCreateDialog inflates the layout, binds the RecyclerView and hands the stored list to the
 * adapter. The list is read only while the dialog is built, so a setGifts() call after that does
 * not change what is shown.
 */
package com.selriria.dranerex.ui.call;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selriria.dranerex.model.HostReceivedGift;
import com.selriria.dranerex.util.DisplayUtils;
import com.holo.R;

import java.util.List;

public class HostReceiveGiftDialog extends AppCompatDialogFragment {

    private Context context;
    private HostReceiveGiftAdapter adapter;
    @BindView(R.id.host_receive_gift_rv_gift)
    RecyclerView mGiftRv;
    private List<HostReceivedGift> gifts;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        adapter = new HostReceiveGiftAdapter();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_host_gift_received, null);
        ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(view);

        // The 335 by 442 dp size is converted to pixels for the current screen density and applied
        // to the window after setContentView.
        final int width = DisplayUtils.dpToPx(335);
        final int height = DisplayUtils.dpToPx(442);
        dialog.getWindow().setLayout(width, height);

        setupGiftList();
        return dialog;
    }

    private void setupGiftList() {
        mGiftRv.setLayoutManager(new LinearLayoutManager(context));
        // The empty layout appears when the list has no gifts.
        adapter.setEmptyView(R.layout.no_host_received_gift, mGiftRv);
        adapter.bindToRecyclerView(mGiftRv);
        adapter.setNewData(gifts);
    }

    public static HostReceiveGiftDialog newInstance() {
        return new HostReceiveGiftDialog();
    }

    public void setGifts(List<HostReceivedGift> gifts) {
        this.gifts = gifts;
    }
}
