/*
 * Response shape whose data field holds a list of LabelInfo entries.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.LabelInfo;

import java.util.List;

public class LabelListRes extends Res {

    public List<LabelInfo> data;

}
