/*
 * Checks that AliPayResult finds resultStatus in an Alipay result string by its key, not its
 * position, and yields an empty string when the input is null or has no resultStatus.
 */
package com.android.chmo.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** RechargeActivity decides paid (9000), pending (8000) or failed from the status AliPayResult reads. */
public class AliPayResultTest {

    @Test
    public void readsTheStatusWhereverItStandsAndNothingElse() {
        assertEquals("9000", new AliPayResult("resultStatus={9000};memo={};result={\"alipay_trade_app_pay_response\":{\"code\":\"10000\"},\"sign\":\"x\"}").getResultStatus());
        // The status may come last; the memo and result parts do not affect it.
        assertEquals("8000", new AliPayResult("memo={处理中};result={};resultStatus={8000}").getResultStatus());
        assertEquals("6001", new AliPayResult("resultStatus={6001};memo={用户中途取消};result={}").getResultStatus());
        // A null input and a missing key both give an empty status, which matches neither 9000 nor
        // 8000.
        assertEquals("", new AliPayResult(null).getResultStatus());
        assertEquals("", new AliPayResult("memo={};result={}").getResultStatus());
    }
}
