/*
 * Shows match users as cards in a RecyclerView. setData replaces the whole list and redraws it.
 * onBindViewHolder then sizes the photo to the screen and loads the cover with Glide. Only for
 * users that carry a DranerexUser does it also fill in the name, head image, age and fan count.
 * Each holder's views come from ButterKnife through CardViewHolder_ViewBinding.
 */
package com.selriria.dranerex.ui.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.MatchUser;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.im.util.LogUtils;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;

public class MatchCardAdapter
        extends RecyclerView.Adapter<MatchCardAdapter.CardViewHolder> {

    /**
     * The adapter owns this list; setData copies into it rather than keeping the caller's list.
     */
    private List<MatchUser> items = new ArrayList<>();
    private Context context;

    public MatchCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all cards at once with a full redraw. A null list throws at mData.size after the
     * old cards are already cleared.
     */
    public void setData(List<MatchUser> mData) {
        this.items.clear();
        this.items.addAll(mData);
        LogUtils.d("匹配","匹配adapter设值:====mData.size:"+mData.size());
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, so changes a caller makes to it bypass notifyDataSetChanged.
     */
    public List<MatchUser> getData(){
        return items;
    }

    @Override
    public int getItemCount() {
        LogUtils.d("匹配","匹配adapter设值:====mData.size:"+items.size());
        return items.size();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(R.layout.item_match_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        final MatchUser card = items.get(position);

        if (CheckUtils.isNotEmpty(card.getTitle())) {
            holder.tv_bio.setText(items.get(position).getTitle());
        }

        if (CheckUtils.isNotEmpty(card.getCoverUrl())) {
            LogUtils.d("匹配","当前屏幕分辨率："+ DisplayUtils.getScreenWidth(context) + ":" + DisplayUtils.getScreenHeight(context));

            // Photo width is the screen width less 30dp of margin. For example, a 1080-pixel-wide
            // screen on which dpToPx(30) gives 90 yields 990.
            int pw = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(30);
            LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams)holder.iv_photo.getLayoutParams();
            params.width = pw;
            // Screens taller than 1920 pixels get a 3:4 portrait photo, 990 wide by 1320 high in
            // that example; others get a square.
            if(DisplayUtils.getScreenHeight(context)>1920) {
                // Multiplying before dividing keeps integer precision: 990 * 4 / 3 is 1320.
                params.height = pw * 4 / 3;
            }else{
                params.height = pw;
            }
            holder.iv_photo.setLayoutParams(params);

            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.centerCrop()
                    .placeholder(R.drawable.ic_default_cover)
                    .error(R.drawable.ic_default_cover);

            // Glide shows the placeholder while loading and the same drawable on error, cropped to
            // fill the resized view.
            Glide.with(context)
                    .load(card.getCoverUrl())
                    .apply(options)
                    .into(holder.iv_photo);
        }
        
        // Cards without a DranerexUser stop here, so name, head image, age and fan count are not
        // bound for them.
        if (!CheckUtils.isNotNull(items.get(position).getDranerexUser())) return;
        
        if (CheckUtils.isNotEmpty(card.getDranerexUser().getName())) {
            holder.tv_card_name.setText(items.get(position).getDranerexUser().getName());
        }

        if (CheckUtils.isNotEmpty(card.getDranerexUser().getHead())) {
            // The head image uses the app's ImageLoader with GIF support and no circle crop. It
            // draws into the same photo view as the cover.
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.setPlaceholder(R.drawable.ic_default_cover);
            builder.setError(R.drawable.ic_default_cover);
            builder.centerCrop();
            builder.setCircleCrop(false);
            builder.supportGif(true);

            ImageLoader loader = builder.build();
            loader.load(card.getDranerexUser().getHead(), holder.iv_photo);
        }
        
        // Appending an empty string turns the age into text; passing a bare int to setText would
        // be read as a string resource id.
        holder.tv_card_age.setText(card.getDranerexUser().getAge() + "");
        // The fan count comes from the MatchUser itself, not from its DranerexUser, and is
        // formatted by TimeUtils.formatCount.
        holder.tv_fans_num.setText(TimeUtils.formatCount(card.getFansCount()));
    }

    /**
     * Holds the card's views, bound by ButterKnife in the constructor. iv_love and iv_no_like are
     * public so code outside the adapter can reach them.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        AppCompatImageView iv_photo;
        @BindView(R.id.iv_avatar)
        AppCompatImageView iv_avatar;
        @BindView(R.id.tv_fans_num)
        AppCompatTextView tv_fans_num;
        @BindView(R.id.tv_card_name)
        AppCompatTextView tv_card_name;
        @BindView(R.id.tv_card_age)
        AppCompatTextView tv_card_age;
        @BindView(R.id.tv_bio)
        AppCompatTextView tv_bio;
        @BindView(R.id.iv_love)
        public AppCompatImageView iv_love;
        @BindView(R.id.iv_no_like)
        public AppCompatImageView iv_no_like;

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
