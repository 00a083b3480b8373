/*
 * Builds the game page URL from XINXIN_GAME_URL and the logged-in user, signed so the server can
 * check it.
 */
package com.zennolio.mobile.webview;

import android.net.Uri;

import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.net.utilss.MD5;

public class Util {

    /**
     * Builds XINXIN_GAME_URL with appid, uid, token, time and sign added; sign is the MD5 of
     * appid, uid, token and time joined with no separators.
     */
    public static String getUrl(XxUser user) {
        // Seconds since the epoch by integer division, for example 12345678 ms gives "12345"; the
        // same value goes into both the query and the signature.
        String time = "" + System.currentTimeMillis() / 1000L;
        // Needs gContext and gAppId set before the call, because both the metadata lookup and the
        // signature read them.
        return Uri.parse(XXHttpUtils.getStringFromMetaData(XxBaseInfo.gContext, "XINXIN_GAME_URL")).buildUpon()
                .appendQueryParameter("appid", XxBaseInfo.gAppId)
                .appendQueryParameter("uid", user.getUserID())
                .appendQueryParameter("token", user.getToken())
                .appendQueryParameter("time", time)
                .appendQueryParameter("sign", MD5.getMD5String(XxBaseInfo.gAppId + user.getUserID() + user.getToken() + time))
                .toString();
    }
}
