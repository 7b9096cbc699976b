package org.pelvavo.driver.event;

/**
 *
 *  注册完成：退出注册页面
 */
public class RegisterDoneEvent {
}
