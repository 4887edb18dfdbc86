/*
 * Holds app-wide constants; PAGE_SIZE is the default list page length.
 */
package com.android.chmo.constant;

public class Constants {
    /**
     * 每页显示数列表默认10条。如有特例请在具体地方增加。
     */
    public static final int PAGE_SIZE = 10;
}
