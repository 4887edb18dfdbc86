/*
 * Wraps the AMap location client. The static check reports whether any enabled system provider
 * meets coarse, free criteria. request lazily builds and starts one battery-saving client that
 * reports to the listener passed in at construction, and stop tears it down so a later request can
 * start again. The client field is the shared state, so getLastKnownLocation only yields a value
 * after request and before stop. getLocationAddress does its reverse-geocode lookup without using
 * the client.
 */
package com.android.chmo.im.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class ChmoLocationManager {
    private final String TAG = "ChmoLocationManager";

    private Context mContext;
    private AMapLocationClient client = null;
    private AMapLocationListener locationListener;
    private Criteria criteria;

    /**
     * Builds coarse criteria with no altitude, bearing or cost and asks getBestProvider with
     * enabledOnly true; a null or empty provider name means no enabled provider fits, so the
     * result is false.
     */
    static public boolean isLocationEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        String provider = lm.getBestProvider(criteria, true);
        return !TextUtils.isEmpty(provider);
    }

    public ChmoLocationManager(Context context, AMapLocationListener locationListener) {
        mContext = context;
        this.locationListener = locationListener;
    }

    /**
     * Before request or after stop the client is null, so the call throws inside the try, the
     * exception is logged and null is returned.
     */
    public Location getLastKnownLocation() {

        Location location = null;
        try {
            if (null == criteria) {
                criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(false);
            }
            location = client.getLastKnownLocation();
        } catch (Exception e) {
            Log.i(TAG, "get last known location failed: " + e.toString());
        }

        return location;

    }

    /**
     * Creates and starts the client only when none exists, so repeated calls do nothing until stop
     * clears the field; updates come every 30 000 ms and network requests time out after 10 000
     * ms.
     */
    public void request() {
        if (null == client) {
            AMapLocationClientOption locationOption = 
                    new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            locationOption.setInterval(30 * 1000);
            locationOption.setHttpTimeOut(10 * 1000);
            client = new AMapLocationClient(mContext);
            client.setLocationOption(locationOption);
            client.setLocationListener(locationListener);

            // Options and listener are set before starting, so every fix goes to locationListener.
            client.startLocation();
        }

    }

    /**
     * Unregisters the listener, stops updates and destroys the client, then clears the field so
     * request builds a fresh client; calling it with no client only resets the field.
     */
    public void stop() {

        if (null != client) {
            client.unRegisterLocationListener(locationListener);
            client.stopLocation();
            client.onDestroy();
        }

        client = null;
    }

    /**
     * Reverse-geocodes the point with radius 100 and the "autonavi" coordinate type. It returns
     * the address only when its formatted address is non-empty; an exception or a blank result
     * gives null.
     */
    public RegeocodeAddress getLocationAddress(double latitude, double longitude) {

        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, "autonavi");
            RegeocodeAddress regeocodeAddress =  geocoderSearch.getFromLocation(query);
            if (regeocodeAddress != null && !TextUtils.isEmpty(regeocodeAddress.getFormatAddress()))
                return regeocodeAddress;
        } catch (Exception e) {
        }
        return null;
    }

}
