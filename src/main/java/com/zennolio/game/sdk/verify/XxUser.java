/*
 * An immutable login result that pairs a user id with a token. XxLoginControl builds it from the
 * server answer, and XXSDK keeps it until logout.
 */
package com.zennolio.game.sdk.verify;

/**
 * 登录成功后的用户：用户id和会话token
 */
public class XxUser {

    private final String userID;
    private final String token;

    public XxUser(String userID, String token) {
        this.userID = userID;
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }
}
