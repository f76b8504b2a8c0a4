/*
 * Stand-in for com.zhouyou.http.EasyHttp of the EasyHttp library, which no registry here serves.
 * The setters are those MyApplication.initHttp calls, named as in the library (setRetryPolicy by
 * what it takes);
 * the getters serve the requests of package unnamed and ExceptionUtils (the tests also read and
 * change the base URL). Timeouts and interceptors go into the OkHttp 3 client the requests run on;
 * base URL, retries and exception logging are read by the requests and ExceptionUtils.
 */
package com.zhouyou.http;

import android.app.Application;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import unnamed.HttpRequest;
import unnamed.HttpResponseBody;
import unnamed.Interceptor;
import unnamed.RetryPolicy;

/**
 * Global HTTP settings: base URL, timeouts, retries, interceptors and exception logging. Every
 * setter returns the instance so the set-up reads as one chain.
 */
public final class EasyHttp {

    private static volatile EasyHttp singleton = new EasyHttp();

    private final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

    /** Built from the builder on first use; a later setter drops it so the next use rebuilds. */
    private OkHttpClient okHttpClient;

    private String baseUrl;

    private int retryCount;

    private RetryPolicy retryPolicy = new RetryPolicy();

    private String logTag = "EasyHttp";

    private boolean printException;

    private EasyHttp() {
    }

    /**
     * Starts a fresh configuration, so the chain that follows is the whole set-up (a new
     * application does not inherit the interceptors of an earlier one).
     */
    public static void init(Application app) {
        // The app argument is ignored here, unlike the library, whose init keeps the application
        // as the context later calls use.
        singleton = new EasyHttp();
    }

    public static EasyHttp getInstance() {
        return singleton;
    }

    /**
     * Debug switch: with isPrintException on, failures handed to ExceptionUtils are logged under
     * tag.
     */
    public EasyHttp debug(String tag, boolean isPrintException) {
        this.logTag = tag;
        this.printException = isPrintException;
        return this;
    }

    /** Base URL that request paths resolve against. */
    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /** Read timeout in milliseconds. */
    public synchronized EasyHttp setReadTimeOut(long readTimeOut) {
        okHttpClientBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        okHttpClient = null;
        return this;
    }

    /** Write timeout in milliseconds. */
    public synchronized EasyHttp setWriteTimeOut(long writeTimeout) {
        okHttpClientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        okHttpClient = null;
        return this;
    }

    /** Connect timeout in milliseconds. */
    public synchronized EasyHttp setConnectTimeout(long connectTimeout) {
        okHttpClientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        okHttpClient = null;
        return this;
    }

    /** How many times a failed request is tried again (the policy decides which failures). */
    public EasyHttp setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public EasyHttp setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /**
     * Adds an interceptor; interceptors run in the order they were added, on OkHttp's own
     * requests and responses.
     */
    public synchronized EasyHttp addInterceptor(final Interceptor interceptor) {
        okHttpClientBuilder.addInterceptor(chain -> interceptor.intercept(new Interceptor.InterceptorChain() {
            @Override
            public HttpRequest request() {
                return new HttpRequest(chain.request());
            }

            @Override
            public HttpResponseBody proceed(HttpRequest request) throws IOException {
                return new HttpResponseBody(chain.proceed(request.okRequest()));
            }
        }).okResponse());
        okHttpClient = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = okHttpClientBuilder.build();
        }
        return okHttpClient;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public String getLogTag() {
        return logTag;
    }

    public boolean isPrintException() {
        return printException;
    }
}
