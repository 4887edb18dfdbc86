/*
 * Lazily created, synchronized singleton of the app's database helper, which names the database
 * file and fixes its schema version at 1.
 */
package com.android.chmo.db;

import org.xutils.DbManager;

public class CommDbHelper extends DBHelper {

    private static CommDbHelper helper = null;

    private CommDbHelper() {
    }

    public static synchronized CommDbHelper get() {
        if (helper == null) {
            helper = new CommDbHelper();
        }
        return helper;
    }

    @Override
    protected String getDbName() {
        return "chmo.db";
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    /**
     * Empty, so raising getDbVersion needs migration code added here.
     */
    @Override
    protected void onDbUpgrade(DbManager db, int oldVersion, int newVersion) {

    }

}
