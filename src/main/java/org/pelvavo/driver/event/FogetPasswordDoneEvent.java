package org.pelvavo.driver.event;

/**
 * 忘记密码处理完成
 */
public class FogetPasswordDoneEvent {
}
