/*
 * Application subclass that starts crash logging through BuglyUtil and stores the channel id read
 * from manifest metadata in XxBaseInfo.gChannelId. The other overrides only call through to the
 * parent.
 */
package com.zennolio.mobile.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.zennolio.game.sdk.XXApplication;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.mobile.util.BuglyUtil;

public class XinxinApplication extends XXApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        BuglyUtil.init(this);//错误日志系统

        // 从AndroidManifest.xml获取gChannelId
        String packageName = getPackageName();
        PackageManager pm = getPackageManager();
        // Prefixing "" turns the int read under XINXIN_CHANNELID into a String, so 1001 becomes
        // "1001".
        XxBaseInfo.gChannelId = "" + XXHttpUtils.getIntFromMetaData(packageName, pm, "XINXIN_CHANNELID");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
