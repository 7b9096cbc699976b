package org.pelvavo.driver.event;

/**
 *  手动退出或者掉线登出
 */
public class LogoutEvent {
}
