/*
 * Holds the server URLs and one shared HTTP client that every get and post overload forwards to.
 * The base addresses are fixed when the class loads, from the server.host system property. The
 * static block sets the client timeout before any request can run. The three-argument
 * AsyncHttpResponseHandler post also logs the URL and parameters when MyApp.isDebugMode is set.
 */
package org.pelvavo.driver.http;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.pelvavo.driver.MyApp;

public class HttpUtil {
	
	// 服务器地址: 系统属性 server.host (host[:port]), 默认为代码给出的地址
	public static final String HOST = System.getProperty("server.host", "203.0.113.8");
	public static final String BASE_URL = "http://" + HOST + "/";
	public static final String BASE_DOMAIN = BASE_URL + "cjpc/";
	public static final String BASE_IMAGE = BASE_URL + "images/";
	
    public static Gson gson = new Gson();

    /**
     * One client instance serves all requests, so the timeout below applies to every call.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(5 * 1000);
    }

    public static void get(String urlString, AsyncHttpResponseHandler aHandler) {
        client.get(urlString, aHandler);
    }

    public static void get(String urlString, RequestParams params, AsyncHttpResponseHandler aHandler) {
        client.get(urlString, params, aHandler);
    }

    public static void get(String urlString, JsonHttpResponseHandler jHandler) {
        client.get(urlString, jHandler);
    }

    public static void get(String urlString, RequestParams params, JsonHttpResponseHandler jHandler) {
        client.get(urlString, params, jHandler);
    }

    public static void get(String urlString, BinaryHttpResponseHandler bHandler) {
        client.get(urlString, bHandler);
    }



    public static void post(String urlString, RequestParams params, AsyncHttpResponseHandler aHandler) {
        if(MyApp.isDebugMode) {
            Logger.d("请求URL: " + urlString);
            Logger.d("请求参数: " + params.getParamString());
        }
        client.post(urlString, params, aHandler);
    }
    public static void post(String urlString, RequestParams params, AsyncHttpResponseHandler aHandler, boolean txtRawBody) {
        client.post(urlString, params, aHandler);
    }

    public static void post(String urlString, RequestParams params, JsonHttpResponseHandler jHandler) {
        client.post(urlString, params, jHandler);
    }

    public static AsyncHttpClient getClient() {
        return client;
    }
}
