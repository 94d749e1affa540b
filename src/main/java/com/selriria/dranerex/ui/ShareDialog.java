/*
 * A bottom-anchored dialog with six share targets. A tap on one passes a fixed type string such as
 * "FACEBOOK" to the listener given at construction, then dismisses the dialog. onCreateDialog
 * inflates the layout, binds the click handlers and sets the window to full width at the bottom;
 * onDestroyView releases the binding. show adds the fragment with a commit that tolerates state
 * loss, and an IllegalStateException is logged, not thrown. A dialog built with the no-argument
 * constructor has no listener, so a tap only closes it.
 */
package com.selriria.dranerex.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.im.util.LogUtils;
import com.holo.R;

public class ShareDialog extends AppCompatDialogFragment {

	/**
	 * Null only when the no-argument constructor was used; onViewClicked checks for this.
	 */
	private OnShareClickListener adListener;
	private Unbinder unbinder;

	/**
	 * Used by the fragment manager when it recreates the dialog; such a dialog has no listener.
	 */
	public ShareDialog() {
	}

	/**
	 * A null listener fails here at construction.
	 */
	public ShareDialog(OnShareClickListener adClickListener) {
		if (adClickListener == null) {
			throw new RuntimeException("OnShareClickListener is null");
		}
		adListener = adClickListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.dialog_share, null);
		// Attaches the six click handlers to the inflated view; the returned Unbinder is released
		// in onDestroyView.
		unbinder = ButterKnife.bind(this, view);
		Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		// Full width and content height, placed at the bottom edge by the gravity set next.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		return dialog;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stays null if onDestroyView runs without onCreateDialog having bound the view.
		if (null != unbinder)
			unbinder.unbind();
	}

	@OnClick({
			R.id.share_tv_facebook, R.id.share_tv_instagram, R.id.share_tv_twitter,
			R.id.share_tv_line, R.id.share_tv_whatsapp, R.id.share_tv_copylink
	})
	public void onViewClicked(View view) {
		if (adListener == null) {
			// Without a listener the tap only closes the dialog.
			dismissAllowingStateLoss();
			return;
		}
		switch (view.getId()) {
			case R.id.share_tv_facebook:
				adListener.onShare("FACEBOOK");
				break;

			case R.id.share_tv_instagram:
				adListener.onShare("INSTAGRAM");
				break;

			case R.id.share_tv_twitter:
				adListener.onShare("TWITTER");
				break;

			case R.id.share_tv_line:
				adListener.onShare("LINE");
				break;

			case R.id.share_tv_whatsapp:
				adListener.onShare("WHATSAPP");
				break;

			case R.id.share_tv_copylink:
				adListener.onShare("COPY_LINK");
				break;
			// An id outside the six bound ones sends nothing, yet still dismisses the dialog
			// below.
			default:
				break;
		}
		// Dismissing with possible state loss lets a tap close the dialog even after the host has
		// saved its state.
		dismissAllowingStateLoss();
	}

	@Override
	public void show(@NonNull FragmentManager manager, String tag) {
		// Does the same add as the base show, but with commitAllowingStateLoss, so showing after
		// the host saved its state does not throw. Any IllegalStateException still raised is only
		// logged, and the dialog is not shown.
		try {
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(this, tag);
			ft.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
			LogUtils.d("ShareDialog", e.getLocalizedMessage());
		}
	}

	/**
	 * type is one of FACEBOOK, INSTAGRAM, TWITTER, LINE, WHATSAPP or COPY_LINK.
	 */
	public interface OnShareClickListener {
		void onShare(String type);
	}
}
