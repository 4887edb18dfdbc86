/*
 * Gson target for the wallet query: a message, the total balance as a string, and a nested holder
 * with one page of that month's records and the month's total count.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.WalletRecord;

import java.util.ArrayList;
import java.util.List;

public class MyWalletResponse {

    private String msg;

    private String allcoin;//总余额

    /**
     * Starts non-null, so getData() and its list are usable until a parsed value replaces them.
     */
    private WalletData data = new WalletData();

    public String getMsg() {
        return msg;
    }

    public String getAllcoin() {
        return allcoin;
    }

    public WalletData getData() {
        return data;
    }

    /**
     * 当月记录（分页）及总条数
     */
    public static class WalletData {

        private List<WalletRecord> data = new ArrayList<>();

        private int count;

        public List<WalletRecord> getData() {
            return data;
        }

        public int getCount() {
            return count;
        }
    }

}
