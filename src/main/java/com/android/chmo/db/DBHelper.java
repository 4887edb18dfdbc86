/*
 * Opens one xUtils database per subclass instance, configured from the subclass's name and version
 * hooks, with transactions allowed and write-ahead logging enabled when it opens. Version upgrades
 * are routed to onDbUpgrade. The save, update and delete wrappers catch DbException and only print
 * it, so callers get no signal that a write failed.
 */
package com.android.chmo.db;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

@SuppressWarnings("all")
public abstract class DBHelper {

    private DbManager db;

    public DBHelper() {
        // The abstract getters are called during construction, before subclass fields are
        // initialized, so overrides must return constants rather than read instance state.
        DbManager.DaoConfig config = new DbManager.DaoConfig()
                .setDbName(getDbName())
                .setDbVersion(getDbVersion())
                .setAllowTransaction(true)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        onDbUpgrade(db, oldVersion, newVersion);
                    }
                });
        try {
            db = x.getDb(config);
        } catch (DbException e) {
            // A database that cannot be opened is fatal: the checked exception becomes an
            // unchecked one and no helper is built.
            throw new IllegalStateException(e);
        }
    }

    protected abstract String getDbName();

    protected abstract int getDbVersion();

    protected abstract void onDbUpgrade(DbManager db, int oldVersion, int newVersion);

    public DbManager getDbManager() {
        return db;
    }

    public void save(Object obj) {
        try {
            db.save(obj);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdate(Object obj) {
        try {
            db.saveOrUpdate(obj);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void delete(Object obj) {
        try {
            db.delete(obj);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void delete(Class<?> cls, WhereBuilder whereBuilder) {
        try {
            db.delete(cls, whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
