/*
 * Base holder for page items: subclasses find their child views in initView and implement full
 * binding, click wiring and payload-based partial updates.
 */
package com.dranerex.widget.pageMenuLibrary.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranerex.widget.pageMenuLibrary.adapter.ItemClickListener;

import java.util.List;

public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {

    public AbstractHolder(@NonNull View itemView) {
        super(itemView);
        // Runs inside the superclass constructor, before subclass field initializers, so values
        // assigned in initView to fields that have initializers are overwritten afterwards.
        initView(itemView);
    }

    public abstract void bindData(Context context, RecyclerView.ViewHolder holder, T itemData, int position);

    protected abstract void initView(View itemView);

    public abstract void bindItemClick(ItemClickListener clickListener, T data, int position);

    public abstract void bindPayloads(AbstractHolder holder, T data, List<Object> payload, int position);
}
