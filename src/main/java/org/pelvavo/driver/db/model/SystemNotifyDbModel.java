package org.pelvavo.driver.db.model;

import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

/**
 * Stored in notify_table: one system notice per row. The no-argument constructor lets rows be
 * created by reflection.
 */
@Table(name = "notify_table")
public class SystemNotifyDbModel {

    public SystemNotifyDbModel() {

    }

    private int id;
    private String msg;
    private boolean read;
    private long receivedTime;

    /**
     * A new notice starts unread; receivedTime is epoch milliseconds at the moment of construction.
     */
    public SystemNotifyDbModel(String msg) {
        this.msg = msg;
        read = false;
        receivedTime = new Date().getTime();
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getReceivedTime() {
        return receivedTime;
    }
}
