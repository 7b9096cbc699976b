/*
 * Event carrying one message string, set once in the constructor.
 */
package org.pelvavo.driver.event;

/**
 * 需要重新登录(账号在别处登录等), msg 为提示内容
 */
public class ReloginEvent {

    public ReloginEvent(String msg) {
        this.msg = msg;
    }

    String msg;

    public String getMsg() {
        return msg;
    }
}
