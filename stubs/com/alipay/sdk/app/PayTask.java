/*
 * Answers from its arguments and a static flag; the SDK's pay() instead runs Alipay's payment
 * flow.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask. Alipay is a billing service that is not reachable here,
 * so no payment is ever made: pay() answers Alipay's result string for a payment the user
 * cancelled (resultStatus 6001). Only a test may make it answer paid (9000), through
 * answerPaidForTest.
 */
public class PayTask {
    private static volatile boolean paidForTest;
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: makes every later pay() answer a successful payment (true) or not (false). */
    public static void answerPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Called off the main thread, as with the SDK; returns Alipay's result string. */
    public String pay(String orderInfo, boolean showPayLoading) {
        if (activity == null || orderInfo == null || orderInfo.isEmpty()) {
            return "resultStatus={4000};memo={订单信息为空};result={}";
        }
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
