/*
 * Common server reply fields that other reply beans inherit; they are read-only here, with no
 * setters.
 */
package org.pelvavo.driver.bean;

/**
 * 服务器通用回应: success, code (1 = 登录已失效), msg
 */
public class NormalBean {

    private boolean success;
    private int code;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
