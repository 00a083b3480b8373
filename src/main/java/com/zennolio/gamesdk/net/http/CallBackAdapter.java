/*
 * Callback base whose onError toasts the error text with the global context; subclasses implement
 * only onNext, so a failure shows the message and nothing else happens.
 */
package com.zennolio.gamesdk.net.http;

import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;

/**
 * 出错时提示服务器返回的信息
 */
public abstract class CallBackAdapter<T> extends Callback<T> {

    public CallBackAdapter(Class<T> clazz) {
        super(clazz);
    }

    @Override
    protected void onError(int code, String error) {
        ToastUtils.toastShow(XxBaseInfo.gContext, error);
    }
}
