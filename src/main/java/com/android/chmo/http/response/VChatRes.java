/*
 * Response shape adding a videopk string and two float coin amounts.
 */
package com.android.chmo.http.response;

public class VChatRes extends Res {

    public String videopk;

    public float coin;//点数好友珠宝数

    public float coinfee;//个人珠宝数

}
