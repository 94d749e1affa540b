/*
 * Binds each Album into an item_private_album tile: a thumbnail plus an overlay icon that shows a
 * play badge for videos and a lock for items without a URL. PHOTO items load through ImageLoader
 * in loadImage. Every other type goes through loadPhotoOrVideo, which uses Glide directly: it
 * prefers a local file, then a video snapshot from the URL, then disposeUrl, and blurs the remote
 * previews when getIsVideoPay() is 0.
 */
package com.selriria.dranerex.ui.me.info;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selriria.dranerex.loader.CornerType;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.loader.RoundedCornersTransformation;
import com.selriria.dranerex.model.Album;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PrivateAlbumAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {

    public PrivateAlbumAdapter() {
        super(R.layout.item_private_album);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Album item) {
        final AppCompatImageView playImg = helper.getView(R.id.item_private_album_iv_play);
        final AppCompatImageView iconView = helper.getView(R.id.item_private_album_iv_photo);

        if ("PHOTO".equals(item.getType())) {
            playImg.setVisibility(View.GONE);
            loadImage(item, iconView);
        } else {
            playImg.setVisibility(View.VISIBLE);
            loadPhotoOrVideo(item, iconView);
        }

        // This block sets the overlay's final visibility and icon, overriding the visibility set
        // above. An empty URL shows the lock even for a photo; otherwise photos hide the overlay
        // and other types show the play badge.
        if (TextUtils.isEmpty(item.getUrl())) {
            playImg.setVisibility(View.VISIBLE);
            playImg.setBackgroundResource(R.drawable.icon_lock_img);
        } else {
            if ("PHOTO".equals(item.getType())) {
                playImg.setVisibility(View.GONE);
            } else {
                playImg.setVisibility(View.VISIBLE);
                playImg.setBackgroundResource(R.drawable.ic_play);
            }
        }
    }

    private void loadImage(Album photo, AppCompatImageView iv) {

        String filePath = photo.getFilePath();
        String url = photo.getUrl();
        String disposeUrl = photo.getDisposeUrl();
        // A local file takes priority. Otherwise the URL is used, with disposeUrl as the fallback
        // when the URL is empty, so a locked photo shows its disposeUrl image without blur.
        if (!TextUtils.isEmpty(filePath)) {
            ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
            builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
            builder.setError(R.drawable.bg_placeholder_rect_corner);
            builder.setCircleCrop(true);
            builder.setCornerRadius(10);
            builder.build().loadFile(new File(filePath), iv);
        } else {
            String str = TextUtils.isEmpty(url) ? disposeUrl : url;
            ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
            builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
            builder.setError(R.drawable.bg_placeholder_rect_corner);
            builder.setCircleCrop(true);
            builder.setCornerRadius(10);
            builder.build().load(str, iv);
        }
    }

    private void loadPhotoOrVideo(Album item, AppCompatImageView iconView) {
        String filePath = item.getFilePath();
        String url = item.getUrl();
        final String disposeUrl = item.getDisposeUrl();
        //本地
        if (!TextUtils.isEmpty(filePath)) {
            // mContext must be a BaseActivity or this cast throws; each Glide load in this method
            // is skipped while the activity is finishing.
            if (!((BaseActivity) mContext).isFinishing()) {
                Glide.with(mContext)
                        .asBitmap()
                        .apply(new RequestOptions().centerCrop())
                        .load(new File(filePath))
                        .into(new BitmapImageViewTarget(iconView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Glide center-crops the local bitmap, which is then wrapped in a
                                // RoundedBitmapDrawable with a 10-pixel corner radius instead of
                                // going through a transformation.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCornerRadius(10);
                                iconView.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        }//网络
        else {
            //getIsVideoPay() == 0 时显示模糊的图片
            if (TextUtils.isEmpty(url)) {
                if (!((BaseActivity) mContext).isFinishing()) {
                    RequestOptions requestOptions = new RequestOptions();
                    // When getIsVideoPay() is 0 the disposeUrl preview is blurred and given
                    // rounded corners; any other value gets rounded corners only.
                    if (item.getIsVideoPay() == 0) {
                        requestOptions.transform(new MultiTransformation(new BlurTransformation(25, 1), new RoundedCornersTransformation(10, CornerType.ALL)));
                        Glide.with(mContext)
                                .load(disposeUrl)
                                .apply(requestOptions)
                                .into(iconView);
                    } else {
                        requestOptions.transform(new RoundedCornersTransformation(10, CornerType.ALL));
                        Glide.with(mContext)
                                .load(disposeUrl)
                                .apply(requestOptions)
                                .into(iconView);
                    }
                }
            } else {
                if (!((BaseActivity) mContext).isFinishing()) {
                    // The query asks for a JPEG snapshot of the video instead of the video itself,
                    // so Glide gets a still image to decode.
                    String path = url + "?x-oss-process=video/snapshot,t_1000,f_jpg,w_100,h_100";
                    RequestOptions requestOptions = new RequestOptions();
                    // The same blur rule as in the disposeUrl branch, applied here to the
                    // snapshot.
                    if (item.getIsVideoPay() == 0) {
                        requestOptions.transform(new MultiTransformation(new BlurTransformation(25, 1), new RoundedCornersTransformation(10, CornerType.ALL)));
                        Glide.with(mContext)
                                .load(path)
                                .apply(requestOptions)
                                .into(iconView);
                    } else {
                        requestOptions.transform(new RoundedCornersTransformation(10, CornerType.ALL));
                        Glide.with(mContext)
                                .load(path)
                                .apply(requestOptions)
                                .into(iconView);
                    }
                }
            }
        }
    }
}
