/*
 * Event with no data; receivers learn only that the signal fired.
 */
package org.pelvavo.driver.event;

/**
 * 收到乘客下单推送(已存入push_table)
 */
public class ClientOrderReceivedEvent {

    public ClientOrderReceivedEvent() {

    }
}
