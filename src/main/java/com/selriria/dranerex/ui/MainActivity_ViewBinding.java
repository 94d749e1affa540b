/*
 * Wires MainActivity's tab bar. It looks up the pager, the home, salary and me tab texts, the
 * unread count text and the message container, and stores each in the activity's fields. Clicks on
 * home, salary, me and the message container go to onViewClick through debouncing listeners. The
 * message text gets no listener of its own. Each clickable view is also kept here so unbind can
 * detach its listener after nulling the activity fields. Unbind may run only once.
 */
package com.selriria.dranerex.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.ui.widget.ScrollableViewPager;
import com.holo.R;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	/**
	 * Held only so unbind can remove the listener; the activity's own field for the same view is
	 * cleared separately.
	 */
	private View homeView;
	private View salaryView;
	private View msgContainerView;
	private View meView;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.main_vpr_pager, "field 'mPagerVpr'", ScrollableViewPager.class);
		View view;
		// ButterKnife puts this description string into the exception it throws when the id is
		// missing from the layout.
		view = Utils.findRequiredView(source, R.id.main_tv_home, "field 'mHomeTv' and method 'onViewClick'");
		target.mHomeTv = Utils.castView(view, R.id.main_tv_home, "field 'mHomeTv'", AppCompatTextView.class);
		homeView = view;
		// The debouncing listener drops a rapid second tap, so onViewClick runs once for a quick
		// double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClick(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.main_tv_salary, "field 'mSalaryTv' and method 'onViewClick'");
		target.mSalaryTv = Utils.castView(view, R.id.main_tv_salary, "field 'mSalaryTv'", AppCompatTextView.class);
		salaryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClick(view);
			}
		});
		// Bound as a field only; clicks for the message tab are bound on rl_main_msg below.
		target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.main_tv_msg, "field 'mMsgTv'", AppCompatTextView.class);
		view = Utils.findRequiredView(source, R.id.main_tv_me, "field 'mMeTv' and method 'onViewClick'");
		target.mMeTv = Utils.castView(view, R.id.main_tv_me, "field 'mMeTv'", AppCompatTextView.class);
		meView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClick(view);
			}
		});
		target.main_tv_unread_count = Utils.findRequiredViewAsType(source, R.id.main_tv_unread_count, "field 'main_tv_unread_count'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_main_msg, "field 'rlMainMsg' and method 'onViewClick'");
		target.rlMainMsg = Utils.castView(view, R.id.rl_main_msg, "field 'rlMainMsg'", RelativeLayout.class);
		msgContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClick(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		// The target is nulled below, so a second call ends here with an exception.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPagerVpr = null;
		target.mHomeTv = null;
		target.mSalaryTv = null;
		target.mMsgTv = null;
		target.mMeTv = null;
		target.main_tv_unread_count = null;
		target.rlMainMsg = null;

		// These view references are separate from the activity's fields, so their listeners and
		// references must also be cleared.
		homeView.setOnClickListener(null);
		homeView = null;
		salaryView.setOnClickListener(null);
		salaryView = null;
		meView.setOnClickListener(null);
		meView = null;
		msgContainerView.setOnClickListener(null);
		msgContainerView = null;
	}
}
