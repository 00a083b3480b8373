package com.zennolio.game.sdk.verify;

public class XXVerify {
    // 程序TAG
    private static final String TAG = "XXVerify";
    private static XxUser xxUser = null;
}
