package org.pelvavo.driver.event;

/**
 *
 * 跑单完成
 */
public class TransportDoneEvent {
}
