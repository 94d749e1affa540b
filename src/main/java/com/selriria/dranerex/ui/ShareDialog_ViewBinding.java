/*
 * Attaches one debouncing click listener to each of ShareDialog's six share views. Each forwards
 * the tapped view to onViewClicked, so the dialog can switch on its id. The views are kept in
 * fields only so unbind can detach the listeners. The dialog has no bound fields, so unbind clears
 * just these references and the target. A second unbind throws, because the first sets the target
 * to null.
 */
package com.selriria.dranerex.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class ShareDialog_ViewBinding implements Unbinder {
	private ShareDialog target;

	private View facebookView;
	private View instagramView;
	private View twitterView;
	private View lineView;
	private View whatsappView;
	private View copyLinkView;

	@UiThread
	public ShareDialog_ViewBinding(ShareDialog target, View source) {
		this.target = target;

		View view;
		// The "method 'onViewClicked'" text appears in the exception ButterKnife throws when the
		// id is missing from the layout.
		view = Utils.findRequiredView(source, R.id.share_tv_facebook, "method 'onViewClicked'");
		facebookView = view;
		// The listener captures the constructor's target parameter, not the field. Setting the
		// field to null in unbind does not stop it; only removing the listener does.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.share_tv_instagram, "method 'onViewClicked'");
		instagramView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.share_tv_twitter, "method 'onViewClicked'");
		twitterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.share_tv_line, "method 'onViewClicked'");
		lineView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.share_tv_whatsapp, "method 'onViewClicked'");
		whatsappView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.share_tv_copylink, "method 'onViewClicked'");
		copyLinkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reads the field directly; a second call finds it null and throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Detaching is what stops taps from reaching the dialog, because each listener holds its
		// own reference to the target.
		facebookView.setOnClickListener(null);
		facebookView = null;
		instagramView.setOnClickListener(null);
		instagramView = null;
		twitterView.setOnClickListener(null);
		twitterView = null;
		lineView.setOnClickListener(null);
		lineView = null;
		whatsappView.setOnClickListener(null);
		whatsappView = null;
		copyLinkView.setOnClickListener(null);
		copyLinkView = null;
	}
}
