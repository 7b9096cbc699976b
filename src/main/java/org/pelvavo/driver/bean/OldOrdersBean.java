/*
 * Holds the reply listing unfinished orders: the common success, code and msg from NormalBean plus
 * a list of order entries. Each entry carries booking and user ids, the user's name and mobile,
 * the go time, start and end addresses with their coordinates, an int num and a status code.
 */
package org.pelvavo.driver.bean;

import java.util.List;

/**
 * 未完成订单列表回应
 */
public class OldOrdersBean extends NormalBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Entry fields are only read through getters; nothing here writes them.
     */
    public static class DataEntity {
        private String bkId;
        private String usrId;
        private String usrName;
        private String goTime;
        private String fromAddr;
        /**
         * Coordinates arrive as strings, so any caller doing arithmetic must parse them first.
         */
        private String fromX;
        private String fromY;
        private String toAddr;
        private String mobile;
        private String toX;
        private String toY;
        private int num;
        /**
         * 2 = 乘客已上车
         */
        private int status;

        public String getBkId() {
            return bkId;
        }

        public String getUsrId() {
            return usrId;
        }

        public String getUsrName() {
            return usrName;
        }

        public String getGoTime() {
            return goTime;
        }

        public String getFromAddr() {
            return fromAddr;
        }

        public String getFromX() {
            return fromX;
        }

        public String getFromY() {
            return fromY;
        }

        public String getToAddr() {
            return toAddr;
        }

        public String getMobile() {
            return mobile;
        }

        public String getToX() {
            return toX;
        }

        public String getToY() {
            return toY;
        }

        public int getNum() {
            return num;
        }

        public int getStatus() {
            return status;
        }
    }
}
