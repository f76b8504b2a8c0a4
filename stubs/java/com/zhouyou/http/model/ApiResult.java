/*
 * Stand-in for com.zhouyou.http.model.ApiResult of the EasyHttp library, which no registry here
 * serves. Written from the app's callers (CustomApiResult overrides it); Gson fills it.
 */
package com.zhouyou.http.model;

/**
 * The response envelope: a code, a message and the payload "data". The library's own rule is
 * that code 0 means success; subclasses such as CustomApiResult map their own fields instead.
 */
public class ApiResult<T> {

    private int code;

    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 0;
    }
}
