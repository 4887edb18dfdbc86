package com.blankj.utilcode.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/** Stand-in for utilcode 1.x's AppUtils: hands a downloaded APK to the system installer. */
public final class AppUtils {
    private AppUtils() {
    }

    /** authority: the app's FileProvider, which serves the file as a content URI from Android 7. */
    public static void installApp(File file, String authority) {
        if (file == null || !file.isFile()) return;
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(Utils.getApp(), authority, file) : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getApp().startActivity(intent);
    }
}
