/*
 * Binds a list of path strings into banner pages that each show one image, picking the source from
 * the string's form. Paths ending in ".mp4" show the play icon, and those starting with "http"
 * load a server-made snapshot. Other paths hide the icon and load the string as an image. Strings
 * starting with "http" go through the network loader with a placeholder and error drawable. Any
 * other string is read as a local file with a default loader.
 */
package com.selriria.dranerex.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selriria.dranerex.loader.ImageLoader;
import com.holo.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.io.File;
import java.util.List;

public class CoverAdapter extends BannerAdapter<String, RecyclerView.ViewHolder> {
    private final Context mContext;


    /**
     * The context is kept only to build a new ImageLoader on every bind.
     */
    public CoverAdapter(Context mContext,List<String> mDatas) {
        super(mDatas);
        this.mContext = mContext;
    }


    @Override
    public void onBindView(RecyclerView.ViewHolder holder, String data, int position, int size) {
        ImageHolder imageHolder = (ImageHolder) holder;
        // The play icon is shown for any ".mp4" path, remote or local. A local video file goes to
        // loadFile as is, with no snapshot and no placeholder.
        if(mDatas.get(position).endsWith(".mp4")){
            imageHolder.playIcon.setVisibility(View.VISIBLE);
            if(data.startsWith("http")){
                ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
                // ask the OSS server for a frame snapshot of the video as thumbnail
                data = data+"?x-oss-process=video/snapshot,t_1000,f_jpg,w_100,h_100";
                builder.setPlaceholder(R.drawable.bg_placeholder_rect);
                builder.setError(R.drawable.bg_placeholder_rect);
                ImageLoader loader = builder.build();
                loader.load(data, imageHolder.image);

            }else {
                ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
                ImageLoader loader = builder.build();
                loader.loadFile(new File(data),imageHolder.image);
            }
        }else {
            imageHolder.playIcon.setVisibility(View.GONE);
            if (data.startsWith("http")) {
                ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
                builder.setPlaceholder(R.drawable.bg_placeholder_rect);
                builder.setError(R.drawable.bg_placeholder_rect);
                ImageLoader loader = builder.build();
                loader.load(data, imageHolder.image);
            } else {
                ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
                ImageLoader loader = builder.build();
                loader.loadFile(new File(data),imageHolder.image);
            }
        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return  new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
    }

    /**
     * Returning the position gives every page its own view type, so RecyclerView only reuses a
     * holder for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
