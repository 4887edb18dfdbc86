/*
 * Serializable photo entry linking a photo string to its modelpk.
 */
package com.android.chmo.model;

import java.io.Serializable;

public class ModelPhoto implements Serializable {
    public String modelphotopk;
    public String modelpk;
    public String ordid;
    public String photo;
}
