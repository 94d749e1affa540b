// Stand-in for the project's fork of RewardLayout (com.zhangyf.gift; not served here): a vertical
// LinearLayout of gift rows. put shows a gift in a new row inflated from app:gift_item_layout, or
// counts it into the row already showing the same gift (GiftAdapter.checkUnique); when
// app:max_gift rows are shown, gifts wait in a queue. A row stays getTheGiftStay milliseconds
// after its last gift, then its combo ends and it leaves with GiftAdapter.outAnim, making room for
// the next queued gift. Timers stop in onPause and start again in onResume.
package com.zhangyf.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.zhangyf.gift.bean.BaseGiftBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RewardLayout extends LinearLayout {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final int giftItemLayout;
    private final int maxGift;
    private final List<Row> rows = new ArrayList<>();
    private final LinkedList<BaseGiftBean> queue = new LinkedList<>();
    private GiftAdapter adapter;
    private boolean paused;

    public interface GiftAdapter<T> {
        /** Whether two gifts are the same gift, counted into one row. */
        boolean checkUnique(T o, T t);

        /** The row's own copy of the first gift it shows. */
        T generateBean(T bean);

        AnimationSet outAnim();

        /** The row has left the layout. */
        void onKickEnd(T bean);

        /** The row's stay ran out with no further gift. */
        void onComboEnd(T bean);

        View onInit(View view, T bean);

        /** Another gift for the row; giftSize is how many gifts the row has now. */
        View onUpdate(View view, T o, T t, int giftSize);

        /** The row was just added; giftSize is its number of gifts (1). */
        void addAnim(View view, T bean, int giftSize);
    }

    private final class Row implements Runnable {
        final View view;
        final BaseGiftBean bean;
        int giftSize = 1;

        Row(View view, BaseGiftBean bean) {
            this.view = view;
            this.bean = bean;
        }

        /** The stay ran out: the combo ends and the row leaves. */
        @Override
        public void run() {
            rows.remove(this);
            adapter.onComboEnd(bean);
            AnimationSet out = adapter.outAnim();
            if (out == null) {
                removeRow(this);
                return;
            }
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                }

                @Override public void onAnimationEnd(Animation animation) {
                    post(() -> removeRow(Row.this));
                }

                @Override public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(out);
        }
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        giftItemLayout = attrs == null ? 0 : attrs.getAttributeResourceValue(NS, "gift_item_layout", 0);
        maxGift = attrs == null ? 1 : attrs.getAttributeIntValue(NS, "max_gift", 1);
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows the gift; uid is the session user's id, which this stand-in does not need. */
    public void put(BaseGiftBean bean, long uid) {
        for (Row row : rows) {
            if (adapter.checkUnique(row.bean, bean)) {
                row.giftSize++;
                adapter.onUpdate(row.view, row.bean, bean, row.giftSize);
                schedule(row);
                return;
            }
        }
        if (rows.size() < maxGift) {
            show(bean);
        } else {
            queue.add(bean);
        }
    }

    private void show(BaseGiftBean bean) {
        BaseGiftBean copy = (BaseGiftBean) adapter.generateBean(bean);
        if (copy == null) {
            copy = bean;
        }
        View view = LayoutInflater.from(getContext()).inflate(giftItemLayout, this, false);
        view = adapter.onInit(view, copy);
        Row row = new Row(view, copy);
        rows.add(row);
        addView(view);
        adapter.addAnim(view, copy, row.giftSize);
        schedule(row);
    }

    private void removeRow(Row row) {
        row.view.clearAnimation();
        removeView(row.view);
        adapter.onKickEnd(row.bean);
        if (!queue.isEmpty() && rows.size() < maxGift) {
            put(queue.poll(), 0);
        }
    }

    private void schedule(Row row) {
        removeCallbacks(row);
        if (!paused) {
            postDelayed(row, row.bean.getTheGiftStay());
        }
    }

    public void onPause() {
        paused = true;
        for (Row row : rows) {
            removeCallbacks(row);
        }
    }

    public void onResume() {
        paused = false;
        for (Row row : rows) {
            schedule(row);
        }
    }

    public void onDestroy() {
        onPause();
        rows.clear();
        queue.clear();
        removeAllViews();
    }
}
