/*
 * Builds a fixed set of Glide display options through the nested Builder and applies them when an
 * image from a URL, a file or a drawable resource is loaded into an ImageView. build copies every
 * builder field into a new loader through private setters. Each load method first checks the view
 * and that an activity context is not destroyed. It then turns the blur, animation, crop and
 * corner settings into one RequestOptions by a fixed priority and starts the Glide request. Two
 * static helpers act on Glide's shared memory cache.
 */
package com.selriria.dranerex.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.im.util.LogUtils;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoader {

    /**
     * Used both for the liveness check and as the Glide.with scope of every request; a null
     * context makes load and loadResource return early.
     */
    private Context context;

    private boolean noAnimation;
    /**
     * Starts true, but build always replaces it with the builder's value, which defaults to false,
     * so a loader takes the cross-fade branch only after setCrossFade(true).
     */
    private boolean crossFade = true;
    /**
     * A positive radius or sampling makes blur the only transformation, so the animation, crop and
     * corner settings are then ignored.
     */
    private int blurRadius;
    private int blurSampling;
    /**
     * Only used when positive; zero means the plain centerCrop, circleCrop or fitCenter option is
     * chosen instead.
     */
    private int cornerRadius;
    private CornerType cornerType;
    private boolean circleCrop;
    private boolean centerCrop;
    /**
     * Null means no placeholder or error drawable is set on the request; load applies them, but
     * loadFile and loadResource never do.
     */
    private Integer placeholderRes;
    private Integer errorRes;
    /**
     * Null unless asBitmap or supportGif(true) was called; null, GIF and DRAWABLE all take the URL
     * branch of load that loads a Drawable.
     */
    private LoadType loadType;

    private static final String TAG = "ImageLoader";

    private ImageLoader(final Context context) {
        this.context = context;
    }

    /**
     * Collects options with chained setters that each return the same builder; build may be called
     * more than once to produce separate loaders with the same settings.
     */
    public static class Builder {

        private Context context;

        private boolean reserved;
        private LoadType loadType;
        private boolean noAnimation;
        private boolean crossFade = false;
        private int blurRadius;
        private int blurSampling;
        private int cornerRadius;
        private CornerType cornerType;
        private boolean circleCrop;      // 圆形图片
        private boolean centerCrop;     // 根据宽高比居中角裁剪 重要
        private Integer placeholderRes;
        private Integer errorRes;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Makes load fetch the URL as a Bitmap, without listener or cross-fade; a later
         * supportGif(true) replaces it with GIF.
         */
        public ImageLoader.Builder asBitmap() {
            this.loadType = LoadType.BITMAP;
            return this;
        }

        public ImageLoader.Builder setNoAnimation(boolean noAnimation) {
            this.noAnimation = noAnimation;
            return this;
        }

        public ImageLoader.Builder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public ImageLoader.Builder setBlur(int radius, int sampling) {
            this.blurRadius = radius;
            this.blurSampling = sampling;
            return this;
        }

        /**
         * Rounds all four corners; the radius is passed on to the corner transformations, and
         * RoundedCornersTransformation reads it as dp.
         */
        public ImageLoader.Builder setCornerRadius(int radius) {
            this.cornerRadius = radius;
            this.cornerType = CornerType.ALL;
            return this;
        }

        public ImageLoader.Builder setCornerRadius(int radius, CornerType cornerType) {
            this.cornerRadius = radius;
            this.cornerType = cornerType;
            return this;
        }

        /**
         * Has no effect when centerCrop is also set, because load checks centerCrop first.
         */
        public ImageLoader.Builder setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        /**
         * Passing false keeps whatever load type was set before, so supportGif(false) neither
         * undoes supportGif(true) nor clears asBitmap.
         */
        public ImageLoader.Builder supportGif(boolean supportGif) {
            this.loadType = supportGif ? LoadType.GIF : loadType;
            return this;
        }

        public ImageLoader.Builder setSkipMemoryCache(boolean skipMemoryCache) {
            this.reserved = skipMemoryCache;
            return this;
        }

        public ImageLoader.Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public ImageLoader.Builder setPlaceholder(@DrawableRes Integer placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public ImageLoader.Builder setError(@DrawableRes Integer errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        /**
         * Copies each builder field into a new loader, so later builder changes do not affect
         * loaders already built.
         */
        public ImageLoader build() {
            ImageLoader imageLoader = new ImageLoader(context);
            imageLoader.setLoadType(loadType);
            imageLoader.setBlurRadius(blurRadius);
            imageLoader.setBlurSampling(blurSampling);
            imageLoader.reserved(reserved);
            imageLoader.setNoAnimation(noAnimation);
            imageLoader.setCircleCrop(circleCrop);
            imageLoader.setCenterCrop(centerCrop);
            imageLoader.setCornerRadius(cornerRadius);
            imageLoader.setCornerType(cornerType);
            imageLoader.setPlaceholder(placeholderRes);
            imageLoader.setError(errorRes);
            imageLoader.setCrossFade(crossFade);
            return imageLoader;
        }
    }

    /**
     * Rejects a null or empty url (TextUtils.isEmpty treats both alike), a null view or a null
     * context, and logs one error. An Activity context, FragmentActivity included, must not be
     * destroyed. Any other context, such as an application context, passes.
     */
    private boolean isValidRequest(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null || context == null) {
            LogUtils.e(TAG, "Context, url and imageView can't be null");
            return false;
        }
        if (context instanceof FragmentActivity) {
            return isActivityAlive((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return isActivityAlive((Activity) context);
        }
        return true;
    }

    /**
     * Same checks as isValidRequest without the url test, for file and resource loads whose source
     * is not a string.
     */
    private boolean isValidView(ImageView imageView) {
        if (imageView == null || context == null) {
            LogUtils.e(TAG, "Context, url and imageView can't be null");
            return false;
        }
        if (context instanceof FragmentActivity) {
            return isActivityAlive((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return isActivityAlive((Activity) context);
        }
        return true;
    }

    /**
     * Only isDestroyed is checked, so a finishing activity that is not yet destroyed still passes.
     */
    private boolean isActivityAlive(Activity activity) {
        if (activity.isDestroyed()) {
            LogUtils.e(TAG, "Activity is destroyed");
            return false;
        }
        return true;
    }

    private void setNoAnimation(boolean noAnimation) {
        this.noAnimation = noAnimation;
    }

    private void setCrossFade(boolean crossFade) {
        this.crossFade = crossFade;
    }

    private void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    private void setBlurSampling(int blurSampling) {
        this.blurSampling = blurSampling;
    }

    private void reserved(boolean reserved) {

    }

    private void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    private void setCornerType(CornerType cornerType) {
        this.cornerType = cornerType;
    }

    private void setPlaceholder(Integer placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    private void setError(Integer errorRes) {
        this.errorRes = errorRes;
    }

    /**
     * Glide requires this to run on the main thread; it empties the in-memory caches shared by all
     * loaders.
     */
    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * The int is an index into MemoryCategory.values(), so a value outside 0 to length minus 1
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void setMemoryCategory(Context context, int memoryCategory) {
        Glide.get(context).setMemoryCategory(com.bumptech.glide.MemoryCategory.values()[memoryCategory]);
    }

    private void setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
    }

    private void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    private void setLoadType(LoadType loadType) {
        this.loadType = loadType;
    }

    /**
     * Returns silently when isValidRequest fails. Otherwise it builds the options, adds the
     * placeholder and error drawables, then picks a branch by loadType and crossFade.
     */
    public void load(final String url, final ImageView imageView) {
        if (!isValidRequest(url, imageView)) {
            return;
        }

        // RequestOptions methods change this instance in place, so their return values need not be
        // kept.
        BaseRequestOptions<com.bumptech.glide.request.RequestOptions> requestOptions = new com.bumptech.glide.request.RequestOptions();
        if (blurSampling > 0 || blurRadius > 0) {
            requestOptions.transform(new BlurTransformation(blurRadius, blurSampling));
        } else {
            // The else chain is checked in this order: noAnimation, then centerCrop, then
            // circleCrop, then the default. noAnimation only disables animations, so no crop or
            // corner transformation is set with it; for example, noAnimation and centerCrop both
            // true gives dontAnimate alone.
            if (noAnimation) {
                requestOptions.dontAnimate();
            } else if (centerCrop) {
                // Example: centerCrop with cornerRadius 8 uses
                // CenterCropRoundedCornersTransformation with the configured corner type, while
                // radius 0 uses Glide's plain centerCrop.
                if (cornerRadius > 0) {
                    requestOptions.transform(new com.bumptech.glide.load.Transformation[]{new CenterCropRoundedCornersTransformation(cornerRadius, cornerType)});
                } else {
                    requestOptions.centerCrop();
                }
            } else if (circleCrop) {
                // With a positive radius, circleCrop gives way to RoundedCornersTransformation,
                // which center-crops and then rounds the chosen corners instead of cutting a
                // circle.
                if (cornerRadius > 0) {
                    requestOptions.transform(new com.bumptech.glide.load.Transformation[]{new RoundedCornersTransformation(cornerRadius, cornerType)});
                } else {
                    requestOptions.circleCrop();
                }
            } else {
                // When neither crop flag is set, a positive radius uses
                // DefaultRoundedCornersTransformation; otherwise fitCenter scales the whole image
                // into the view.
                if (cornerRadius > 0) {
                    requestOptions.transform(new com.bumptech.glide.load.Transformation[]{new DefaultRoundedCornersTransformation(cornerRadius, cornerType)});
                } else {
                    requestOptions.fitCenter();
                }
            }
        }

        if (placeholderRes != null) {
            requestOptions.placeholder(placeholderRes.intValue());
        }

        if (errorRes != null) {
            requestOptions.error(errorRes.intValue());
        }

        // The cross-fade branch passes this builder to withCrossFade; with cross-fade enabled, the
        // placeholder fades out while the image fades in.
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder transitionOptions = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder();
        transitionOptions.setCrossFadeEnabled(true);
        transitionOptions.build();

        if (LoadType.FILE == loadType) {
            Glide.with(context).asFile().apply(requestOptions).into(imageView);
        } else if (LoadType.BITMAP == loadType) {
            Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
        } else {
            // Both url branches attach the same options and listener; they differ in the extra
            // builder calls made before the options when crossFade is off, and in the cross fade
            // transition attached when it is on.
            if (!crossFade) {
                // Memory caching stays on while disk caching is off, so an image not in memory is
                // fetched from the url again.
                com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) Glide.with(context).load(url).skipMemoryCache(false);
                ((com.bumptech.glide.RequestBuilder) requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).apply(requestOptions).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model,
                                                com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        LogUtils.e("图片加载", "url:" + url + "     加载失败:" + e.getMessage());
                        // Returning false lets Glide go on to show the error drawable on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable on the view as usual.
                        return false;
                    }
                }).into(imageView);
            } else {
                // Unlike the branch above, Glide's default memory and disk caching apply here.
                Glide.with(context).load(url).apply(requestOptions).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(transitionOptions)).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model,
                                                com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        LogUtils.e("图片加载", "url:" + url + "     加载失败:" + e.getMessage());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);
            }
        }
    }

    public void loadFile(final File file, final ImageView imageView) {
        // The context must be a BaseActivity, or the cast throws ClassCastException; a finishing
        // activity returns before the view is even checked.
        if (((BaseActivity) context).isFinishing()) return;
        if (!isValidView(imageView)) {
            return;
        }

        // Same option priority as load, but placeholder, error, listener and transition are never
        // applied for files.
        BaseRequestOptions<com.bumptech.glide.request.RequestOptions> requestOptions = new com.bumptech.glide.request.RequestOptions();
        if (blurSampling > 0 || blurRadius > 0) {
            requestOptions.transform(new BlurTransformation(blurRadius, blurSampling));
        } else {
            if (noAnimation) {
                requestOptions.dontAnimate();
            } else if (centerCrop) {
                if (cornerRadius > 0) {
                    requestOptions.transform(new com.bumptech.glide.load.Transformation[]{new CenterCropRoundedCornersTransformation(cornerRadius, cornerType)});
                } else {
                    requestOptions.centerCrop();
                }
            } else if (circleCrop) {
                if (cornerRadius > 0) {
                    requestOptions.transform(new com.bumptech.glide.load.Transformation[]{new RoundedCornersTransformation(cornerRadius, cornerType)});
                } else {
                    requestOptions.circleCrop();
                }
            } else {
                if (cornerRadius > 0) {
                    requestOptions.transform(new com.bumptech.glide.load.Transformation[]{new DefaultRoundedCornersTransformation(cornerRadius, cornerType)});
                } else {
                    requestOptions.fitCenter();
                }
            }
        }

        Glide.with(context)
                .load(file)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadResource(final int resId, final ImageView imageView) {
        if (!isValidView(imageView)) {
            return;
        }
        BaseRequestOptions<com.bumptech.glide.request.RequestOptions> requestOptions = new com.bumptech.glide.request.RequestOptions();
        if (blurSampling > 0 || blurRadius > 0) {
            requestOptions.transform(new BlurTransformation(blurRadius, blurSampling));
        } else {
            if (noAnimation) {
                requestOptions.dontAnimate();
            } else if (centerCrop) {
                if (cornerRadius > 0) {
                    requestOptions.transform(new com.bumptech.glide.load.Transformation[]{new CenterCropRoundedCornersTransformation(cornerRadius, cornerType)});
                } else {
                    requestOptions.centerCrop();
                }
            } else if (circleCrop) {
                if (cornerRadius > 0) {
                    requestOptions.transform(new com.bumptech.glide.load.Transformation[]{new RoundedCornersTransformation(cornerRadius, cornerType)});
                } else {
                    requestOptions.circleCrop();
                }
            } else {
                if (cornerRadius > 0) {
                    requestOptions.transform(new com.bumptech.glide.load.Transformation[]{new DefaultRoundedCornersTransformation(cornerRadius, cornerType)});
                } else {
                    requestOptions.fitCenter();
                }
            }
        }

        // The id is boxed to Integer so Glide loads it as a resource id; as in loadFile,
        // placeholder and error are not applied.
        Glide.with(context)
                .load(Integer.valueOf(resId))
                .apply(requestOptions)
                .into(imageView);
    }
}
