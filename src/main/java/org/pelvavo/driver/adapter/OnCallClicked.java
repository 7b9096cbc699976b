/*
 * Callback that receives the mobile number when a row's call icon is tapped.
 */
package org.pelvavo.driver.adapter;

public interface OnCallClicked {
    public void call(String mobile);
}
