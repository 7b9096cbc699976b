/*
 * Checked IOException subtype that carries nothing beyond its detail message.
 */
package org.pelvavo.driver.http;

import java.io.IOException;

public class Base64DataException extends IOException {

    public Base64DataException(String detailMessage) {
        super(detailMessage);
    }
}
