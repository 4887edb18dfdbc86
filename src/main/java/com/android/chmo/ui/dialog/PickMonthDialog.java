package com.android.chmo.ui.dialog;

/**
 * Holds only the year/month callback that MyWalletActivity implements; the month itself is picked
 * there with the time picker, so no dialog is built from this class.
 */
public class PickMonthDialog {

    public interface OnPickYearMonthListener {
        void onPickYearMonth(int year, int month);
    }
}
