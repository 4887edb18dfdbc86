/*
 * Pulls the resultStatus value out of a raw payment result string and ignores the other parts.
 */
package com.android.chmo.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果，原文格式 resultStatus={9000};result={...};memo={...}
 */
public class AliPayResult {

    private static final Pattern STATUS = Pattern.compile("resultStatus=\\{([^}]*)\\}");

    private String resultStatus = "";

    public AliPayResult(String rawResult) {
        // Null or unmatched input leaves the status as an empty string, never null;
        // "resultStatus={9000};memo={}" yields "9000".
        if (rawResult == null) return;
        Matcher m = STATUS.matcher(rawResult);
        if (m.find()) resultStatus = m.group(1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

}
