/*
 * Response shape carrying a UserInfo in data plus a desc string.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.UserInfo;

public class LoginRes extends Res {

    public UserInfo data;

    public String desc;

}
