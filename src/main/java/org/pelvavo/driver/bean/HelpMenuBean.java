/*
 * Holds a help-guide reply: a success flag, a count and a list of entries, each an id with
 * content. Fields are only read through getters; nothing in these classes writes them.
 */
package org.pelvavo.driver.bean;

import java.util.List;

/**
 * 新手指南菜单/文章回应
 */
public class HelpMenuBean {

    private boolean success;
    private int count;
    private List<DataEntity> data;

    public boolean getSuccess() {
        return success;
    }

    public int getCount() {
        return count;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        /**
         * 菜单标题, 或文章的html内容
         */
        private String content;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
