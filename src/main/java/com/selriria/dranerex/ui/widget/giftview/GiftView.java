/*
 * Lays out gifts as pages of eight in a ViewPager, with one radio-button indicator per page. The
 * three-argument constructor inflates the layout and finds the pager, the indicator group and the
 * empty label. setGifts then fills them: it slices the gift list, creates one GiftFragment per
 * slice and hands the fragments to a GiftTabAdapter. A page-change listener keeps the checked
 * indicator in step with the visible page, and when the input is missing or holds no gifts, only
 * the empty label is shown.
 */
package com.selriria.dranerex.ui.widget.giftview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.selriria.dranerex.model.Gift;
import com.selriria.dranerex.util.DisplayUtils;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;

public class GiftView extends LinearLayoutCompat {
    private ViewPager viewPager;
    private RadioGroup indicatorGroup;
    private List<RadioButton> indicators;
    private AppCompatTextView emptyView;

    /**
     * setGifts appends to this list and nothing clears it, so each call adds its pages after those
     * of earlier calls.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListener(GiftFragment.GiftSelectListener listener) {
    }

    public void setGifts(FragmentManager fragmentManager, Lifecycle lifecycle, List<Gift> gifts, long callId, long anchorId, String from, boolean showCombo, boolean isAskFor) {
        // lifecycle is only checked for null here.
        if (fragmentManager == null || lifecycle == null || gifts == null || gifts.isEmpty()) {
            emptyView.setVisibility(VISIBLE);
            emptyView.setText(R.string.gift_empty);
        } else {
            int size = gifts.size();
            // The page count is the gift count divided by eight, rounded up. For 17 gifts that is
            // 2 plus 1 for the remainder, so 3 pages; for 5 gifts it is 0, which is raised to 1.
            int fragmentCount = size / 8;
            if (fragmentCount == 0) {
                fragmentCount = 1;
            } else {
                int remaining = size % 8;
                if (remaining > 0) {
                    fragmentCount += 1;
                }
            }
            //创建Indicator
            indicators = new ArrayList<>();
            for (int i = 1; i <= fragmentCount; i++) {
                // Page i covers gifts from (i-1)*8 up to but not including i*8, with the end cut
                // at size; for 17 gifts, page 3 covers index 16 only.
                int start = (i - 1) * 8;
                int end = i * 8;
                if (end > size) {
                    end = size;
                }
                List<Gift> subList = gifts.subList(start, end);
                // The slice is copied into a new ArrayList because newInstance stores it as a
                // parcelable array list.
                GiftFragment fragment = GiftFragment.newInstance(new ArrayList<>(subList), callId, anchorId, from, showCombo, isAskFor, i);
                fragments.add(fragment);
            }

            int realSize = fragments.size();
            // Indicators are created only when there is more than one page, so a single page shows
            // none and indicators stays empty.
            if (realSize > 1) {
                for (int i = 0; i < realSize; i++) {
                    RadioButton radioButton = new RadioButton(getContext());
                    indicators.add(radioButton);
                    radioButton.setButtonDrawable(R.drawable.bg_giftview_indicator);
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = DisplayUtils.dpToPx(8);
                    indicatorGroup.addView(radioButton, layoutParams);
                }
            }

            GiftTabAdapter adapter = new GiftTabAdapter(fragmentManager, fragments);
            viewPager.setAdapter(adapter);
            // The offscreen limit equals the page count, so every page is kept alive once it has
            // been created.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The empty check skips the single-page case, where there are no indicators.
                    // When indicators exist, each position maps to the indicator of the same
                    // index.
                    if (indicators != null && !indicators.isEmpty()) {
                        RadioButton indicator = indicators.get(position);
                        indicator.setChecked(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            if (indicators != null && !indicators.isEmpty()) {
                // The first indicator is checked by hand, because onPageSelected is not called for
                // the initial page.
                indicators.get(0).setChecked(true);
            }
        }
    }

    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, and setGifts relies on the three fields
        // found here; the one- and two-argument constructors reach this code by delegating to this
        // constructor.
        View view = View.inflate(context, R.layout.giftview, this);
        viewPager = view.findViewById(R.id.giftview_vpr_container);
        indicatorGroup = view.findViewById(R.id.giftview_rg_indicator);
        emptyView = view.findViewById(R.id.giftview_tv_empty);
    }
}
