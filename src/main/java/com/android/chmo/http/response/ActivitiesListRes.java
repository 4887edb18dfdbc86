/*
 * Response shape whose data field holds a list of ActivitiesInfo entries.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.ActivitiesInfo;

import java.util.List;

public class ActivitiesListRes extends Res {

    public List<ActivitiesInfo> data;

}
