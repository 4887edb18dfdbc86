package com.netease.nim.uikit.api;

/** Stand-in for the NIM UIKit's options: the directory for the kit's files (logs among them). */
public class UIKitOptions {
    public String appCacheDir;
}
