package com.zennolio.mobile.eventbus;

/**
 * EventBus的事件实体
 */
public class ChangePasswordEvent {
}
