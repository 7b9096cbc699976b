/*
 * Carries one system notification as an unparsed JSON string.
 */
package org.pelvavo.driver.event;

public class SystemNotifyEvent {

    String  json;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
