package org.pelvavo.driver.bean;

/**
 * 广告图片回应; ad 为 images/ 下的文件名
 */
public class AdBean extends NormalBean {

    private String ad;

    public String getAd() {
        return ad;
    }
}
