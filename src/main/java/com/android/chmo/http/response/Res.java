/*
 * Common response base holding the value result flag and msg text.
 */
package com.android.chmo.http.response;

public class Res {

    public String value;//请求结果 Y 操作成功 N操作失败

    public String msg;//提示信息

}
