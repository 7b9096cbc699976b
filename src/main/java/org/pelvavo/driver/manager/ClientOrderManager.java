/*
 * Process-wide record of order ids already sent, created lazily on the first sharedManager call
 * and kept for the life of the process.
 */
package org.pelvavo.driver.manager;

import java.util.HashMap;

public class ClientOrderManager {
    static ClientOrderManager _instance = null;

    private HashMap<String,String> orderStatus = new HashMap<>();

    public static ClientOrderManager sharedManager(){
        if(_instance==null){
            _instance = new ClientOrderManager();
        }

        return _instance;
    }

    public HashMap<String, String> getOrderStatus() {
        return orderStatus;
    }

    public boolean hasSendOrder(String orderId){
        return orderStatus.containsKey(orderId);
    }

    public void addSendOrder(String orderId){
        // Only the key's presence matters to hasSendOrder, so adding the same id twice leaves one
        // entry.
        orderStatus.put(orderId, "true");
    }
}
