/*
 * Plain row holder for the "district" table that xUtils' DbUtils reads and writes through the
 * @Table mapping, one instance per row. Each private field is a column, and each getter or setter
 * only returns or assigns its field, with no checks, trimming or conversion. Nothing here links
 * one row to another; any use of the code fields to do so lies with callers.
 */
package org.lanronix.cityselectpickview.db;

import com.lidroid.xutils.db.annotation.Table;

@Table(name = "district")
public class ZoneBean {

    /**
     * A primitive int, so an instance that was never filled holds 0 here rather than null.
     */
    private int id;

    private String no;

    private String area_name;

    private String parent_no;

    private String area_postcode;

    /**
     * Like id and baidu_code, this int reads as 0 when never set, so 0 cannot be told apart from a
     * real level of 0.
     */
    private int area_level;

    private String type_name;

    private String abbreviate;

    private String post_code;

    private String pinyin;

    private String pinyin_brief;

    /**
     * Stored as an int, unlike the text code fields above it.
     */
    private  int baidu_code;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getParent_no() {
        return parent_no;
    }

    public void setParent_no(String parent_no) {
        this.parent_no = parent_no;
    }

    public String getArea_postcode() {
        return area_postcode;
    }

    public void setArea_postcode(String area_postcode) {
        this.area_postcode = area_postcode;
    }

    public int getArea_level() {
        return area_level;
    }

    public void setArea_level(int area_level) {
        this.area_level = area_level;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getAbbreviate() {
        return abbreviate;
    }

    public void setAbbreviate(String abbreviate) {
        this.abbreviate = abbreviate;
    }

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin_brief() {
        return pinyin_brief;
    }

    public void setPinyin_brief(String pinyin_brief) {
        this.pinyin_brief = pinyin_brief;
    }

    public int getBaidu_code() {
        return baidu_code;
    }

    /**
     * Setters accept any value, negative or zero included, and store it as given.
     */
    public void setBaidu_code(int baidu_code) {
        this.baidu_code = baidu_code;
    }
}
