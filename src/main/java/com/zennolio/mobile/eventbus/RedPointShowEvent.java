/*
 * Event holding the red dot state: "1" shows the float ball's red dot, anything else hides it.
 */
package com.zennolio.mobile.eventbus;

public class RedPointShowEvent {

    private String mMsg;

    public RedPointShowEvent(String msg) {
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
