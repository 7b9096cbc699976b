package org.pelvavo.driver.http;

public interface JsonValueInterface {
    /**
     * @return the escaped JSON value of this object as bytes
     */
    byte[] getEscapedJsonValue();
}
