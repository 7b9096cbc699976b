package org.pelvavo.driver.http;

/**
 * json回应处理 (基于android-async-http)
 */
public class JsonHttpResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
}
