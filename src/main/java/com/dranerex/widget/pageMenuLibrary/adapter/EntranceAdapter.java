/*
 * Shows one page's slice of a list shared by all pages in a RecyclerView. Each adapter holds the
 * full list plus its page index and page size, and turns a local position into a global index as
 * position + pageIndex * spanCount. Holders come from a HolderFactory, which supplies both the
 * layout id and the holder instance. Binding and click wiring are handed to the holder along with
 * the global index.
 */
package com.dranerex.widget.pageMenuLibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranerex.widget.pageMenuLibrary.holder.AbstractHolder;
import com.dranerex.widget.pageMenuLibrary.holder.HolderFactory;

import java.util.List;

public class EntranceAdapter<T> extends RecyclerView.Adapter<AbstractHolder> {
    private List<T> items;
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Used as the number of items per page rather than grid columns; PageLayout passes rows times
     * columns here.
     */
    private int spanCount;
    private int pageIndex;
    private HolderFactory holderFactory;

    public EntranceAdapter(Context context, HolderFactory holderFactory, List<T> items, int pageIndex, int spanCount, ItemClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.spanCount = spanCount;
        this.pageIndex = pageIndex;
        this.holderFactory = holderFactory;
        this.itemClickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractHolder holder, int position) {
        // Example: with 10 items per page, local position 3 on page 2 reads global index 23.
        int index = position + pageIndex * spanCount;
        holder.bindData(context, holder, items.get(index), index);
        holder.bindItemClick(itemClickListener, items.get(index), index);
    }

    @Override
    public int getItemCount() {
        // A page the list ends within shows only the remainder: 23 items, 10 per page, page 2
        // gives 23 - 20 = 3. Every earlier page shows a full spanCount.
        if (items.size() <= (pageIndex + 1) * spanCount) {
            return items.size() - pageIndex * spanCount;
        }
        return spanCount;
    }

    @Override
    public long getItemId(int position) {
        // Returns the same global index used when binding.
        return position + pageIndex * spanCount;
    }

    @NonNull
    @Override
    public AbstractHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = holderFactory.getLayoutId();
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the item view itself.
        View viewImpl = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return holderFactory.createHolder(viewImpl);
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractHolder holder, int position, @NonNull List<Object> payloads) {
        //当 holder 需要更新局部时 调用此方法时 payloads 不为空 再更新holder
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The item is looked up by global index, while the holder is given the local position.
            holder.bindPayloads(holder, items.get(position + pageIndex * spanCount), payloads, position);
        }
    }
}
