package org.pelvavo.driver.event;

/**
 *
 * 继续掉线前的工作
 */
public class ContinueWorkEvent {
}
