/*
 * Response shape with a list of ModelZone entries and an hphoto string.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.ModelZone;

import java.util.List;

public class ZoneListRes extends Res {

    public List<ModelZone> data;

    public String hphoto;

}
