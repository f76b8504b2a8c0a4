/*
 * POST request that reads responses through the CustomApiResult envelope, in the same way as the
 * other request types. upJson also writes the JSON body to the log before sending it.
 */
package com.app.corebase.net;

import com.app.commonutil.Logger;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import unnamed.ApiCall;
import unnamed.ResponseCallback;
import unnamed.RequestTask;
import unnamed.ResultCallback;
import unnamed.TypeToken2;
import unnamed.PostRequest;

public class CustomPostRequest extends PostRequest {

    public CustomPostRequest(String url) {
        super(url);
    }

    @Override
    public <T> ApiCall<T> execute(Type type) {
        return super.execute(new TypeToken2<CustomApiResult<T>, T>(type) {
        });
    }

    /**
     * Takes a Gson JsonObject, logs its text between start and end markers, and then uploads the
     * same text as the request body.
     */
    public PostRequest upJson(JsonObject jsonObject) {
        // The logging sits in its own try block, so a failure while logging is only printed and
        // the body is still set.
        try {
            Logger.log("uploadJsonStr====start===");
            Logger.json(jsonObject.toString());
            Logger.log("uploadJsonStr====end====");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.upJson(jsonObject.toString());
    }

    @Override
    public <T> ApiCall<T> execute(Class<T> clazz) {
        return super.execute(new TypeToken2<CustomApiResult<T>, T>(clazz) {
        });
    }

    @Override
    public <T> RequestTask execute(final ResponseCallback<T> callback) {
        // Pairs the callback with the CustomApiResult envelope so it receives the unwrapped T.
        return super.execute(new ResultCallback<CustomApiResult<T>, T>(callback) {
        });
    }

}
