/*
 * Declares storing and reading back the user name and password strings.
 */
package com.peltario.ddbz.data.source;

public interface LocalDataSource {

    void saveUserName(String userName);

    void savePassword(String password);

    String getUserName();

    String getPassword();
}
