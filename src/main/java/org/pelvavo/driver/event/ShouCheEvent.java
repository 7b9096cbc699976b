/*
 * Marker event with no fields; its type alone is the signal.
 */
package org.pelvavo.driver.event;

public class ShouCheEvent {
}
