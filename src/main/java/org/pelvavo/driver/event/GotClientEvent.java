/*
 * Event object pairing a passenger id and booking id with a flag that says whether getting the
 * order succeeded.
 */
package org.pelvavo.driver.event;

/**
 *  司机异步获取到了乘客订单，订单放在了ＤＢ中
 *  乘客的原始订单号被修改之后，通知相关页面修改订单状态
 */
public class GotClientEvent {

    private String  clientId;
    private String  bkId;
    private  boolean  got; //是否成功Got

    /**
     * All three values are set here, so no instance exists without them. The setters still let a
     * receiver change them afterwards.
     */
    public GotClientEvent(String clientId, String bkId, boolean got) {
        this.clientId = clientId;
        this.bkId = bkId;
        this.got = got;
    }

    public String  getClientId() {
        return clientId;
    }

    public void setClientId(String  clientId) {
        this.clientId = clientId;
    }

    public String  getBkId() {
        return bkId;
    }

    public void setBkId(String  bkId) {
        this.bkId = bkId;
    }

    public boolean isGot() {
        return got;
    }

    public void setGot(boolean got) {
        this.got = got;
    }
}
