/*
 * Sign interceptor whose dynamic step returns the given map unchanged, adding no parameters of its
 * own.
 */
package com.app.corebase.net;

import java.util.TreeMap;

import unnamed.SignInterceptor;

public class CustomSignInterceptor extends SignInterceptor<CustomSignInterceptor> {

    @Override
    public TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMaps) {
        return dynamicMaps;
    }

}
