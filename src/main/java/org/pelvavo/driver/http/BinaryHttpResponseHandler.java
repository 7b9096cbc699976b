package org.pelvavo.driver.http;

/**
 * 二进制回应处理 (基于android-async-http)
 */
public abstract class BinaryHttpResponseHandler extends com.loopj.android.http.BinaryHttpResponseHandler {
}
