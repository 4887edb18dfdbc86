package com.netease.nim.uikit.common.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.netease.nim.uikit.common.framework.infra.TaskExecutor;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Stand-in for the NIM UIKit's avatar loader: downloads avatars into a memory cache that notifications read. */
public class ImageLoaderKit {
    private static final int SIZE = 128;
    private final LruCache<String, Bitmap> cache = new LruCache<>(64);
    private final TaskExecutor executor = new TaskExecutor("ImageLoader", new TaskExecutor.Config(0, 2, 30 * 1000, true));

    /** The avatar if it was loaded before, else null. */
    public Bitmap getNotificationBitmapFromCache(String url) {
        return TextUtils.isEmpty(url) ? null : cache.get(url);
    }

    /** Shows the avatar at url in view, from the cache or once downloaded (keeps view's image on failure). */
    public void load(final String url, final ImageView view) {
        if (TextUtils.isEmpty(url)) return;
        Bitmap cached = cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap == null) return;
                cache.put(url, bitmap);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            Bitmap b = BitmapFactory.decodeStream(in);
            in.close();
            return b == null ? null : Bitmap.createScaledBitmap(b, SIZE, SIZE, true);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
