package com.selriria.dranerex.ui.match.widget;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selriria.dranerex.ui.dialogaction.DialogActionListener;
import com.selriria.dranerex.ui.match.adapter.MatchCardAdapter;

/**
 * Swipe handling for the match card stack. Dragging fades in the card's like (right) or dislike
 * (left) mark. A swipe to the left is confirmed (onConfirm, the card is dropped); a swipe to the
 * right puts the card back and goes to onCancel.
 */
public class CardItemTouchCallBack extends ItemTouchHelper.SimpleCallback {

    private MatchCardAdapter adapter;
    private DialogActionListener listener;

    public CardItemTouchCallBack(RecyclerView recyclerView, MatchCardAdapter adapter, DialogActionListener listener) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (direction == ItemTouchHelper.LEFT) {
            listener.onConfirm();
        } else {
            adapter.notifyItemChanged(viewHolder.getAdapterPosition());
            listener.onCancel();
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Full opacity once the card has moved half the list's width.
        float ratio = Math.min(Math.abs(dX) / (recyclerView.getWidth() / 2f), 1f);
        MatchCardAdapter.CardViewHolder holder = (MatchCardAdapter.CardViewHolder) viewHolder;
        holder.iv_love.setAlpha(dX > 0 ? ratio : 0);
        holder.iv_no_like.setAlpha(dX < 0 ? ratio : 0);
    }
}
