package com.android.chmo.utils;

import android.content.Context;

import com.android.chmo.app.ChmoApplication;

import java.io.File;

public class FileInfoUtils {

    /**
     * 头像拍照/裁剪输出路径（应用缓存目录下photo/，每次一个新文件）
     */
    public static String getPhotoPath(Context context) {
        File dir = new File(ChmoApplication.getAppCacheDir(context), "photo");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, "head_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

}
