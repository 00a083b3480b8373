/*
 * Turns a response body into onNext or onError on the calling thread. A body that is not JSON
 * becomes NETWORK_ERROR with a parse message. A code of 1 maps the whole object onto T, and any
 * other code goes to onError with the server's msg or a default text.
 */
package com.zennolio.gamesdk.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 请求回调：code为1时把返回解析成T交给onNext，否则交给onError；都在主线程调用
 */
public abstract class Callback<T> {

    /** 网络失败时的错误码 */
    public static final int NETWORK_ERROR = -1;

    private final Class<T> mClass;

    public Callback(Class<T> clazz) {
        mClass = clazz;
    }

    protected abstract void onNext(T data);

    protected abstract void onError(int code, String error);

    void onResponse(String body) {
        JsonObject json;
        try {
            json = new Gson().fromJson(body, JsonObject.class);
        } catch (RuntimeException e) {
            onError(NETWORK_ERROR, "数据解析失败");
            return;
        }
        // A missing code counts as 0, so {"msg":"x"} leads to onError(0, "x").
        int code = json.has("code") ? json.get("code").getAsInt() : 0;
        if (code == 1) {
            // The whole top-level object is mapped, so T's fields mirror keys such as msg and
            // data.
            onNext(new Gson().fromJson(json, mClass));
        } else {
            onError(code, json.has("msg") ? json.get("msg").getAsString() : "未知错误");
        }
    }
}
