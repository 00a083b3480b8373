/*
 * Event holding one message string, which is fixed when it is constructed.
 */
package com.zennolio.mobile.eventbus;

/**
 * 携带消息的事件实体
 */
public class XxGetEventNotify {

    private String mMsg;

    public XxGetEventNotify(String msg) {
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
