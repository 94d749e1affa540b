/*
 * Shows album items (photos or videos) as rows with a review badge, a thumbnail and a check box.
 * convert binds each item: it routes root taps and check-box taps to the listeners, sets the badge
 * from the status string, and picks a thumbnail loader by type. Both loaders prefer a local file
 * path, then url, then disposeUrl.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.Album;
import com.selriria.dranerex.ui.listener.OnItemClickListener;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

import java.io.File;

public class PicSelectAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {

    private com.selriria.dranerex.ui.listener.OnItemClickListener<Album> clickListener;
    /**
     * Set through setCheckListener; while null, check-box taps do nothing.
     */
    private OnCheckListener checkListener;

    public PicSelectAdapter() {
        super(R.layout.item_album);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Album item) {
        FrameLayout flRoot = helper.getView(R.id.item_album_fl_root);
        AppCompatImageView ivPhoto = helper.getView(R.id.item_album_iv_photo);
        AppCompatTextView tvStatus = helper.getView(R.id.item_album_tv_status);
        AppCompatImageView ivVideo = helper.getView(R.id.item_album_iv_play);
        FrameLayout ll_check = helper.getView(R.id.fl_cb_pic_select);
        // Forced visible on every bind because rows are recycled and may come back with another
        // visibility.
        ll_check.setVisibility(View.VISIBLE);
        CheckBox checkBox = helper.getView(R.id.cb_pic_select);

        flRoot.setOnClickListener(v -> {
            if (CheckUtils.isNotNull(clickListener)) {
                // The position is read when the tap happens, not at bind time, so it stays correct
                // after items are inserted or removed.
                clickListener.onItemClick(v, item, helper.getLayoutPosition());
            }
        });
        // 状态
        String status = item.getStatus();
        // Only the exact strings "AUDIT" and "REJECT" show a badge; any other status, null
        // included, hides it. Calling equals on the literal keeps a null status from throwing.
        if ("AUDIT".equals(status)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.auditing);
        } else if ("REJECT".equals(status)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(R.string.rejected);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        // 更新图片
        String typeObj = item.getType();
        // Only the type "PHOTO" counts as an image; any other value, null included, takes the
        // video path and shows the play icon.
        if ("PHOTO".equals(typeObj)) {
            // 图片
            ivVideo.setVisibility(View.GONE);
            loadPhotoImage(item, ivPhoto);
        } else {
            // 视频
            ivVideo.setVisibility(View.VISIBLE);
            loadVideoThumb(item, ivPhoto);
        }
        // 选择框
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtils.isNotNull(checkListener)) {
                    checkListener.onCheck(checkBox, item, helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * 加载图片相册缩略图
     */
    private void loadPhotoImage(Album item, AppCompatImageView imageView) {
        // Source order: filePath if non-empty, else url, else disposeUrl. For example, an empty
        // filePath with url "a" loads "a" over the network with the corner placeholder.
        String url;
        String url1 = item.getFilePath();
        String url2 = item.getUrl();
        String url3 = item.getDisposeUrl();
        if (TextUtils.isEmpty(url1)) {
            if (TextUtils.isEmpty(url2)) {
                url = url3;
            } else {
                url = url2;
            }
            ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
            builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
            builder.setError(R.drawable.bg_placeholder_rect_corner);
            builder.setCircleCrop(true);
            builder.setCornerRadius(10);
            builder.build().load(url, imageView);
        } else {
            ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
            builder.setCircleCrop(true);
            builder.setCornerRadius(10);
            builder.build().loadFile(new File(url1), imageView);
        }
    }

    /**
     * 加载视频缩略图
     */
    private void loadVideoThumb(Album item, AppCompatImageView imageView) {
        String filePath = item.getFilePath();
        String url = item.getUrl();
        String disposeUrl = item.getDisposeUrl();
        // Same source order as for photos, but the remote url is not loaded as is.
        if (TextUtils.isEmpty(filePath)) {
            if (TextUtils.isEmpty(url)) {
                ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
                builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
                builder.setError(R.drawable.bg_placeholder_rect_corner);
                builder.setCircleCrop(true);
                builder.setCornerRadius(10);
                builder.build().load(disposeUrl, imageView);
            } else {
                // Appends a processing query so the server returns a 100 by 100 JPEG still frame
                // of the video instead of the video file.
                String url1 = url + "?x-oss-process=video/snapshot,t_1000,f_jpg,w_100,h_100";
                ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
                builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
                builder.setError(R.drawable.bg_placeholder_rect_corner);
                builder.setCircleCrop(true);
                builder.setCornerRadius(10);
                builder.build().load(url1, imageView);
            }
        } else {
            // A local video file goes straight to Glide as a center-cropped bitmap instead of
            // through ImageLoader.
            Glide.with(mContext).asBitmap()
                    .apply(new RequestOptions().centerCrop())
                    .load(new File(filePath))
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Overriding setResource wraps the decoded bitmap in a
                            // RoundedBitmapDrawable with a 10 dp radius, converted to pixels, so
                            // local thumbnails get the same rounded look as remote ones.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(DisplayUtils.dpToPx(10));
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Replaces any earlier listener; passing null turns check-box callbacks off.
     */
    public void setCheckListener(OnCheckListener listener) {
        this.checkListener = listener;
    }

    public interface OnCheckListener {
        /**
         * The CheckBox itself is passed so the listener can read or undo its checked state;
         * position is the layout position at tap time.
         */
        void onCheck(CheckBox view, Album data, int position);
    }
}
