/*
 * Binds and releases the fragment's emoji RecyclerView. The constructor looks the view up by id
 * and stores it in mEmojiRv, failing if it is absent, and unbind clears both that field and this
 * object's reference to the fragment.
 */
package com.selriria.dranerex.ui.widget.emojiview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class EmojiFragment_ViewBinding implements Unbinder {
  private EmojiFragment target;

  @UiThread
  public EmojiFragment_ViewBinding(EmojiFragment target, View source) {
    this.target = target;

    target.mEmojiRv = Utils.findRequiredViewAsType(source, R.id.emoji_rv_emoji, "field 'mEmojiRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmojiRv = null;
  }
}
