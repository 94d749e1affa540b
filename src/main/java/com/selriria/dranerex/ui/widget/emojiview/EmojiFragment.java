/*
 * Shows one page of emojis as a seven-column grid. newInstance stores the page's emojis in the
 * arguments; initData reads them back, appends a delete entry and builds the adapter, and
 * initViews binds the RecyclerView and attaches that adapter. Clicks go to the listener set by the
 * owning view: the last cell calls onDelete and every other cell passes its emoji.
 */
package com.selriria.dranerex.ui.widget.emojiview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.model.Emoji;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.widget.GridItemDecoration;
import com.selriria.dranerex.util.DisplayUtils;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseFragment {
  @BindView(R.id.emoji_rv_emoji)
  RecyclerView mEmojiRv;
  private List<Emoji> emojis;
  private EmojiAdapter adapter;
  private Unbinder unbinder;
  private EmojiView.EmojiListener listener;

  /**
   * The "emoji" key must match the one read in initData; a fragment made without this factory has
   * no arguments to read.
   */
  public static EmojiFragment newInstance(ArrayList<Emoji> emojis) {
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("emoji", emojis);
    EmojiFragment fragment = new EmojiFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The unbinder is null if the view was never bound, and unbinding twice would throw.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  public void setListener(EmojiView.EmojiListener listener) {
    this.listener = listener;
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    // Copied into a new list, so appending the delete entry leaves the argument list untouched.
    emojis = new ArrayList<>(getArguments().<Emoji>getParcelableArrayList("emoji"));
    // The name "delete" is what EmojiAdapter checks to draw the icon; with 20 emojis this entry
    // sits at position 20.
    emojis.add(new Emoji("delete", -1));
    adapter = new EmojiAdapter();
    adapter.setNewData(emojis);
    adapter.setOnItemClickListener((adapter, view, position) -> {
      // Clicks are ignored until setListener has been called.
      if (listener == null) {
        return;
      }
      // The delete entry is always last, so position size minus one identifies it.
      if (position == emojis.size() - 1) {
        listener.onDelete();
      } else {
        listener.onEmojiSelected(emojis.get(position));
      }
    });
  }

  @Override
  protected void initViews(View rootView) {
    // Relies on initData having already created the adapter; otherwise the grid is given a null
    // adapter.
    unbinder = ButterKnife.bind(this, rootView);
    GridLayoutManager manager = new GridLayoutManager(getContext(), 7);
    int space = DisplayUtils.dpToPx(12);
    mEmojiRv.setLayoutManager(manager);
    // The span count 7 is repeated here and must match the layout manager.
    mEmojiRv.addItemDecoration(new GridItemDecoration(space, 7));
    mEmojiRv.setAdapter(adapter);
  }

  @Override
  protected void initEvents() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_emoji;
  }
}
