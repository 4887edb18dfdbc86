package com.blankj.utilcode.util;

import android.app.Application;

/** Stand-in for utilcode 1.x's Utils: keeps the application for the other utilities. */
public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        if (app == null) throw new NullPointerException("Utils.init(Application) was not called");
        return app;
    }
}
