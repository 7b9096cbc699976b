package org.pelvavo.driver.http;

import com.loopj.android.http.TextHttpResponseHandler;

/**
 * 文本回应处理 (UTF-8): onSuccess(int, Header[], String) / onFailure(int, Header[], String, Throwable)
 */
public abstract class AsyncHttpResponseHandler extends TextHttpResponseHandler {

    public AsyncHttpResponseHandler() {
        super("UTF-8");
    }
}
