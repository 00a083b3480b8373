/*
 * Wraps the decoded login_config response; the red dot flag is read through getData, then
 * getRed_tip.
 */
package com.zennolio.gamesdk.net.model;

/**
 * login_config接口返回
 */
public class LoginConfigBean {

    /**
     * Null until decoding fills it, so check getData before calling getRed_tip.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 1：有未读公告或未领取礼包，显示红点 */
        private int red_tip;

        public int getRed_tip() {
            return red_tip;
        }
    }
}
