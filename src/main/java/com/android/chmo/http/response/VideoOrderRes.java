/*
 * Response shape whose data field holds a list of VideoOrderInfo entries.
 */
package com.android.chmo.http.response;

import com.android.chmo.ui.activity.model.VideoOrderInfo;

import java.util.List;

public class VideoOrderRes extends Res {

    public List<VideoOrderInfo> data;

}
