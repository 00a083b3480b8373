/*
 * Event holding one int position, which is fixed when it is constructed.
 */
package com.zennolio.mobile.eventbus;

/**
 * 自定义的事件实体
 */
public class EventInt {

    private int position;

    public EventInt(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
