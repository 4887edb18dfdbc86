/*
 * Response shape whose data field holds a list of FindInfo entries.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.FindInfo;

import java.util.List;

public class FindListRes extends Res {

    public List<FindInfo> data;

}
