/*
 * Maps one row of login_table through xUtils, recording an integer id and an integer first-login
 * marker.
 */
package org.pelvavo.driver.db.model;

import com.lidroid.xutils.db.annotation.Table;

@Table(name="login_table")
public class LoginHistoryDBModel {
    private  int id;
    private  int isFirstLogin ;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(int isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }
}
