/*
 * createAllTables and dropAllTables act on the one table. The constructor registers its DAO so
 * that newSession can pass that DAO's config to a DaoSession. DevOpenHelper calls the static table
 * methods when the database is created or its version changes.
 */
package com.peltario.ddbz.bean;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point to the app's database (schema version 1): creates its tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ImgInfoDetailDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ImgInfoDetailDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Without this registration daoConfigMap has no entry, and newSession would hand
        // DaoSession a null config.
        registerDaoClass(ImgInfoDetailDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With session scope, each row's key maps to a single entity object within one session.
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap.get(ImgInfoDetailDao.class));
    }

    /**
     * Creates the tables when the database is first made; an upgrade drops and remakes them.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every stored row is lost on a schema version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
