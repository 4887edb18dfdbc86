/*
 * Serializable record of one exchange, so it can pass whole in an Intent extra to the detail
 * screen.
 */
package com.android.chmo.model;

import java.io.Serializable;

/**
 * 积分兑换记录
 */
public class ExchangeInfo implements Serializable {
    public String cover;
    public String merchandiseName;
    public String totalIntegral;
    public long time;//兑换时间（毫秒）
}
