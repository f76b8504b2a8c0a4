/*
 * Static factories for the four request types, each returning a new Custom request for the given
 * url. Requests built here parse responses through CustomApiResult, and no state is shared between
 * them.
 */
package com.app.corebase.net;

public class HttpManager {

    public static CustomDeleteRequest delete(String url) {
        return new CustomDeleteRequest(url);
    }

    public static CustomGetRequest get(String url) {
        return new CustomGetRequest(url);
    }

    public static CustomPostRequest post(String url) {
        return new CustomPostRequest(url);
    }

    public static CustomPutRequest put(String url) {
        return new CustomPutRequest(url);
    }

}
