/*
 * Gson target for responses whose data is a single string, such as an order number or contact
 * text; fields are filled by reflection, so there are only getters.
 */
package com.zennolio.gamesdk.net.model;

/**
 * 通用返回：msg为提示，data为单个字符串结果（如订单号、客服信息）
 */
public class BaseData {

    private String msg;
    private String data;

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
