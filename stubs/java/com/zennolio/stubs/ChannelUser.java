/*
 * Stand-in for a third-party channel's sign-in SDK, used only where the manifest's XINXIN_PLUGIN
 * meta-data names this class. It signs a channel user in at once, signs out, and takes role data.
 */
package com.zennolio.stubs;

import android.app.Activity;
import android.util.Log;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.plugin.XinxinUser;
import com.zennolio.game.sdk.verify.XxUser;

import java.util.UUID;

public class ChannelUser implements XinxinUser.IUser {

    private static int sNextUser = 1;

    @Override
    public void login(Activity activity) {
        String userId = "channel" + sNextUser++;
        Log.i("channel", "login " + userId);
        XXSDK.getInstance().onLoginResult(new XxUser(userId, UUID.randomUUID().toString()));
    }

    @Override
    public void logout() {
        Log.i("channel", "logout");
        XXSDK.getInstance().onResult(8, "channel logout");
    }

    @Override
    public void submitExtraData(XXUserExtraData data) {
        Log.i("channel", "role data " + data.getDataType() + " " + data.getServerID() + " " + data.getRoleID()
                + " " + data.getRoleName() + " " + data.getRoleLevel());
    }
}
