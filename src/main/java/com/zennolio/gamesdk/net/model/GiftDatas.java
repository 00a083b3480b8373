/*
 * Gson-mapped gift entry. GiftBagDialog removes entries whose had is 1 from its list, and after
 * "getcode" it shows the code of the returned entry in XxGetGiftCodeDialog.
 */
package com.zennolio.gamesdk.net.model;

/**
 * 礼包
 */
public class GiftDatas {

    private String id;
    private String name;
    private String content;
    private String e_date;
    /** 礼包码，领取后才有 */
    private String code;
    /** 1：已领取 */
    private int had;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getE_date() {
        return e_date;
    }

    public String getCode() {
        return code;
    }

    public int getHad() {
        return had;
    }
}
