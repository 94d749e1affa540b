/*
 * Supplies one page of the gift grid; each instance holds the full gift list and maps its local
 * positions onto the slice for its page index. Binding sets the price and the icon, draws a
 * selection frame when combos are off, and sends taps through onGiftClicked. onGiftClicked either
 * calls the listener directly or, in combo select mode, hands the tap to a ComboView whose
 * callbacks reach the listener. Tapped ComboViews are kept by local position so that the previous
 * one can be dismissed and payload updates can dismiss them.
 */
package com.selriria.dranerex.ui.widget.giftview.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.widget.comboview.ComboView;
import com.selriria.dranerex.ui.widget.giftview.GiftActionListener;
import com.selriria.dranerex.ui.widget.giftview.holder.GiftPageHolder;
import com.holo.R;

import java.util.List;

public class GiftEntranceAdapter extends RecyclerView.Adapter<GiftPageHolder> {

    private List<Gift> gifts;
    private Context context;
    private int pageIndex;
    private int pageSize;
    private GiftActionListener listener;

    private boolean showCombo;
    private boolean selectMode;

    /**
     * -1 means nothing has been tapped yet, and comboViews.get(-1) then returns null.
     */
    private int selectedPosition = -1;
    /**
     * Keyed by position within this page and filled only by combo taps in select mode.
     */
    private SparseArray<ComboView> comboViews;

    public GiftEntranceAdapter(Context _context, List<Gift> _gifts, int _pageIndex, int _pageSize, boolean _showCombo, GiftActionListener _listener) {
        context = _context;
        gifts = _gifts;
        pageSize = _pageSize;
        pageIndex = _pageIndex;
        listener = _listener;
        showCombo = _showCombo;

        this.comboViews = new SparseArray<>();
    }

    public List<Gift> getData() {
        return gifts;
    }

    @Override
    public int getItemCount() {
        // Worked example with pageSize 8 and 17 gifts: pages 0 and 1 hold 8 items each, and page 2
        // has 17 <= 24, so it holds 17 - 16 = 1 item.
        return gifts.size() <= (pageIndex + 1) * pageSize ? gifts.size() - (pageIndex) * pageSize : pageSize;
    }

    @Override
    public long getItemId(int position) {
        // Ids are indexes into the full list, so they are unique across all pages.
        return position + pageIndex * pageSize;
    }

    public void setSelectMode(boolean val) {
        selectMode = val;
    }

    @Override
    public @NonNull
    GiftPageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_fragment_gifts, viewGroup, false);
        return new GiftPageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftPageHolder holder, int position) {
        // Maps the local position into the full list; for example, position 3 on page 2 with a
        // pageSize of 8 gives index 19.
        int trueIndex = position + pageIndex * pageSize;
        Gift gift = gifts.get(trueIndex);
        holder.diamondView.setText(String.valueOf(gift.getPrice()));
        // The context is cast to BaseActivity, so this adapter must be built with one. The icon
        // load is skipped while that activity is finishing.
        if (!((BaseActivity) context).isFinishing()) {
            Glide.with(context).load(gift.getIconUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placeholder_gift)
                    .error(R.drawable.ic_placeholder_gift)
                    .into(holder.iconView);
        }

        if (!showCombo) {
            if (gift.isSelect()) {
                holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.shape_gift_select));
            } else {
                holder.iconView.setBackground(null);
            }
        }

        // Both the icon and the combo view route the tap through onGiftClicked together with this
        // holder's combo view.
        holder.iconView.setOnClickListener(view -> onGiftClicked(holder.comboView, position, gift));
        holder.comboView.setOnClickListener(view -> onGiftClicked(holder.comboView, position, gift));

        // onHidden ends the fragment's current combo loop, and onTapped forwards the tap as an
        // item click, which sends the gift outside ask-for mode.
        holder.comboView.setOnComboListener(new ComboView.ComboListener() {
            @Override
            public void onHidden() {
                if (listener != null) {
                    listener.clearLoopId();
                }
            }

            @Override
            public void onTapped() {
                if (listener != null) {
                    listener.onItemClick(position, gift);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull GiftPageHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // Only the first payload is read. Both cancel_combo and delete dismiss the ComboView
        // stored for that position, and the rest of the row keeps its bound state.
        Object o = payloads.get(0);
        if (o instanceof String) {
            String s = (String) o;
            if ("cancel_combo".equals(s)) {
                ComboView comboView = comboViews.get(position);
                if (comboView != null) {
                    comboView.dismiss();
                }
            } else if ("delete".equals(s)) {
                ComboView comboView = comboViews.get(position);
                if (comboView != null) {
                    comboView.dismiss();
                }
            }
        }
    }

    private void onGiftClicked(ComboView comboView, final int position, Gift gift) {
        // Without combos the combo view is hidden and the tap goes straight to the listener.
        if (!showCombo) {
            comboView.setVisibility(View.GONE);
            listener.onItemClick(position, gift);
        } else {
            // In select mode, a tap on a new position first dismisses the previous combo view,
            // then records this one and calls its onTap. Outside select mode, which follows a
            // failed send, the tap goes straight to the listener.
            if (selectMode) {
                if (selectedPosition != position) {
                    ComboView cv = comboViews.get(selectedPosition);
                    if (cv != null) {
                        cv.dismiss();
                    }
                }
                selectedPosition = position;
                comboViews.put(position, comboView);
                comboView.onTap();
            } else {
                listener.onItemClick(position, gift);
            }
        }
    }

}
