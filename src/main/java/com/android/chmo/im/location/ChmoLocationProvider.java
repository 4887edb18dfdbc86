/*
 * Implements the UI kit location provider by routing to LocationMapActivity. requestLocation first
 * calls ChmoLocationManager.isLocationEnable. When no suitable provider is enabled, it shows a
 * dialog that offers the system location settings instead of the map. openMap sends a given point
 * and address to the same activity as intent extras.
 */
package com.android.chmo.im.location;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.android.chmo.ui.activity.message.LocationMapActivity;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.util.log.LogUtil;

public class ChmoLocationProvider implements LocationProvider {

    /**
     * When location is off, callback is never passed on, so the user has to enable location and
     * request again.
     */
    @Override
    public void requestLocation(final Context context, Callback callback) {
        if (!ChmoLocationManager.isLocationEnable(context)) {
            final EasyAlertDialog alertDialog = new EasyAlertDialog(context);
            alertDialog.setMessage("位置服务未开启");
            alertDialog.addNegativeButton("取消", EasyAlertDialog.NO_TEXT_COLOR, EasyAlertDialog.NO_TEXT_SIZE, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.addPositiveButton("设置", EasyAlertDialog.NO_TEXT_COLOR, EasyAlertDialog.NO_TEXT_SIZE, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // If no activity handles the settings intent, startActivity throws; the error
                    // is logged, and the dialog is already dismissed.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        LogUtil.e("LOC", "start ACTION_LOCATION_SOURCE_SETTINGS error");
                    }
                }
            });
            alertDialog.show();
        } else {
            LocationMapActivity.start(context, callback);
        }
    }

    /**
     * Unlike requestLocation, this does no location-enabled check; longitude, latitude and address
     * go in as extras named after themselves.
     */
    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(context, LocationMapActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }
}
