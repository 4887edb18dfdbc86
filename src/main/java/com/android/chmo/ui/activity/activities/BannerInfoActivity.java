/*
 * Shows a banner's picture full size in a long-image view, titled with the banner caption, and
 * keeps a copy on the device under the picture's file name. loadImage shows the loading indicator
 * and starts a worker thread that tries the stored copy first and otherwise downloads the image. A
 * Handler created on the main thread receives the result: message 1 carries a Bitmap to display,
 * and message 0 means failure and shows a toast. Either way the Handler hides the loading
 * indicator.
 */
package com.android.chmo.ui.activity.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.BannerInfo;
import com.android.chmo.ui.view.LongImageView;
import com.android.chmo.ui.view.TopBar;
import com.android.chmo.utils.ImageUtils;

import java.io.InputStream;
import java.net.URL;

public class BannerInfoActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopBar topBar;

    @BindView(R.id.pic)
    LongImageView imageView;

    private BannerInfo banner;

    @Override
    protected int getContentResId() {
        return R.layout.activity_banner_info;
    }

    @Override
    public void initView() {
        banner = (BannerInfo) getIntent().getSerializableExtra("banner");
        topBar.setTitle(banner.caption);
        loadImage();
    }

    private void loadImage() {
        // Created on the main thread so that handleMessage runs there and may touch views. The
        // worker thread only posts messages to it.
        final Handler handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    showToast("加载失败");
                } else {
                    Bitmap result = (Bitmap) msg.obj;
                    imageView.setImage(result);
                }
                hideLoading();
            }
        };

        showLoading();
        new Thread() {
            @Override
            public void run() {
                try {
                    // The cache key is the last path segment of banner.pic, computed by
                    // getFileName.
                    String thumbName = getFileName();
                    Bitmap bmp = ImageUtils.getBitmap(getContext(), thumbName);
                    if (bmp != null) {
                        Message msg = handler.obtainMessage(1);
                        msg.obj = bmp;
                        handler.sendMessage(msg);
                    }else{
                        // On a cache miss the image is fetched from the URL that HttpApi.getImgUrl
                        // builds.
                        URL url = new URL(HttpApi.getImgUrl(banner.pic));
                        InputStream is = url.openStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        // Data that is no image is a failure.
                        Message msg = handler.obtainMessage(bitmap != null ? 1 : 0);
                        msg.obj = bitmap;
                        handler.sendMessage(msg);
                        // The first stream is used up by decoding, so a second stream is opened to
                        // hand the raw bytes to ImageUtils.saveImage.
                        is.close();
                        is = url.openStream();
                        ImageUtils.saveImage(getContext(), is, thumbName);
                    }
                } catch (Exception e) {
                    // Any exception, such as a malformed URL or a network error, ends in the
                    // failure message.
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                } catch (OutOfMemoryError e) {
                    // Running out of memory also reports failure, after asking the runtime to
                    // collect garbage and run finalizers.
                    System.gc();
                    System.runFinalization();
                    handler.sendEmptyMessage(0);
                }
            }
        }.start();
    }

    /**
     * Returns the text after the last "/", so "a/b/c.jpg" gives "c.jpg". A path with no "/" is
     * returned whole, because lastIndexOf gives -1 and substring then starts at 0.
     */
    private String getFileName()
    {
        if (TextUtils.isEmpty(banner.pic))return "";
        return banner.pic.substring(banner.pic.lastIndexOf("/") + 1);
    }
}
