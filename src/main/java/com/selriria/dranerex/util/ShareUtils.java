/*
 * Shares a ShareInfo link, text or image to social platforms through ShareSDK, or to Instagram
 * through an Android chooser. Link shares go straight to the platform. Image shares first call
 * loadShareImage, which reuses a cached watermarked PNG named by the MD5 of the image URL.
 * Otherwise it loads the image with Glide, watermarks and saves it on a single background thread,
 * and returns its path and content Uri. Failures reach the caller's PlatformActionListener through
 * onError, with a null platform and action -1.
 */
package com.selriria.dranerex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.selriria.dranerex.DranerexApplication;
import com.selriria.dranerex.model.ShareInfo;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.holo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShareUtils {

    /**
     * One worker thread runs the watermark-and-save jobs from loadShareImage one after another, so
     * those jobs never overlap.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Cache directory for watermarked share images; mkdir in loadShareImage creates only its last
     * segment, so the parent directories must already exist.
     */
    private static final String shareDir = Environment.getExternalStorageDirectory() +
            File.separator + "mango_resource" + File.separator + "share";

    /**
     * A non-empty link wins over the image; with both empty nothing is shared and the listener is
     * never called.
     */
    public static void shareWebLink(Context context, ShareInfo shareInfo, final PlatformActionListener shareCallback) {
        final Platform.ShareParams builder = new Platform.ShareParams();
        final Platform platform = ShareSDK.getPlatform(cn.sharesdk.twitter.Twitter.NAME);
        if (shareCallback != null) {
            // Registered before share is called, so the share result reaches the caller's
            // listener.
            platform.setPlatformActionListener(shareCallback);
        }
        if (!TextUtils.isEmpty(shareInfo.getLink())) {
            builder.setUrl(shareInfo.getLink());
            builder.setTitle(context.getString(R.string.app_name));
            platform.share(builder);
        } else if (!TextUtils.isEmpty(shareInfo.getImage())) {
            // On a cache hit onImageReady runs at once on this thread; after a fresh load it runs
            // on the executor thread.
            loadShareImage(context, shareInfo, new ShareCallback() {
                @Override
                public void onImageReady(String imagePath, Uri uri) {
                    builder.setImagePath(imagePath);
                    platform.share(builder);
                }

                @Override
                public void onFailure(String tip) {
                    if (shareCallback != null) {
                        // Image preparation failures arrive as onError with a null platform,
                        // action -1 and the tip as the throwable's message.
                        shareCallback.onError(null, -1, new Throwable(tip));
                    }
                }
            });
        }
    }

    /**
     * Returns early when both content and image are empty. With an image, the share call is made
     * only after the image is ready, and content is sent together with it.
     */
    public static void shareText(Context context, ShareInfo shareInfo, final PlatformActionListener shareCallback) {
        final Platform.ShareParams builder = new Platform.ShareParams();
        if (TextUtils.isEmpty(shareInfo.getContent()) && TextUtils.isEmpty(shareInfo.getImage())) {
            return;
        }
        if (!TextUtils.isEmpty(shareInfo.getContent())) {
            builder.setText(shareInfo.getContent());
        }
        // The listener is set on the WhatsApp platform before either share path runs.
        final Platform whatsAppPlatform = ShareSDK.getPlatform(cn.sharesdk.whatsapp.WhatsApp.NAME);
        if (shareCallback != null) {
            whatsAppPlatform.setPlatformActionListener(shareCallback);
        }
        if (!TextUtils.isEmpty(shareInfo.getImage())) {
            loadShareImage(context, shareInfo, new ShareCallback() {
                @Override
                public void onImageReady(String imagePath, Uri uri) {
                    builder.setImagePath(imagePath);
                    whatsAppPlatform.share(builder);
                }

                @Override
                public void onFailure(String tip) {
                    if (shareCallback != null) {
                        shareCallback.onError(null, -1, new Throwable(tip));
                    }
                }
            });
        } else {
            whatsAppPlatform.share(builder);
        }
    }

    /**
     * Result of loadShareImage: onImageReady gets the saved file's path and a Uri from
     * FileUriUtils.getUriForFile, and onFailure gets a message text.
     */
    public interface ShareCallback {

        void onImageReady(String imagePath, Uri imageUri);

        void onFailure(String tip);
    }

    /**
     * 给图片打上水印
     */
    private static Bitmap drawWatermark(Bitmap src, ShareInfo shareInfo) {
        // Draws onto a new same-size ARGB_8888 bitmap, leaving src unchanged.
        Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(src, 0, 0, null);
        Bitmap logo = BitmapFactory.decodeResource(DranerexApplication.getInstance().getResources(), R.drawable.ic_water_mark);//水印图标
        // The logo's top-left corner sits 5 dp in from the top and left edges.
        canvas.drawBitmap(logo, DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(5), null);//水印图标
        String uidStr = String.format(DranerexApplication.getInstance().getString(R.string.uid), shareInfo.getUid());
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2f, 2f, 2f, Color.BLACK);
        paint.setTextSize(DisplayUtils.spToPx(10));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);//加粗

        //获取uidStr的高度.
        Rect bounds = new Rect();
        paint.getTextBounds(uidStr, 0, uidStr.length(), bounds);

        // The baseline is logo height + text height + 5 dp, which puts the text just under the
        // logo: with a 60 px logo, 20 px text and 5 dp = 14 px, the logo spans y 14 to 74 and the
        // text spans about 74 to 94.
        canvas.drawText(uidStr, DisplayUtils.dpToPx(5), logo.getHeight() + bounds.height() + DisplayUtils.dpToPx(5), paint);
        canvas.save();
        canvas.restore();
        return dest;
    }

    /**
     * 预加载分享的图片
     */
    public static void loadShareImage(final Context context, final ShareInfo shareInfo, ShareCallback shareCallback) {
        // Hashing the image URL gives each URL one fixed file name, so later shares of the same
        // image find it in the cache.
        final String fileName = ShareUtils.md5(shareInfo.getImage()) + ".png";
        File destDir = new File(shareDir);
        // When the directory is missing it is created and the cache check is skipped, since no
        // file can exist there yet.
        if (!destDir.exists()) {
            destDir.mkdir();
        } else {//检查分享图片缓存,命中缓存件分享缓存图片
            String imgPathName = shareDir + File.separator + fileName;
            File newFile = new File(imgPathName);
            if (newFile.exists()) {
                Uri imageUri = FileUriUtils.getUriForFile(context, newFile);
                // The return sits inside the null check, so with a null callback a cache hit falls
                // through and the image is loaded and saved again.
                if (shareCallback != null) {
                    shareCallback.onImageReady(imgPathName, imageUri);
                    return;
                }
            }
        }

        // context must be a BaseActivity or the cast throws ClassCastException; for a finishing
        // activity nothing loads and no callback fires.
        if (!((BaseActivity) context).isFinishing()) {
            // Glide ties the request to the context's lifecycle and delivers the decoded bitmap on
            // the main thread.
            com.bumptech.glide.Glide.with(context).asBitmap().load(shareInfo.getImage()).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    // Watermarking and PNG encoding run on the single executor, off the main
                    // thread, so onImageReady from this path runs on that worker thread.
                    executor.submit(() -> {
                        Bitmap bitmap = drawWatermark(resource, shareInfo);//图片上加水印
                        // saveBitmap replaces any older file of the same name; a false result
                        // sends the share-failed text to onFailure.
                        if (saveBitmap(bitmap, fileName)) {
                            String imgPathName = shareDir + File.separator + fileName;
                            Uri imageUri = FileUriUtils.getUriForFile(context, new File(imgPathName));
                            if (shareCallback != null) {
                                shareCallback.onImageReady(imgPathName, imageUri);
                            }
                        } else {
                            if (shareCallback != null) {
                                shareCallback.onFailure(context.getString(R.string.share_failed));
                            }
                        }
                    });
                }

                @Override
                public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                    // A Glide load failure ends in onFailure, never in onImageReady.
                    if (shareCallback != null) {
                        shareCallback.onFailure(context.getString(R.string.share_failed));
                    }
                }
            });
        }
    }

    /**
     * Writes bm as PNG into the share directory under fileName, replacing any existing file.
     * Returns false when the file cannot be opened or writing throws; an error while closing is
     * only logged and still returns true.
     */
    public static boolean saveBitmap(Bitmap bm, String fileName) {
        File f = new File(shareDir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    /**
     * Same link-then-image rule as shareWebLink, but the link is sent as text, not as a URL with a
     * title.
     */
    public static void shareToLine(Context context, ShareInfo shareInfo, final PlatformActionListener shareCallback) {
        final Platform.ShareParams builder = new Platform.ShareParams();
        final Platform platform = ShareSDK.getPlatform(cn.sharesdk.line.Line.NAME);
        if (shareCallback != null) {
            platform.setPlatformActionListener(shareCallback);
        }
        //如果是分享链接
        if (!TextUtils.isEmpty(shareInfo.getLink())) {
            builder.setText(shareInfo.getLink());
            platform.share(builder);
        } else if (!TextUtils.isEmpty(shareInfo.getImage())) {    //如果是分享图片
            loadShareImage(context, shareInfo, new ShareCallback() {
                @Override
                public void onImageReady(String imagePath, Uri uri) {
                    builder.setImagePath(imagePath);
                    platform.share(builder);
                }

                @Override
                public void onFailure(String tip) {
                    if (shareCallback != null) {
                        shareCallback.onError(null, -1, new Throwable(tip));
                    }
                }
            });
        }
    }


    /**
     * Needs a non-empty image, since links are not shared here; without the Instagram app
     * installed only a toast is shown.
     */
    public static void shareToInstagram(Activity activity, ShareInfo shareInfo) {
        if (TextUtils.isEmpty(shareInfo.getImage())) {//如果图片不存在
            return;
        }
        if (!AppInfoUtils.isAppInstalled(activity, "com.instagram.android")) {
            ToastUtils.showShort(activity, activity.getString(R.string.instagram_install_tip));
        } else {
            loadShareImage(activity, shareInfo, new ShareCallback() {
                @Override
                public void onImageReady(String imagePath, Uri uri) {
                    // The chooser is limited to the Instagram package, and the image goes as
                    // EXTRA_STREAM using the content Uri rather than the file path.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setPackage("com.instagram.android");
                    activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
                }

                @Override
                public void onFailure(String tip) {

                }
            });

        }
    }

    /**
     * Same link-then-image rule as shareWebLink, with an extra size check on the image.
     */
    public static void shareToFacebook(final Context context, ShareInfo shareInfo, final PlatformActionListener shareCallback) {
        final Platform.ShareParams builder = new Platform.ShareParams();
        final Platform platform = ShareSDK.getPlatform(cn.sharesdk.facebook.Facebook.NAME);
        if (shareCallback != null) {
            platform.setPlatformActionListener(shareCallback);
        }
        if (!TextUtils.isEmpty(shareInfo.getLink())) {
            builder.setUrl(shareInfo.getLink());
            builder.setTitle(context.getString(R.string.app_name));
            platform.share(builder);
        } else if (!TextUtils.isEmpty(shareInfo.getImage())) {
            loadShareImage(context, shareInfo, new ShareCallback() {
                @Override
                public void onImageReady(String imagePath, Uri uri) {
                    //facebook 需要宽和高至少都要达到200px
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds reads only the image header into outWidth and outHeight,
                    // without loading pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    // Both sides must be at least 200 px: a 300 x 150 image fails and goes to
                    // onError with the size tip instead of being shared.
                    if (options.outWidth >= 200 && options.outHeight >= 200) {
                        builder.setImagePath(imagePath);
                        platform.share(builder);
                    } else {
                        if (shareCallback != null) {
                            shareCallback.onError(null, -1, new Throwable(context.getString(R.string.facebook_image_tip)));
                        }
                    }
                }

                @Override
                public void onFailure(String tip) {
                    if (shareCallback != null) {
                        shareCallback.onError(null, -1, new Throwable(tip));
                    }
                }
            });
        }
    }


    /**
     * 字符串MD5摘要(十六进制)
     */
    public static String md5(String s) {
        // Null or empty input gives an empty string instead of a hash.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            byte[] bytes = digest.digest(s.getBytes());
            String hex = "";
            String temp;
            for (byte b : bytes) {
                // b & 0xFF turns the signed byte into 0-255, so -1 becomes 255 and gives "ff"; 10
                // gives "a", which is padded to "0a", so a successful result always has 32 hex
                // digits.
                temp = Integer.toHexString(b & 0xFF);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                hex += temp;
            }
            return hex;

        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the error is logged and an empty string is returned.
            e.printStackTrace();
        }
        return "";
    }

}
