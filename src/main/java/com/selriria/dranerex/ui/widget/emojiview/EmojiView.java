/*
 * Builds a paged emoji picker. The constructor parses the emoji list from the emoji.json asset
 * with Gson and inflates a ViewPager with a RadioGroup indicator. setupPages, which runs at most
 * once, splits the list into pages of 20, creates one EmojiFragment and one indicator button per
 * page, and keeps the checked button in step with the selected page. The listener must be set
 * before setupPages, because that is when it is handed to the fragments.
 */
package com.selriria.dranerex.ui.widget.emojiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.selriria.dranerex.model.Emoji;
import com.selriria.dranerex.util.AssetReader;
import com.selriria.dranerex.util.DisplayUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.holo.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EmojiView extends LinearLayoutCompat {
  private List<Emoji> emojis;
  private ViewPager pager;
  private List<RadioButton> indicators;
  private RadioGroup indicator;
  private EmojiListener listener;
  private boolean loaded;

  public EmojiView(Context context) {
    this(context, null);
  }

  public EmojiView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmojiView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    loadEmojis();
    initViews(context);
  }

  private void loadEmojis() {
    // Guards against parsing again; the constructor is the only caller.
    if (emojis == null) {
      String json = AssetReader.readAssetText(getContext(), "emoji.json");
      Type type = new TypeToken<List<Emoji>>(){}.getType();
      emojis = new Gson().fromJson(json, type);
    }
  }

  private void initViews(Context context) {
    View rootView = View.inflate(context, R.layout.emojiview, this);
    pager = rootView.findViewById(R.id.emojiview_vpr_container);
    indicator = rootView.findViewById(R.id.emojiview_rg_indicator);
  }

  public void setOnEmojiListener(EmojiListener emojiListener) {
    this.listener = emojiListener;
  }

  public void setupPages(FragmentManager fm) {
    if (loaded) return;
    loaded = true;
    final int pageSize = 20;
    int total = emojis.size();
    // The page count is the total divided by 20, rounded up, with a minimum of one: 45 emojis give
    // 2 plus 1 for the remainder of 5, so 3 pages; 40 give exactly 2; 0 give 1 empty page that
    // holds only the delete cell.
    int page = total / pageSize;
    if (page == 0) {
      page = 1;
    } else {
      if (total % pageSize > 0) page++;
    }
    List<Fragment> fragments = new ArrayList<>();
    indicators = new ArrayList<>();
    List<Emoji> list;
    for (int i = 1; i <= page; i++) {
      int fromIndex = (i - 1) * pageSize;
      // For 45 emojis the ranges are 0 to 20, 20 to 40 and 40 to 45, with the last end clamped to
      // the list size.
      int toIndex = i * pageSize;
      if (toIndex > total) toIndex = total;
      list = emojis.subList(fromIndex, toIndex);
      // subList is only a view of emojis, so it is copied into the ArrayList that the bundle
      // needs.
      EmojiFragment emojiFragment = EmojiFragment.newInstance(new ArrayList<Emoji>(list));
      emojiFragment.setListener(listener);
      fragments.add(emojiFragment);

      RadioButton indicatorBtn = new RadioButton(getContext());
      indicators.add(indicatorBtn);
      indicatorBtn.setButtonDrawable(R.drawable.bg_emojiview_indicator);
      RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.leftMargin = DisplayUtils.dpToPx(10);
      indicator.addView(indicatorBtn, params);
    }
    // Fragments restored by the FragmentManager are reused by the adapter, so they need the
    // listener too.
    for (Fragment restored : fm.getFragments()) {
      if (restored instanceof EmojiFragment) {
        ((EmojiFragment) restored).setListener(listener);
      }
    }
    EmojiTabAdapter adapter = new EmojiTabAdapter(fm, fragments);
    pager.setAdapter(adapter);
    // Keeps every page alive, so no page fragment is torn down while swiping.
    pager.setOffscreenPageLimit(fragments.size());
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Indicators and pages are one to one, because the loop above adds exactly one of each per
        // page.
        indicators.get(position).setChecked(true);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    if (indicators != null && !indicators.isEmpty()) {
      // ViewPager does not call onPageSelected for the initial page, so the first button is
      // checked here.
      indicators.get(0).setChecked(true);
    }
  }

  public interface EmojiListener {
    void onEmojiSelected(Emoji emoji);

    void onDelete();
  }
}
