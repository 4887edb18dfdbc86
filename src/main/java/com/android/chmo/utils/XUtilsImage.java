/*
 * Loads images into ImageView widgets through the xUtils image loader, and saves remote images to
 * disk. Each display variant returns early on a null or empty URI and leaves the view untouched.
 * Otherwise it builds an ImageOptions set covering scale type, GIF handling, placeholders,
 * rounding or target size, then passes view, URI and options to x.image().bind, which loads
 * asynchronously. One variant adds a callback that shows and hides a loading view. clearImageCache
 * empties the disk and memory caches that bind draws on, while saveImage bypasses xUtils and
 * copies the HTTP response body straight to a file.
 */
package com.android.chmo.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class XUtilsImage {
    private static final String TAG = "XUtilsImage";

    /**
     * Center-crops the image, and setIgnoreGif(false) lets GIF sources be loaded as GIFs rather
     * than skipped.
     */
    public static void display(ImageView img, String uri) {
        if(TextUtils.isEmpty(uri)){
            Log.d(TAG, "url is null");
            return;
        }

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .build();

        x.image().bind(img, uri, imageOptions);
    }


    public static void display(ImageView img, String uri, int fail) {
        if(TextUtils.isEmpty(uri)){
            Log.d(TAG, "url is null");
            return;
        }

        // The same drawable id serves as the placeholder while loading and as the image shown on
        // failure.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .setFailureDrawableId(fail)
                .setLoadingDrawableId(fail)
                .build();

        x.image().bind(img, uri, imageOptions);

    }


    /**
     * This is the three-argument variant with a caller-chosen scale type, except that an empty URI
     * returns without logging.
     */
    public static void display(ImageView img, String uri, ImageView.ScaleType scaleType, int fail){
        if(TextUtils.isEmpty(uri)){
            return;
        }

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(scaleType)
                .setIgnoreGif(false)
                .setFailureDrawableId(fail)
                .setLoadingDrawableId(fail)
                .build();

        x.image().bind(img, uri, imageOptions);
    }

    /**
     * Uses a caller-chosen scale type with no placeholder or failure drawable.
     */
    public static void display(ImageView img, String uri, ImageView.ScaleType scaleType){
        if(TextUtils.isEmpty(uri)){
            return;
        }

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(scaleType)
                .setIgnoreGif(false)
                .build();

        x.image().bind(img, uri, imageOptions);
    }

    public static void display(final ImageView imageView, String uri, ImageView.ScaleType scaleType, final View loadingView){
        if(TextUtils.isEmpty(uri)){
            return;
        }

        // The loading view is shown before bind starts and hidden again in onFinished.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(scaleType)
                .setIgnoreGif(false)
                .build();

        x.image().bind(imageView, uri, imageOptions, new Callback.CacheCallback<Drawable>() {

            // Holds whichever drawable arrived last from onCache or onSuccess, so that onFinished
            // can reapply it.
            Drawable result;
            @Override
            public void onSuccess(Drawable result) {
                this.result = result;
                imageView.setImageDrawable(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }

                // After an error or cancel, result stays null and the view keeps whatever it
                // showed before.
                if(result != null){
                    imageView.setImageDrawable(result);
                }

            }

            @Override
            public boolean onCache(Drawable result) {
                imageView.setImageDrawable(result);
                this.result = result;
                return true;
            }
        });
    }

    public static void displayRound(ImageView img, String uri, int radius){
        if(TextUtils.isEmpty(uri)){
            return;
        }

        // The radius is given in dp and converted to pixels, so 8 at a density of 2.0 becomes
        // about 16 px.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setRadius(DensityUtil.dip2px(radius))
                .setIgnoreGif(false)
                .setCrop(true)
                .build();

        x.image().bind(img, uri, imageOptions);
    }

    public static void displayCircluar(ImageView img, String uri){
        if(TextUtils.isEmpty(uri)){
            return;
        }

        // Applies a circular mask over a center crop, and leaves GIF handling at the builder
        // default.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setCircular(true)
                .setCrop(true)
                .build();

        x.image().bind(img, uri, imageOptions);
    }

    public static void displayCircluar(ImageView img, String uri, int fail){
        if(TextUtils.isEmpty(uri)){
            return;
        }

        // Sets only a failure drawable, with no loading drawable.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setCircular(true)
                .setCrop(true)
                .setFailureDrawableId(fail)
                .build();

        x.image().bind(img, uri, imageOptions);
    }

    /**
     * Removes cached files on disk and decoded images in memory, so later binds must fetch from
     * the network again.
     */
    public static void clearImageCache(){
        x.image().clearCacheFiles();
        x.image().clearMemCache();
    }

    /**
     * 保存图片
     */
    public static boolean saveImage(String imgUrl, String saveFolder, String fileName) {

        // The result of mkdirs is not checked; if the folder cannot be created, opening the output
        // stream throws and the catch returns false.
        File fileDir = new File(saveFolder);
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }

        try {

            URL url = new URL(imgUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // getResponseCode performs the blocking request, so this has to run off the main
            // thread; on the main thread Android throws, and the catch turns that into false.
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream input = connection.getInputStream();
                // The path is plain concatenation, so saveFolder must end with a separator: "dir/"
                // plus "a.jpg" gives "dir/a.jpg", while "dir" plus "a.jpg" gives "dira.jpg" beside
                // the folder.
                OutputStream output = new FileOutputStream(saveFolder
                                + fileName);
                int hasRead = 0;
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1, so true means the whole body
                // was written.
                while ((hasRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, hasRead);
                }
                output.flush();
                output.close();
                input.close();
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

        // Any status but 200 saves nothing.
        return false;
    }


    /**
     * setSize requests a w by h decode size before center-cropping.
     */
    public static void displayWithSize(ImageView img, String uri, int w, int h){
        if(TextUtils.isEmpty(uri)){
            Log.d(TAG, "url is null");
            return;
        }

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(w, h)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .build();

        x.image().bind(img, uri, imageOptions);
    }



}
