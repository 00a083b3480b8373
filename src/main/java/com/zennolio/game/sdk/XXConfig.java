/*
 * Copies the app id and channel id from the manifest meta-data into XxBaseInfo as decimal strings;
 * missing meta-data or a missing key gives "0".
 */
package com.zennolio.game.sdk;

import android.app.Activity;

import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

/**
 * 把AndroidManifest.xml中的游戏配置读入XxBaseInfo
 */
public class XXConfig {

    public static void setAppInfo(Activity activity) {
        XxBaseInfo.gAppId = "" + XXHttpUtils.getIntFromMetaData(activity, "XINXIN_APPID");
        XxBaseInfo.gChannelId = "" + XXHttpUtils.getIntFromMetaData(activity, "XINXIN_CHANNELID");
    }
}
