package com.netease.nim.uikit.api.model.location;

import android.content.Context;

/** Stand-in for the NIM UIKit's location hooks: picking a location to send, and showing a received one. */
public interface LocationProvider {
    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }
}
