/*
 * PUT request that reads responses through the CustomApiResult envelope. Each execute overload
 * wraps the caller's Type, Class or callback with CustomApiResult<T> as the outer type and T as
 * the payload, then hands it to the parent.
 */
package com.app.corebase.net;

import java.lang.reflect.Type;

import unnamed.ApiCall;
import unnamed.ResponseCallback;
import unnamed.RequestTask;
import unnamed.ResultCallback;
import unnamed.TypeToken2;
import unnamed.PutRequest;

public class CustomPutRequest extends PutRequest {

    public CustomPutRequest(String url) {
        super(url);
    }

    @Override
    public <T> ApiCall<T> execute(Type type) {
        // The empty braces create an anonymous subclass, so the generic arguments survive erasure.
        return super.execute(new TypeToken2<CustomApiResult<T>, T>(type) {
        });
    }

    @Override
    public <T> ApiCall<T> execute(Class<T> clazz) {
        return super.execute(new TypeToken2<CustomApiResult<T>, T>(clazz) {
        });
    }

    @Override
    public <T> RequestTask execute(final ResponseCallback<T> callback) {
        return super.execute(new ResultCallback<CustomApiResult<T>, T>(callback) {
        });
    }
}
