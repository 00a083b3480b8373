/*
 * Holds the session a login response decodes into: user id, name, token, real-name status and the
 * real-name switches in Sm_s.
 */
package com.zennolio.gamesdk.net.model;

/**
 * 登录接口返回
 */
public class LoginReturn {

    private String uid;
    private String uname;
    private String token;
    /** 实名状态，"1"为已实名 */
    private String fcm = "0";
    /**
     * Null until decoding fills it, so check getSm_s before reading getYs_0001.
     */
    private Sm_s sm_s;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getToken() {
        return token;
    }

    public String getFcm() {
        return fcm;
    }

    /**
     * The only setter, so fcm is the one field callers can change after decoding; it stays "0"
     * until a response or this setter replaces it.
     */
    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    public Sm_s getSm_s() {
        return sm_s;
    }

    /** 实名开关 */
    public static class Sm_s {
        /** 1：支付前需要实名 */
        private int ys_0001;

        public int getYs_0001() {
            return ys_0001;
        }
    }
}
