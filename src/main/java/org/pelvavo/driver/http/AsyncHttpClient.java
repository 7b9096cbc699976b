package org.pelvavo.driver.http;

/**
 * 异步http客户端 (基于android-async-http)
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
