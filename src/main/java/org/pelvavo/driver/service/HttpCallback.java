package org.pelvavo.driver.service;

/**
 * Callback base with no-op defaults, so subclasses override only the outcomes they need.
 */
public abstract class HttpCallback implements HttpCallbackIf {

    public void onSucceed(Object responseBean){}

    public void onFailed(String responseBody){}


}
