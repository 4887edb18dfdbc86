package com.netease.nim.uikit.common.util.storage;

/** Stand-in for the NIM UIKit's storage kinds: each is a folder under the kit's directory. */
public enum StorageType {
    TYPE_LOG("log/");

    private final String path;

    StorageType(String path) {
        this.path = path;
    }

    public String getStoragePath() {
        return path;
    }
}
