/*
 * Maps the server's response envelope onto ApiResult. The code comes from "status", the message
 * from "message" or its alternate key, and isOk holds only when status is 1.
 */
package com.app.corebase.net;

import com.google.gson.annotations.SerializedName;
import com.zhouyou.http.model.ApiResult;

public class CustomApiResult<T> extends ApiResult<T> {

    public static final int OK = 1;

    private int status;

    /**
     * Gson fills this from "message", or from "messge" when the response uses that key.
     */
    @SerializedName(value = "message", alternate = {"messge"})
    private String message;

    @Override
    public int getCode() {
        return status;
    }

    @Override
    public String getMsg() {
        return message;
    }

    @Override
    public boolean isOk() {
        return status == OK;
    }

    @Override
    public void setCode(int code) {
        this.status = code;
    }

    @Override
    public void setMsg(String msg) {
        this.message = msg;
    }

}
