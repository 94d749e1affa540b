/*
 * Turns a list of album entries into RecyclerView cells, each showing a photo or video cover with
 * a lock or play badge and an audit-status label. onCreateViewHolder picks between an add tile and
 * an album cell by view type, while onBindViewHolder tells them apart by holder class. Images come
 * from a local file when its path exists on disk, otherwise from the entry's URL, falling back to
 * disposeUrl when the URL is empty. Video covers go through ImageLoader or Glide depending on
 * useImageLoader. The album list is shared with the caller and refilled in place by setNewData,
 * and clicks on either kind of cell go to one optional listener.
 */
package com.selriria.dranerex.ui.me.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.selriria.dranerex.loader.CornerType;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.loader.RoundedCornersTransformation;
import com.selriria.dranerex.model.Album;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.listener.OnItemClickListener;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.io.File;
import java.util.List;

/**
 * 我的相册，适配器
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same list object the constructor received; setNewData clears and refills it rather than
     * replacing the reference.
     */
    private List<Album> albums;
    private Context context;
    // 视频封面：true 用 ImageLoader 加载，false 用 Glide 加载
    private boolean useImageLoader;

    /**
     * Optional; every click path checks it for null, so cells do nothing on click until
     * setItemClickListener is called.
     */
    private OnItemClickListener<Album> itemClickListener;

    /**
     * The list is stored by reference, not copied, so it must be mutable if setNewData will be
     * used: clear and addAll on an immutable list throw UnsupportedOperationException.
     */
    public AlbumAdapter(Context context, List<Album> albums, int otherUserId, boolean useImageLoader) {
        this.context = context;
        this.albums = albums;
        this.useImageLoader = useImageLoader;
    }


    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Every branch below sets visibility and listeners explicitly. RecyclerView reuses holders, so
     * a cell would otherwise keep the badge, label or click target of the entry it last showed.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddViewHolder) {
            // 添加相册
            ((AddViewHolder) holder).addFl.setOnClickListener(v -> {
                if (null != itemClickListener) {
                    // The add tile passes a null album, which is how a listener tells an add click
                    // from a click on an entry.
                    itemClickListener.onItemClick(v, null, position);
                }
            });

        } else {
            // 其他
            ViewHolder viewHolder = (ViewHolder) holder;
            // Any holder that is not an AddViewHolder is cast to an album cell, and position
            // indexes albums directly.
            Album album = albums.get(position);

            // ------------------------ 动态展示 ------------------------
            if (TextUtils.isEmpty(album.getUrl())) {
                // 已上锁
                viewHolder.playIv.setVisibility(View.VISIBLE);
                // An empty URL marks a locked entry, and the lock icon is shown whatever the type.
                // The loaders below then fall back to disposeUrl for the image.
                viewHolder.playIv.setBackgroundResource(R.drawable.icon_lock_img);
            } else {
                // 未上锁
                if ("PHOTO".equals(album.getType())) {        // 照片
                    // Only the exact type "PHOTO" hides the badge; any other type, null included,
                    // is treated as a video and gets the play icon.
                    viewHolder.playIv.setVisibility(View.GONE);
                } else {                                      // 视频
                    viewHolder.playIv.setVisibility(View.VISIBLE);
                    viewHolder.playIv.setBackgroundResource(R.drawable.ic_play);
                }
            }

            // 点击事件
            viewHolder.mRootFl.setOnClickListener(v -> {
                if (null != itemClickListener) {
                    // The listener receives the album and position captured at this bind; a later
                    // bind replaces the lambda with fresh values.
                    itemClickListener.onItemClick(v, album, position);
                }
            });


            String status = album.getStatus();

            // Only "AUDIT" and "REJECT" show a label; a null or any other status hides it. Calling
            // equals on the constant avoids a NullPointerException on a null status.
            if ("AUDIT".equals(status)) {
                viewHolder.statusTv.setVisibility(View.VISIBLE);
                viewHolder.statusTv.setText(R.string.auditing);
            } else if ("REJECT".equals(status)) {
                viewHolder.statusTv.setVisibility(View.VISIBLE);
                viewHolder.statusTv.setText(R.string.rejected);
            } else {
                viewHolder.statusTv.setVisibility(View.GONE);
            }

            // 加载图片
            if ("PHOTO".equals(album.getType())) {
                // 照片
                loadPhotoImage(album, viewHolder.photoIv);

            } else {
                // 视频
                loadVideoCover(album, viewHolder.photoIv);
            }
        }
    }

    /**
     * Type 1 inflates the add tile, and every other view type inflates an album cell. Both are
     * inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            // 添加相册
            View addView = inflater.inflate(R.layout.item_add, parent, false);
            holder = new AddViewHolder(addView);

        } else {
            View contentView = inflater.inflate(R.layout.item_album, parent, false);
            holder = new ViewHolder(contentView);
        }
        return holder;
    }

    /**
     * 设置数据源，刷新界面
     */
    public void setNewData(List<Album> list) {

        // Clearing first means the result holds exactly the new items. If CheckUtils.isNotEmpty
        // rejects the argument, the adapter ends up empty but is still refreshed.
        // notifyDataSetChanged rebinds all visible cells because no finer change is computed.
        albums.clear();
        if (CheckUtils.isNotEmpty(list)) {
            albums.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件
     */
    public void setItemClickListener(OnItemClickListener<Album> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 加载照片
     */
    private void loadPhotoImage(Album album, AppCompatImageView imageView) {
        // Source order: an existing local file, then url, then disposeUrl. Example: filePath
        // points at a file that was deleted and url is empty, so disposeUrl is loaded with the
        // rounded placeholder.
        String filePath = album.getFilePath();
        String url = album.getUrl();
        String disposeUrl = album.getDisposeUrl();

        // The emptiness test short-circuits first, so new File is never built from a null path.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            // 1.网络
            if (TextUtils.isEmpty(url)) {
                // 2.网络模糊
                url = disposeUrl;
            }

            // 3.构建ImageLoader
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
            builder.setError(R.drawable.bg_placeholder_rect_corner);
            builder.setCircleCrop(true);
            builder.setCornerRadius(10);
            builder.build().load(url, imageView);

        } else {
            // 1.文件
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            // The file branch sets no placeholder or error drawable, only the same crop and corner
            // settings as the network branch.
            builder.setCircleCrop(true);
            builder.setCornerRadius(10);
            builder.build().loadFile(new File(filePath), imageView);
        }
    }

    /**
     * 加载视频封面
     */
    private void loadVideoCover(Album album, AppCompatImageView imageView) {
        // Three sources. An existing local file is loaded through Glide as a centre-cropped
        // bitmap. A non-empty URL gets a fixed query suffix. Otherwise disposeUrl is used. Both
        // network cases go through ImageLoader when useImageLoader is set and through Glide
        // otherwise. Only the Glide disposeUrl path blurs.
        String filePath = album.getFilePath();
        String url = album.getUrl();
        String disposeUrl = album.getDisposeUrl();

        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            // 1.网络
            if (TextUtils.isEmpty(url)) {
                // 2.网络模糊
                url = disposeUrl;

                if (useImageLoader) {
                    // 3.构建ImageLoader
                    ImageLoader.Builder builder = new ImageLoader.Builder(context);
                    builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
                    builder.setError(R.drawable.bg_placeholder_rect_corner);
                    builder.setCircleCrop(true);
                    builder.setCornerRadius(10);
                    builder.build().load(url, imageView);

                } else {
                    // Each Glide path casts context to BaseActivity, so an adapter built with
                    // another Context type fails here with ClassCastException. Checking
                    // isFinishing skips the request while the activity is closing.
                    BaseActivity baseActivity = (BaseActivity) context;
                    if (!baseActivity.isFinishing()) {
                        RequestOptions requestOptions = new RequestOptions();
                        // MultiTransformation applies its parts in the order listed: BlurTransformation(25, 1)
                        // first, then 10-unit corners on all sides.
                        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new BlurTransformation(25, 1), new RoundedCornersTransformation(10, CornerType.ALL));
                        requestOptions.transform(multi);

                        Glide.with(context).load(url).apply(requestOptions).into(imageView);
                    }
                }

            } else {
                // 3.网络参数
                url += "?x-oss-process=video/snapshot,t_1000,f_jpg,w_100,h_100";

                // By this point url carries the fixed suffix, and both loaders fetch that suffixed
                // address. Unlike the disposeUrl case, the Glide branch below applies rounded
                // corners only, with no blur.
                if (useImageLoader) {
                    // 3.构建ImageLoader
                    ImageLoader.Builder builder = new ImageLoader.Builder(context);
                    builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
                    builder.setError(R.drawable.bg_placeholder_rect_corner);
                    builder.setCircleCrop(true);
                    builder.setCornerRadius(10);
                    builder.build().load(url, imageView);

                } else {
                    BaseActivity baseActivity = (BaseActivity) context;
                    if (!baseActivity.isFinishing()) {
                        RequestOptions requestOptions = new RequestOptions();
                        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new RoundedCornersTransformation(10, CornerType.ALL));
                        requestOptions.transform(multi);

                        Glide.with(context).load(url).apply(requestOptions).into(imageView);
                    }
                }
            }
        } else {
            // 1.文件
            BaseActivity baseActivity = (BaseActivity) context;
            if (!baseActivity.isFinishing()) {
                RequestOptions options = new RequestOptions().centerCrop();
                // asBitmap is needed so the custom target receives a Bitmap to wrap. setResource
                // replaces the default image assignment with a rounded drawable.
                Glide.with(context).asBitmap().apply(options).load(new File(filePath)).into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // RoundedBitmapDrawable takes its radius in pixels, so 10 is converted
                        // with DisplayUtils.dpToPx first.
                        drawable.setCornerRadius(DisplayUtils.dpToPx(10));
                        imageView.setImageDrawable(drawable);
                    }
                });
            }
        }
    }


    /**
     * AddViewHolder
     */
    public static class AddViewHolder extends BaseViewHolder {

        @BindView(R.id.item_add_fl_add) FrameLayout addFl;

        /**
         * Binding runs in the constructor so addFl is set before the first onBindViewHolder
         * touches it.
         */
        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_album_fl_root) FrameLayout mRootFl;
        @BindView(R.id.item_album_iv_photo) AppCompatImageView photoIv;
        @BindView(R.id.item_album_tv_status) AppCompatTextView statusTv;
        @BindView(R.id.item_album_iv_play) AppCompatImageView playIv;

        /**
         * Binds all four cell views once per holder; the references then live as long as the
         * holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
