/*
 * Event object carrying a cancelled order's booking id, raw JSON and passenger name. The empty
 * constructor leaves all three null until the setters are called, so consumers must cope with
 * missing values.
 */
package org.pelvavo.driver.event;

public class CancelOrderEvent {

    public CancelOrderEvent() {

    }

    public CancelOrderEvent(String bkId, String jsonStr, String cliName) {

        this.bkId = bkId;
        this.jsonStr = jsonStr;
        this.cliName = cliName;

    }

    String bkId;
    String jsonStr;
    String cliName;

    public String getBkId() {
        return bkId;
    }

    public void setBkId(String bkId) {
        this.bkId = bkId;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public String getCliName() {
        return cliName;
    }

    public void setCliName(String cliName) {
        this.cliName = cliName;
    }
}
