/*
 * GET request that reads responses through the CustomApiResult envelope. Each execute overload
 * pairs CustomApiResult<T> with the caller's Type, Class or callback. executeList adds list
 * parsing for a given element class.
 */
package com.app.corebase.net;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.ApiCall;
import unnamed.ResponseCallback;
import unnamed.RequestTask;
import unnamed.ResultCallback;
import unnamed.TypeToken2;
import unnamed.GetRequest;

public class CustomGetRequest extends GetRequest {

    public CustomGetRequest(String url) {
        super(url);
    }

    @Override
    public <T> ApiCall<T> execute(Type type) {
        return super.execute(new TypeToken2<CustomApiResult<T>, T>(type) {
        });
    }

    /**
     * Parses a list of clazz; the element class is passed on, as a list's own class loses it.
     */
    public <T> ApiCall<List<T>> executeList(Class<T> clazz) {
        // getParameterized builds the full List<clazz> type, so User.class becomes List<User>, and
        // that type is paired with CustomApiResult<List<User>>.
        return execute(new TypeToken2<CustomApiResult<List<T>>, List<T>>(TypeToken.getParameterized(List.class, clazz).getType()) {
        });
    }

    @Override
    public <T> ApiCall<T> execute(Class<T> clazz) {
        // Same wrapping as execute(Type), for a plain class such as User.class.
        return super.execute(new TypeToken2<CustomApiResult<T>, T>(clazz) {
        });
    }

    @Override
    public <T> RequestTask execute(final ResponseCallback<T> callback) {
        return super.execute(new ResultCallback<CustomApiResult<T>, T>(callback) {
        });
    }

}
