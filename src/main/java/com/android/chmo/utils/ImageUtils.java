package com.android.chmo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片本地缓存（应用私有目录 images/）
 */
public class ImageUtils {

    private static File getFile(Context context, String fileName) {
        File dir = new File(context.getFilesDir(), "images");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, fileName);
    }

    /**
     * 读取已保存的图片，不存在时返回null
     */
    public static Bitmap getBitmap(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) return null;
        File file = getFile(context, fileName);
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    /**
     * 保存图片数据流；先写临时文件，完整写完后再改名，避免留下不完整的缓存
     */
    public static void saveImage(Context context, InputStream is, String fileName) throws IOException {
        if (TextUtils.isEmpty(fileName)) return;
        File file = getFile(context, fileName);
        File tmp = new File(file.getPath() + ".tmp");
        OutputStream os = new FileOutputStream(tmp);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
        } finally {
            os.close();
            is.close();
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("save image failed: " + fileName);
        }
    }

}
