/*
 * Binds each Emoji to a grid cell: the entry named "delete" shows the delete icon with no text,
 * and any other entry shows its unicode text with no icon.
 */
package com.selriria.dranerex.ui.widget.emojiview;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.selriria.dranerex.model.Emoji;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;
import com.luck.picture.lib.tools.StringUtils;

public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {

  public EmojiAdapter() {
    super(R.layout.item_emoji);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, Emoji item) {
    AppCompatTextView emojiTv = helper.getView(R.id.item_emoji_tv_emoji);
    // Both branches set the text and the drawable, because a recycled cell may last have shown the
    // other kind of entry.
    if (item.getName().equals("delete")) {
      emojiTv.setText("");
      StringUtils.modifyTextViewDrawable(emojiTv, mContext.getDrawable(R.drawable.ic_delete_emoji), 0);
    } else {
      emojiTv.setText(item.getUnicode());
      StringUtils.modifyTextViewDrawable(emojiTv, null, 0);
    }
  }
}
