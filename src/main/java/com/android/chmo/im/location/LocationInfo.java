/*
 * Declares an empty class with no fields or methods.
 */
package com.android.chmo.im.location;

public class LocationInfo {
}
