package com.netease.nim.uikit.common.util.string;

import java.security.MessageDigest;

/** Stand-in for the NIM UIKit's MD5 helper. */
public class MD5 {
    /** Lower-case hex MD5 of the UTF-8 bytes, or null if it can't be computed. */
    public static String getStringMD5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
