/*
 * Small helpers: a network check that shows the player a toast when offline, and agent and site
 * ids read from manifest meta-data as decimal strings, which are "0" when absent.
 */
package com.zennolio.gamesdk.base;

import android.content.Context;

import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.net.net.NetworkCheck;
import com.zennolio.gamesdk.statistics.util.ToastUtils;

public class CommonFunctionUtils {

    /** 没有网络时提示玩家 */
    public static boolean isNetWorkAvailable(Context context) {
        if (NetworkCheck.isNetworkAvailable(context)) {
            return true;
        }
        // Returns false after the toast, so callers only need to stop.
        ToastUtils.toastShow(context, "网络不可用，请检查网络设置");
        return false;
    }

    public static String getAgentId(Context context) {
        return "" + XXHttpUtils.getIntFromMetaData(context, "XINXIN_AGENTID");
    }

    public static String getSiteId(Context context) {
        return "" + XXHttpUtils.getIntFromMetaData(context, "XINXIN_SITEID");
    }
}
