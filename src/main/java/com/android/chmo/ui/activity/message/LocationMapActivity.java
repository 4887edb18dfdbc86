/*
 * Lets the user pick a place on a 2D map and hands the chosen point and address back through a
 * static callback that start sets. initView wires the send button, sets up the map, and seeds the
 * position. The position comes from the last known fix, or from coordinates in the launching
 * Intent. refreshLocationInfo then shows the address and centres the camera. The locating flag
 * links the two listeners: the first location fix replaces position and address, and after that
 * each finished camera move starts a reverse-geocode lookup on a worker task whose result is
 * applied on the main thread.
 */
package com.android.chmo.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.im.location.ChmoLocationManager;
import com.android.chmo.ui.view.TopBar;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.framework.infra.DefaultTaskManager;
import com.netease.nim.uikit.common.framework.infra.DefaultTaskWorker;
import com.netease.nim.uikit.common.framework.infra.ManagedTask;
import com.netease.nim.uikit.common.framework.infra.TaskExecutor;
import com.netease.nim.uikit.common.framework.infra.TaskManager;

/**
 * Desc:高德地图
 */
public class LocationMapActivity extends BaseActivity implements AMap.OnCameraChangeListener, AMapLocationListener {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.mapView)
    MapView mapView;
    AMap amap;
    @BindView(R.id.prompt)
    View promptView;
    @BindView(R.id.address)
    TextView addressView;
    /**
     * Stays true until the first location fix arrives; while true, finished camera moves start no
     * address lookup, so the camera moves made during setup leave the address alone.
     */
    private boolean locating = true;
    /**
     * Fallback centre used when neither a last known location nor shared coordinates are
     * available.
     */
    private double latitude=39.90923;
    private double longitude=116.397428;
    /**
     * Address shown under the map and sent with the location; null until shared extras, a fix or a
     * lookup supply one.
     */
    private String addressInfo;

    ChmoLocationManager locationManager;
    /**
     * Created on the first address lookup and shut down in onDestroy.
     */
    private TaskManager taskManager;

    /**
     * Static so the callback object need not travel in the Intent; start sets it before launching
     * and onDestroy clears it, so only the most recently started screen's callback is held.
     */
    private static LocationProvider.Callback callback;

    public static void start(Context context,LocationProvider.Callback callback) {
        LocationMapActivity.callback=callback;
        Intent intent = new Intent(context, LocationMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs every activity lifecycle call forwarded; this starts that chain, which
        // onResume, onPause, onSaveInstanceState and onDestroy continue.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        topBar.setRightBtn("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLocation();
            }
        });
        // initAmap must run first, because refreshLocationInfo, reached from initLocation, moves
        // the camera through amap.
        initAmap();
        initLocation();
    }

    /**
     * 初始化AMap对象
     */
    private void initAmap() {
        // Exceptions while setting up the map are printed and swallowed, so initView goes on to
        // initLocation.
        try {
            amap = mapView.getMap();
            // Finished camera moves come back to onCameraChangeFinish, which drives the address
            // lookups.
            amap.setOnCameraChangeListener(this);

            UiSettings uiSettings = amap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);//设置显示地图放大缩小按钮
            uiSettings.setMyLocationButtonEnabled(false);//设置不显示我的位置按钮
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLocation() {
        // Both arguments are this activity, which is a Context and also the AMapLocationListener
        // that receives fixes in onLocationChanged.
        locationManager = new ChmoLocationManager(this,this);
        Location location = locationManager.getLastKnownLocation();
        if(location != null){
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        //将页面定位到分享的位置
        Intent intent=getIntent();
        double sharedLatitude=intent.getDoubleExtra("latitude",0);
        double sharedLongitude=intent.getDoubleExtra("longitude",0);
        String address=intent.getStringExtra("address");
        // A zero in either coordinate counts as no shared location, so the extras apply only when
        // both are non-zero; for example latitude 0 with longitude 116.4 is ignored and the last
        // known position stays.
        if(sharedLatitude!=0 && sharedLongitude!=0){
            this.latitude=sharedLatitude;
            this.longitude=sharedLongitude;
            this.addressInfo = address;
        }

        refreshLocationInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates stop while paused and are requested again in onResume.
        locationManager.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        locationManager.request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationManager != null) {
            locationManager.stop();
        }
        if(taskManager != null){
            taskManager.shutdown();
        }
        // Clears the static callback so it does not outlive this screen.
        callback = null;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Camera moves before the first fix are ignored; after it, every stop, whether from a drag
        // or from refreshLocationInfo, asks for the address of the new centre.
        if (!locating) {
            queryLatLngAddress(cameraPosition.target);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && locating) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Only the first fix sets the position and address and moves the camera; later fixes
            // leave the place the user picked.
            addressInfo = location.getAddress();
            locating = false;
            refreshLocationInfo();
        }
    }

    /**
     * 更新定位地址信息
     */
    private void refreshLocationInfo() {
        promptView.setVisibility(View.VISIBLE);
        addressView.setText(addressInfo);
        // Centres on the stored coordinates at zoom 15 with no tilt or bearing; this move itself
        // ends in onCameraChangeFinish.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 15, 0, 0));
        amap.moveCamera(cameraUpdate);
    }

    /**
     * 按经纬度查询地址
     */
    private void queryLatLngAddress(final LatLng latLng) {
        // Skips the lookup when an address is known and the camera stopped exactly on the stored
        // point, as after the move refreshLocationInfo makes; without this each result would move
        // the camera and start another lookup.
        if (!TextUtils.isEmpty(addressInfo) && latLng.latitude == latitude && latLng.longitude == longitude) {
            return;
        }
        // The stored point follows the camera before the lookup returns, so sending in the
        // meantime uses the new point with the previous address.
        latitude = latLng.latitude;
        longitude = latLng.longitude;

        if (taskManager == null) {
            TaskExecutor.Config config = new TaskExecutor.Config(0, 3, 30 * 1000, true);
            taskManager = new DefaultTaskManager(new DefaultTaskWorker("Location", config));
        }
        // Drops any lookup still pending so only the newest camera position is looked up.
        taskManager.cancelAll();

        taskManager.schedule(new ManagedTask() {

            @Override
            protected Object[] execute(Object[] params) {

                // Runs on the worker and looks up the point the camera stopped at; the address and
                // the views are then set on the main thread.
                RegeocodeAddress address = locationManager.getLocationAddress(latLng.latitude, latLng.longitude);
                if (address != null) {
                    runOnUiThread(() -> {
                        addressInfo = address.getFormatAddress();
                        refreshLocationInfo();
                    });
                }

                return null;
            }
        });
    }

    /**
     * 发送位置
     */
    private void sendLocation() {
        Intent intent = new Intent();
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", addressInfo);
        //float类型
        intent.putExtra("zoom_level", amap.getCameraPosition().zoom);
        intent.putExtra("img_url", getStaticMapUrl());
        if(callback != null){
            // The callback takes longitude before latitude.
            callback.onSuccess(longitude,latitude,addressInfo);
        }
        finish();
    }

    private String getStaticMapUrl() {
        // Builds a static map image URL from the stored coordinates with a fixed size and zoom 13,
        // independent of the camera's zoom.
        return "http://maps.google.cn/maps/api/staticmap?size=200x100&zoom=13&markers=color:red|label:YourPosition|" + latitude + "," + longitude + "&maptype=roadmap&sensor=false&format=jpg";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_location_map;
    }
}
