/*
 * Shows one photo, given by URL, in a zoomable view and closes when the photo is tapped.
 * createIntent puts the URL into the launching Intent, initData2 reads it back, and initEvents
 * loads it into the bound PhotoView, so initEvents depends on initData2 having run first.
 */
package com.selriria.dranerex.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.holo.R;
import com.luck.picture.lib.photoview.PhotoView;

public class PhotoPreviewActivity extends BaseActivity {

    private static final String EXTRA_PHOTO = "photo";

    @BindView(R.id.photo_preview_pv_photo)
    PhotoView mPhotoPv;

    private String photoUrl;

    /**
     * Callers should start the activity with this Intent, since the URL stored under EXTRA_PHOTO
     * is the only extra the activity reads.
     */
    public static Intent createIntent(Context context, String photoUrl) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra(EXTRA_PHOTO, photoUrl);
        return intent;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        mPhotoPv.setOnClickListener(view -> finish());
    }


    @Override
    protected void initEvents() {
        ImageLoader imageLoader = new ImageLoader.Builder(this).build();
        imageLoader.load(photoUrl, mPhotoPv);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        photoUrl = getIntent().getStringExtra(EXTRA_PHOTO);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_photo_preview;
    }

}
