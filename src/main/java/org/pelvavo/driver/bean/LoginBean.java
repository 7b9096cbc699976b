package org.pelvavo.driver.bean;

/**
 * 登录回应: 司机资料, 同 DriverInfoBean
 */
public class LoginBean extends DriverInfoBean {

    public boolean isSuccess() {
        return getSuccess();
    }
}
