/*
 * One wallet entry from the wallet response; its amount, type and time stay as the server's
 * strings.
 */
package com.android.chmo.model;

/**
 * 钱包收支记录
 */
public class WalletRecord {

    private String coin;

    private String atype;//类型

    private String adate;//时间

    public String getCoin() {
        return coin;
    }

    public String getAtype() {
        return atype;
    }

    public String getAdate() {
        return adate;
    }
}
