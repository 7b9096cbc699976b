package org.pelvavo.driver.bean;

/**
 * 发送验证码的回应
 */
public class SendSmsBean extends NormalBean {
}
