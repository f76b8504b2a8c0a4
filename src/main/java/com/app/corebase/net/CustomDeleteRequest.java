/*
 * DELETE request that reads responses through the CustomApiResult envelope. Each execute overload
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
import unnamed.DeleteRequest;

public class CustomDeleteRequest extends DeleteRequest {

    public CustomDeleteRequest(String url) {
        super(url);
    }

    @Override
    public <T> ApiCall<T> execute(Type type) {
        // The empty braces make an anonymous subclass, which keeps the generic arguments readable
        // by reflection at runtime.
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
