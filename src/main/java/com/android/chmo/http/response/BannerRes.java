/*
 * Response shape whose data field holds a list of BannerInfo entries.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.BannerInfo;

import java.util.List;

public class BannerRes extends Res {

    public List<BannerInfo> data;

}
