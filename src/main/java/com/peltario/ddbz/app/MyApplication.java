/*
 * Prepares the app on start: first the helpers' context, then the database "wallpaper.db" and the
 * one DaoSession the app reads through getDaoInstant.
 */
package com.peltario.ddbz.app;

import android.app.Application;

import com.peltario.ddbz.bean.DaoMaster;
import com.peltario.ddbz.bean.DaoSession;

import me.goldze.mvvmhabit.utils.Utils;

public class MyApplication extends Application {
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // The table is created the first time the database is opened.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "wallpaper.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoInstant() {
        // Null until onCreate has run.
        return daoSession;
    }
}
