/*
 * Response shape whose data field holds a list of MemberInfo entries.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.MemberInfo;

import java.util.List;

public class ModelFansRes extends Res {

    public List<MemberInfo> data;

}
