/*
 * Stand-in for com.zhouyou.http.model.HttpParams of the EasyHttp library, which no registry here
 * serves. Holds the key/value parameters of a request (CommonParams extends it; the requests in
 * package unnamed keep their params in one).
 */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/**
 * Request parameters, in the order they were put; a key put again replaces its value.
 */
public class HttpParams {

    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
