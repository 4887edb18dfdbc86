/*
 * Holds one video order's fields, all as strings, in a Serializable form that an Intent extra can
 * carry.
 */
package com.android.chmo.ui.activity.model;

import java.io.Serializable;

public class VideoOrderInfo implements Serializable {

    public String pk;
    public String memberpk;
    public String pet;
    public String duration;
    public String begdate;
    public String modelpk;
    public String hphoto;
    public String coin;

}
