/*
 * Current user as a mutable UserInfo subclass. setUser copies a fresh UserInfo's fields into this
 * same instance, so existing references see the new values.
 */
package com.android.chmo.model;

/**
 * 当前登录用户（游客的pk为"0"），由LoginUtils以JSON保存
 */
public class LoginUser extends UserInfo {

    /**
     * Only the listed fields are copied; any other field keeps its previous value.
     */
    public void setUser(UserInfo u) {
        pk = u.pk;
        phone = u.phone;
        pet = u.pet;
        hphoto = u.hphoto;
        photo = u.photo;
        qrcode = u.qrcode;
        token = u.token;
        membtype = u.membtype;
        age = u.age;
        area = u.area;
        coin_a = u.coin_a;
        integral = u.integral;
    }

    public String getPk() {
        return pk;
    }

    public String getPet() {
        return pet;
    }

    public String getPhone() {
        return phone;
    }

    public String getHphoto() {
        return hphoto;
    }

    public String getCoin_a() {
        return coin_a;
    }

}
