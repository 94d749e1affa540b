/*
 * Lists gifts with their price and icon, and turns taps into selections reported to an
 * OnGiftActionListener. In plain mode, a tap hides the item's combo view and reports the gift, and
 * selected items are outlined. In combo mode with multiSelect, a tap drives the item's ComboView,
 * and the adapter records the tapped position and its ComboView. A later tap on another gift, or a
 * "cancel_combo" or "delete" payload update, can then dismiss that combo. ComboView's tapped and
 * hidden callbacks are passed on as onGiftSelected and onCancel.
 */
package com.selriria.dranerex.ui.widget.giftview;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.widget.comboview.ComboView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    private boolean comboMode;
    private boolean multiSelect;
    /**
     * -1 means no combo has started yet. comboViews.get(-1) then returns null, so the first tap
     * dismisses nothing.
     */
    private int selectedPosition = -1;
    /**
     * Keyed by adapter position, each entry holds the ComboView last tapped at that position.
     */
    private SparseArray<ComboView> comboViews;
    private OnGiftActionListener listener;

    public GiftAdapter(boolean comboMode) {
        super(R.layout.item_gift);
        this.comboMode = comboMode;
        comboViews = new SparseArray<>();
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder holder, Gift item, @NonNull List<Object> payloads) {
        // Only the first payload is read, and payloads that are not Strings are ignored. Both
        // known actions dismiss the combo stored for this holder's position, if there is one.
        Object payload = payloads.get(0);
        if (payload instanceof String) {
            String action = (String) payload;
            int position = holder.getLayoutPosition();
            ComboView comboView;
            switch (action) {
                case "cancel_combo":
                    comboView = comboViews.get(position);
                    if (comboView != null) {
                        comboView.dismiss();
                    }
                    break;
                case "delete":
                    comboView = comboViews.get(position);
                    if (comboView != null) {
                        comboView.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Gift item) {
        AppCompatImageView ivIcon = helper.getView(R.id.item_gift_iv_icon);
        ComboView comboView = helper.getView(R.id.item_gift_cv_combo);
        helper.setText(R.id.item_gift_tv_diamond, String.valueOf(item.getPrice()));
        // mContext must be a BaseActivity or this cast throws. Icon loading is skipped once the
        // activity is finishing.
        if(!((BaseActivity) mContext).isFinishing()){
            Glide.with(mContext)
                    .load(item.getIconUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_placeholder_gift)
                    .error(R.drawable.ic_placeholder_gift)
                    .into(ivIcon);
        }
        // The position is captured at bind time, so the click and combo callbacks report the
        // position the holder had when it was last bound.
        int position = helper.getLayoutPosition();
        // The selection outline is drawn only in plain mode, based on the item's isSelect flag.
        if(!comboMode) {
            if (item.isSelect()) {
                ivIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gift_select));
            } else {
                ivIcon.setBackground(null);
            }
        }
        ivIcon.setOnClickListener(v -> handleItemClick(comboView, position));
        comboView.setOnClickListener(v -> handleItemClick(comboView, position));
        comboView.setOnComboListener(new ComboView.ComboListener() {
            @Override
            public void onTapped() {
                if (listener != null) {
                    listener.onGiftSelected(position, getItem(position));
                }
            }

            @Override
            public void onHidden() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    private void handleItemClick(ComboView comboView, int position) {
        ComboView lastCombo;
        // In plain mode, the combo view is hidden and the gift is reported at once. The listener
        // is called directly here, so it has to be set before items can be tapped.
        if(!comboMode) {
            comboView.setVisibility(View.GONE);
            listener.onGiftSelected(position,getItem(position));
            return;
        }
        if(comboMode) {
            if(multiSelect) {
                // only one combo runs at a time: stop the one on the previously tapped gift
                if(selectedPosition!=position) {
                    lastCombo = comboViews.get(selectedPosition);
                    if(lastCombo!=null) {
                        lastCombo.dismiss();
                    }
                }
                // Example: tapping position 2 and then position 5 dismisses the combo stored at 2,
                // sets selectedPosition to 5, and stores and taps position 5's ComboView. A second
                // tap on 5 skips the dismissal and just taps again.
                selectedPosition = position;
                comboViews.put(position, comboView);
                comboView.onTap();
            } else {
                // In combo mode without multiSelect, the selection is reported directly and no
                // combo is started.
                listener.onGiftSelected(position, getItem(position));
            }
        }
    }


    public void setListener(OnGiftActionListener listener) {
        this.listener = listener;
    }

    public interface OnGiftActionListener {
        void onGiftSelected(int position, Gift gift);

        void onCancel();
    }
}
