/*
 * A plain Serializable holder that the game fills through its setters and hands to the pay flow.
 * Every field stays null, or 0 for price, until it is set.
 */
package com.zennolio.game.sdk;

import java.io.Serializable;

/**
 * 支付参数：支付框显示的商品和价格，以及下单时发给服务器的字段
 */
public class XXPayParams implements Serializable {

    private String productId;
    private String productName;
    /** 价格，单位：分 */
    private int price;
    /** 游戏方订单号 */
    private String orderID;
    /** 透传参数 */
    private String extension;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPrice() {
        return price;
    }

    /**
     * No range check is made, so a zero or negative price is stored as given. Because the unit is
     * fen, 100 stands for one yuan.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
