/*
 * Stores each received push as a row in push_table through xUtils. A row holds the passenger id,
 * booking id, raw JSON payload, receive time in epoch milliseconds, and integer read and canceled
 * markers.
 */
package org.pelvavo.driver.db.model;

import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

@Table(name = "push_table")
public class RemotePushDbModel {

    /**
     * This no-argument constructor lets the database layer create instances when reading rows
     * back.
     */
    public RemotePushDbModel() {

    }

    private int id;
    private String clientId;
    private String json;
    private int hasRead;
    private long receivedTime;
    private int hasCanceled;
    private String bkId;

    /**
     * Stamps receivedTime with the current clock and starts both markers at 0, so a new push
     * counts as unread and not canceled.
     */
    public RemotePushDbModel(String clientId, String json, String  bkId) {
        this.clientId = clientId;
        this.json = json;
        receivedTime = new Date().getTime();
        hasRead= 0;
        this.bkId = bkId;
        hasCanceled = 0;
    }

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getHasCanceled() {
        return hasCanceled;
    }

    public void setHasCanceled(int hasCanceled) {
        this.hasCanceled = hasCanceled;
    }
}
