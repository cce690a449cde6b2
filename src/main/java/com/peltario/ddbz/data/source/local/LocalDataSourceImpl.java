/*
 * Stores and reads the user name and password through the app's SPUtils store, under the keys
 * "UserName" and "password". There is one instance, made when the class loads.
 */
package com.peltario.ddbz.data.source.local;

import com.peltario.ddbz.data.source.LocalDataSource;

import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * Keeps the saved credentials in SPUtils.
 */
public class LocalDataSourceImpl implements LocalDataSource {
    private static final LocalDataSourceImpl INSTANCE = new LocalDataSourceImpl();

    public static LocalDataSourceImpl getInstance() {
        return INSTANCE;
    }

    private LocalDataSourceImpl() {
    }

    @Override
    public void saveUserName(String userName) {
        // A later save under the same key replaces the earlier value.
        SPUtils.getInstance().put("UserName", userName);
    }

    @Override
    public void savePassword(String password) {
        SPUtils.getInstance().put("password", password);
    }

    @Override
    public String getUserName() {
        return SPUtils.getInstance().getString("UserName");
    }

    @Override
    public String getPassword() {
        return SPUtils.getInstance().getString("password");
    }
}
