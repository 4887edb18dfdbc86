/*
 * Initializes the xUtils framework with this Application as soon as the process starts, before any
 * activity or request can use it.
 */
package com.android.chmo.base;

import android.app.Application;

import org.xutils.x;

/**
 * 应用基类：初始化xUtils（网络、图片、数据库都依赖它）
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }

}
