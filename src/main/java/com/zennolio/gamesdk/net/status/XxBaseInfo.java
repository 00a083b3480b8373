/*
 * Keeps process-wide SDK state in public static fields that other classes read directly, for
 * example gContext in XxUtils.addRInfo and gAppId in the game URL signature.
 */
package com.zennolio.gamesdk.net.status;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.zennolio.gamesdk.net.model.LoginReturn;

/**
 * SDK运行时的全局信息
 */
public class XxBaseInfo {

    /** 游戏的Activity，initSDK时设置 */
    public static Context gContext;
    /**
     * Empty until setup assigns it; every signed game URL includes it.
     */
    public static String gAppId = "";
    public static String gChannelId = "";
    /** 最近一次登录的返回，登录前为空对象 */
    public static LoginReturn gSessionObj = new LoginReturn();
    public static String gVersion = "v38.2.2";
    /**
     * Defaults to orientation driven by the sensor.
     */
    public static int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
}
