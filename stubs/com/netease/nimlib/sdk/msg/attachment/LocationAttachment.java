/*
 * Immutable holder of a location message's coordinates and address.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Stand-in for the NIM SDK's location message attachment. */
public class LocationAttachment implements Serializable {
    private final double latitude;
    private final double longitude;
    private final String address;

    public LocationAttachment(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
