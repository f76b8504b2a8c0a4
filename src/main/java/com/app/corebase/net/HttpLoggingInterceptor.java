package com.app.corebase.net;

import com.app.commonutil.Logger;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import unnamed.HttpRequest;
import unnamed.HttpResponseBody;
import unnamed.Interceptor;

/**
 * Logs each request (method, URL, headers) and its response (status, time taken, body) through
 * Logger. When constructed with false it only passes the request on.
 */
public class HttpLoggingInterceptor implements Interceptor {

    private boolean logEnable;

    public HttpLoggingInterceptor(boolean logEnable) {
        this.logEnable = logEnable;
    }

    @Override
    public HttpResponseBody intercept(Interceptor.InterceptorChain chain) throws IOException {
        HttpRequest request = chain.request();
        if (!logEnable) {
            return chain.proceed(request);
        }
        Request okRequest = request.okRequest();
        Logger.log("--> " + okRequest.method() + " " + okRequest.url() + "\n" + okRequest.headers());
        // Timing covers only proceed, that is the rest of the chain and the network, and not the
        // logging.
        long start = System.nanoTime();
        HttpResponseBody response = chain.proceed(request);
        // peekBody(Long.MAX_VALUE) copies the whole body into memory for the log, so a large
        // response is held twice.
        Response okResponse = response.okResponse();
        // Nanoseconds to milliseconds, e.g. 250000000 ns gives 250 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        // peekBody leaves the body unread for the caller.
        Logger.log("<-- " + okResponse.code() + " " + okRequest.url() + " (" + tookMs + "ms)\n"
                + okResponse.peekBody(Long.MAX_VALUE).string());
        return response;
    }
}
