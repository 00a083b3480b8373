/*
 * Wraps a decoded gift list response; getData returns the list, or null if nothing filled it.
 */
package com.zennolio.gamesdk.net.model;

import java.util.List;

/**
 * gamecode、getcode接口返回的礼包列表
 */
public class GiftFragmentJBean {

    private List<GiftDatas> data;

    public List<GiftDatas> getData() {
        return data;
    }
}
