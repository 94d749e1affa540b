/*
 * Binds the single PhotoView of PhotoPreviewActivity's layout to its mPhotoPv field and clears it
 * again in unbind, which may run only once; a second call throws because target is already null.
 */
package com.selriria.dranerex.ui.msg.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;
import com.luck.picture.lib.photoview.PhotoView;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
    private PhotoPreviewActivity target;

    @UiThread
    public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
        this.target = target;

        // Throws with the given description if the id is absent or the view is not a PhotoView.
        target.mPhotoPv = Utils.findRequiredViewAsType(source, R.id.photo_preview_pv_photo, "field 'mPhotoPv'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoPv = null;
    }
}
