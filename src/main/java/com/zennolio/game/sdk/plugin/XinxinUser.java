/*
 * Loads the channel plugin named by the XINXIN_PLUGIN meta-data through reflection and forwards
 * login, logout and role reports to it. The loaded instance is cached and reloaded only when the
 * configured class name differs from the cached object's class.
 */
package com.zennolio.game.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

/**
 * 渠道用户插件的入口：AndroidManifest.xml的meta-data XINXIN_PLUGIN写插件类名，
 * 插件登录后把渠道用户id和token交给XXVerify.verify换回游戏会话，注销后调用XXSDK.onResult(8, ...)
 */
public class XinxinUser {

    public static final String PLUGIN_KEY = "XINXIN_PLUGIN";

    /** 渠道插件实现的接口 */
    public interface IUser {
        void login(Activity activity);

        void logout();

        void submitExtraData(XXUserExtraData data);
    }

    private static XinxinUser instance;
    private IUser mPlugin;

    public static XinxinUser getInstance() {
        if (instance == null) {
            instance = new XinxinUser();
        }
        return instance;
    }

    private IUser plugin() {
        // XxBaseInfo.gContext must already be set, as initSDK does.
        String name = XXHttpUtils.getStringFromMetaData(XxBaseInfo.gContext, PLUGIN_KEY);
        if (mPlugin == null || !mPlugin.getClass().getName().equals(name)) {
            try {
                // The plugin class needs a public no-argument constructor. On any failure the
                // error is logged and mPlugin keeps its earlier value, which may be null.
                mPlugin = (IUser) Class.forName(name).newInstance();
            } catch (Exception e) {
                Log.e("xinxin", "渠道插件加载失败: " + name, e);
            }
        }
        return mPlugin;
    }

    public void login(Activity activity) {
        plugin().login(activity);
    }

    public void logout() {
        plugin().logout();
    }

    public void submitExtraData(XXUserExtraData data) {
        plugin().submitExtraData(data);
    }
}
