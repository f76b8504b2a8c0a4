/*
 * Stand-in for com.zhouyou.http.model.HttpHeaders of the EasyHttp library, which no registry here
 * serves. Only what the app uses: the public headersMap read by CustomHeadersInterceptor.
 */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/**
 * Header names and values, in the order they were added.
 */
public class HttpHeaders {

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
}
