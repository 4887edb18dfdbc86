package com.android.chmo.utils;

import java.util.Random;

/**
 * 短信验证码：客户端生成6位数字，并组成短信内容
 */
public class CodeUtils {

    public static String randomCode() {
        return String.format("%06d", new Random().nextInt(1000000));
    }

    /**
     * @param type 0 注册，1 找回密码
     */
    public static String getCodeStr(int type, String code) {
        String use = type == 0 ? "注册账号" : "重置密码";
        return "您正在" + use + "，验证码为" + code + "，请勿泄露给他人。";
    }

}
