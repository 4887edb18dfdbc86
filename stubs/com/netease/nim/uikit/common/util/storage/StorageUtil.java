package com.netease.nim.uikit.common.util.storage;

import android.os.Environment;

import com.netease.nim.uikit.api.NimUIKit;

/** Stand-in for the NIM UIKit's storage helper: paths under UIKitOptions.appCacheDir. */
public class StorageUtil {
    public static boolean isExternalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** dir/type-folder/fileName, with the kit's directory (or external storage before the kit starts). */
    public static String getWritePath(String fileName, StorageType type) {
        String root = NimUIKit.getOptions() != null && NimUIKit.getOptions().appCacheDir != null
                ? NimUIKit.getOptions().appCacheDir : Environment.getExternalStorageDirectory() + "/nim";
        return root + "/" + type.getStoragePath() + fileName;
    }
}
