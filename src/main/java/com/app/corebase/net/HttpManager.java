package com.app.corebase.net;

/**
 * Factory for the Custom* requests, so every call site gets envelope-aware parsing. Each call
 * builds a new request.
 */
public class HttpManager {

    public static CustomDeleteRequest delete(String url) {
        CustomDeleteRequest request = new CustomDeleteRequest(url);
        return request;
    }

    public static CustomGetRequest get(String url) {
        CustomGetRequest request = new CustomGetRequest(url);
        return request;
    }

    public static CustomPostRequest post(String url) {
        CustomPostRequest request = new CustomPostRequest(url);
        return request;
    }

    public static CustomPutRequest put(String url) {
        CustomPutRequest request = new CustomPutRequest(url);
        return request;
    }

}
