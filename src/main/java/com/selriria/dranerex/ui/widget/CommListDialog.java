/*
 * A bottom list dialog built on the plain Dialog class. The constructor inflates
 * dialog_list_select, sets up a RecyclerView with an empty ListAdapter and wires the cancel view.
 * showItems hands the strings to the adapter, places the content at the bottom of the window and
 * shows the dialog. Each row renders its string as HTML, and a tap reports the row's position and
 * raw string to the ItemClickListener given at construction.
 */
package com.selriria.dranerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.holo.R;

import java.util.ArrayList;
import java.util.List;

public class CommListDialog extends Dialog {
    private LayoutInflater inflater;
    public View contentView;
    private ItemClickListener itemClickListener;
    private ListAdapter adapter;
    RecyclerView recyclerView;
    TextView cancelTv;
    private View.OnClickListener cancelClickListener;

    public CommListDialog(Context context, ItemClickListener itemClickListener) {
        super(context, R.style.MyDialogStyle);
        this.itemClickListener = itemClickListener;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_list_select, null);
        recyclerView = contentView.findViewById(R.id.rv);
        cancelTv = contentView.findViewById(R.id.cancel_tv);
        // When no cancel listener is set, tapping the cancel view simply dismisses the dialog.
        if (cancelClickListener == null) {
            cancelTv.setOnClickListener(view -> dismiss());
        } else {
            cancelTv.setOnClickListener(cancelClickListener);
        }
        setCanceledOnTouchOutside(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each call swaps in the new items and then reapplies the content view and window layout
     * before showing; if getWindow() returns null, the items are stored but nothing is shown.
     */
    public void showItems(List<String> items) {
        adapter.setItems(items);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(contentView);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomAnim;
            // Clearing the decor view's padding lets the MATCH_PARENT width span the whole screen.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            show();
        }
    }

    class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> items;

        public ListAdapter() {
            items = new ArrayList<>();
        }

        public void setItems(List<String> items) {
            // The caller's list is kept by reference rather than copied, and notifyDataSetChanged
            // rebinds every row.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder parentHolder, int position) {
            InfoViewHolder holder = (InfoViewHolder) parentHolder;
            // A row shows the parsed HTML, but a click passes the raw string, so an item
            // "<b>Yes</b>" appears as bold Yes while onItemClick receives "<b>Yes</b>".
            Spanned spannedInfo = HtmlCompat.fromHtml(items.get(position), HtmlCompat.FROM_HTML_MODE_COMPACT);
            holder.contentTv.setText(spannedInfo);
            if (itemClickListener != null) {
                // The lambda captures position at bind time; after setItems every row is rebound,
                // so the index stays matched to the current list.
                holder.contentTv.setOnClickListener(item -> {
                    itemClickListener.onItemClick(position, items.get(position));
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
            // params and leaves attaching the row to the RecyclerView.
            View view = inflater.inflate(R.layout.list_item_dialog_select, parent, false);
            return new InfoViewHolder(view);
        }
    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_tv)
        AppCompatTextView contentTv;

        InfoViewHolder(View itemView) {
            super(itemView);
            // Binding here resolves contentTv through CommListDialog$InfoViewHolder_ViewBinding,
            // so onBindViewHolder can rely on it.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, String item);
    }
}
