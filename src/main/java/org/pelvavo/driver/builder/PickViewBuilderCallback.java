/*
 * Receives the list item the user confirmed in a picker.
 */
package org.pelvavo.driver.builder;

public interface PickViewBuilderCallback {
    void onConfirm(Object currObject);
}
