/*
 * Connects the views of a MsgFragment's inflated layout to the fragment's fields and sends clicks
 * on four of them back to the fragment, then undoes all of it in unbind. The constructor looks up
 * each view by id in source, casts it to the field's type and stores it on target. The four
 * clickable views also get a debouncing listener that calls target.onClick, or
 * target.onViewClicked for the match row. Those four views are kept in this object so unbind can
 * detach their listeners after nulling the fragment's fields; unbind works once, and a second call
 * throws.
 */
package com.selriria.dranerex.ui.msg;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class MsgFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null and then treats that null as the sign that the
     * bindings are already cleared.
     */
    private MsgFragment target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners; the
     * fragment's own fields are cleared separately.
     */
    private View notificationNotOpenView;
    private View officialView;
    private View ringRecordView;
    private View matchView;

    /**
     * Must run on the UI thread once the layout is inflated; each description string names the
     * field or method being bound and becomes the message of the exception thrown when an id is
     * missing or the view has the wrong type.
     */
    @UiThread
    public MsgFragment_ViewBinding(final MsgFragment target, View source) {
        this.target = target;

        View view;
        target.mReconnectTv = Utils.findRequiredViewAsType(source, R.id.msg_tv_reconnect, "field 'mReconnectTv'", AppCompatTextView.class);
        // The view is looked up once and then cast, because the same instance is both the field
        // value and the click source.
        view = Utils.findRequiredView(source, R.id.msg_tv_notification_not_open, "field 'mNotificationNotOpenTv' and method 'onClick'");
        target.mNotificationNotOpenTv = Utils.castView(view, R.id.msg_tv_notification_not_open, "field 'mNotificationNotOpenTv'", AppCompatTextView.class);
        notificationNotOpenView = view;
        // The listener captures target, so it keeps the fragment reachable until unbind removes
        // it; debouncing collapses rapid repeated taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMsgRv = Utils.findRequiredViewAsType(source, R.id.msg_rv_msg, "field 'mMsgRv'", RecyclerView.class);
        target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", SwipeRefreshLayout.class);
        target.fl_root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
        target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", AppCompatTextView.class);
        target.messageOfficial = Utils.findRequiredViewAsType(source, R.id.message_official, "field 'messageOfficial'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.msg_ll_official, "field 'mOfficialLl' and method 'onClick'");
        target.mOfficialLl = Utils.castView(view, R.id.msg_ll_official, "field 'mOfficialLl'", LinearLayoutCompat.class);
        officialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mOfficialDescTv = Utils.findRequiredViewAsType(source, R.id.msg_tv_official_desc, "field 'mOfficialDescTv'", AppCompatTextView.class);
        target.mOfficialUnreadCountTv = Utils.findRequiredViewAsType(source, R.id.msg_tv_official_unread_count, "field 'mOfficialUnreadCountTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.msg_ll_ring_record, "field 'mRingRecordLl' and method 'onClick'");
        target.mRingRecordLl = Utils.castView(view, R.id.msg_ll_ring_record, "field 'mRingRecordLl'", LinearLayoutCompat.class);
        ringRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLatestRecordTv = Utils.findRequiredViewAsType(source, R.id.msg_tv_latest_record, "field 'mLatestRecordTv'", AppCompatTextView.class);
        target.mDividerView = Utils.findRequiredView(source, R.id.msg_divider, "field 'mDividerView'");
        target.tvMatchingTip = Utils.findRequiredViewAsType(source, R.id.tv_matching_tip, "field 'tvMatchingTip'", AppCompatTextView.class);
        target.ryAvater = Utils.findRequiredViewAsType(source, R.id.ry_avater, "field 'ryAvater'", RecyclerView.class);
        // Unlike the other clickable views, clicks here go to onViewClicked instead of onClick.
        view = Utils.findRequiredView(source, R.id.ll_match, "field 'llMatch' and method 'onViewClicked'");
        target.llMatch = Utils.castView(view, R.id.ll_match, "field 'llMatch'", LinearLayoutCompat.class);
        matchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgFragment target = this.target;
        // A second unbind finds target already null and fails instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReconnectTv = null;
        target.mNotificationNotOpenTv = null;
        target.mMsgRv = null;
        target.layout_refresh = null;
        target.fl_root = null;
        target.tv_top = null;
        target.messageOfficial = null;
        target.mOfficialLl = null;
        target.mOfficialDescTv = null;
        target.mOfficialUnreadCountTv = null;
        target.mRingRecordLl = null;
        target.mLatestRecordTv = null;
        target.mDividerView = null;
        target.tvMatchingTip = null;
        target.ryAvater = null;
        target.llMatch = null;

        // Removing each listener drops the listener's captured reference to the fragment, which
        // nulling the fields alone would leave in place.
        notificationNotOpenView.setOnClickListener(null);
        notificationNotOpenView = null;
        officialView.setOnClickListener(null);
        officialView = null;
        ringRecordView.setOnClickListener(null);
        ringRecordView = null;
        matchView.setOnClickListener(null);
        matchView = null;
    }
}
