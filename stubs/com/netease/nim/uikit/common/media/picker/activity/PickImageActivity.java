package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Stand-in for the NIM UIKit's image picker (one image; a plain screen built in code). It opens the
 * album (from = FROM_LOCAL) or the camera (FROM_CAMERA), then decodes the image, crops it to the
 * outputX:outputY shape when crop is asked, scales it to outputX x outputY, saves it as JPEG at the
 * given path and returns RESULT_OK with that path under "file_path". Cancel or failure: RESULT_CANCELED.
 */
public class PickImageActivity extends Activity {
    public static final int FROM_LOCAL = 1;
    public static final int FROM_CAMERA = 2;
    public static final String EXTRA_FILE_PATH = "file_path";
    private static final int REQUEST_PICK = 1;

    /**
     * The multiSelect, maxCount and supportOriginal arguments are never stored, so this stub
     * always returns a single image and offers no original-size choice, unlike the kit's picker,
     * which honours them.
     */
    public static Intent getStartIntent(Context context, int from, String outPath, boolean multiSelect,
                                        int maxCount, boolean supportOriginal, boolean crop, int outputX, int outputY) {
        Intent intent = new Intent(context, PickImageActivity.class);
        intent.putExtra("from", from);
        intent.putExtra(EXTRA_FILE_PATH, outPath);
        intent.putExtra("crop", crop);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean camera = getIntent().getIntExtra("from", FROM_LOCAL) == FROM_CAMERA;
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(camera ? "正在打开相机…" : "正在打开相册…");
        setContentView(text);
        if (savedInstanceState != null) return;
        Intent pick;
        if (camera) {
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            if (pick.resolveActivity(getPackageManager()) == null) {
                pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (Exception e) {
            fail("没有可用的" + (camera ? "相机" : "相册"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bitmap source = null;
        try {
            if (data.getData() != null) {
                source = decode(data.getData());
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                source = (Bitmap) data.getExtras().get("data"); // camera thumbnail
            }
        } catch (Exception e) {
            source = null;
        }
        String outPath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        if (source == null || !save(source, outPath)) {
            fail("图片读取失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_FILE_PATH, outPath));
        finish();
    }

    /** Decodes with a sample size that keeps the image near twice the output size. */
    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, opts);
        in.close();
        int want = 2 * Math.max(getIntent().getIntExtra("outputX", 0), getIntent().getIntExtra("outputY", 0));
        int sample = 1;
        while (want > 0 && opts.outWidth / (sample * 2) >= want && opts.outHeight / (sample * 2) >= want) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        in = getContentResolver().openInputStream(uri);
        Bitmap b = BitmapFactory.decodeStream(in, null, opts);
        in.close();
        return b;
    }

    private boolean save(Bitmap source, String outPath) {
        int w = getIntent().getIntExtra("outputX", 0), h = getIntent().getIntExtra("outputY", 0);
        Bitmap out = source;
        if (getIntent().getBooleanExtra("crop", false) && w > 0 && h > 0) {
            // centre crop to the output shape
            int cw = source.getWidth(), ch = source.getHeight();
            if ((long) cw * h > (long) ch * w) cw = ch * w / h; else ch = cw * h / w;
            out = Bitmap.createBitmap(source, (source.getWidth() - cw) / 2, (source.getHeight() - ch) / 2, cw, ch);
        }
        if (w > 0 && h > 0) out = Bitmap.createScaledBitmap(out, w, h, true);
        File file = new File(outPath);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            return out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            return false;
        }
    }

    private void fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
