package org.pelvavo.driver.service;

/**
 * Outcome contract for HttpService requests: bean or raw text on success, raw body on failure.
 */
public interface HttpCallbackIf {

    void onSucceed(Object responseBean);

    void onFailed(String responseBody);


}
