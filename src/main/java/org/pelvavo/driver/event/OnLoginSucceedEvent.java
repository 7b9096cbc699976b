package org.pelvavo.driver.event;

/**
 *
 * 登录成功
 *
 */
public class OnLoginSucceedEvent {
}
