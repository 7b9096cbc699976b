/*
 * Parameter class whose one override calls the parent unchanged and is declared public.
 */
package org.pelvavo.driver.http;

/**
 * 请求参数 (基于android-async-http)
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

    /**
     * url编码后的参数串, 用于日志
     */
    @Override
    public String getParamString() {
        return super.getParamString();
    }
}
