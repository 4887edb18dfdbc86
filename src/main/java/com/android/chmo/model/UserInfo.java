/*
 * Serializable user record with twelve string fields, so age, coin_a and integral must be parsed
 * before any numeric use.
 */
package com.android.chmo.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String pk;
    public String phone;
    public String pet;
    public String hphoto;
    public String photo;
    public String qrcode;
    public String token;
    public String membtype;
    public String age;
    public String area;
    public String coin_a;
    public String integral;
}
