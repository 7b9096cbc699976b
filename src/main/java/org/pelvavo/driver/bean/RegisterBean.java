/*
 * Reply that adds one driver name to the common reply fields.
 */
package org.pelvavo.driver.bean;

/**
 * 注册/抢单的回应; dri_name 为已抢到该订单的司机
 */
public class RegisterBean extends NormalBean {

    private String dri_name;

    public String getDri_name() {
        return dri_name;
    }
}
