/*
 * Stand-in for a third-party channel's sign-in SDK, used only where the manifest's XINXIN_PLUGIN
 * meta-data names this class. It signs a channel user in at once, with a token signed by the key
 * that it shares with the game's server (channel.key in stubs/server-data.properties), hands them to
 * XXVerify, signs out, and takes role data.
 */
package com.zennolio.stubs;

import android.app.Activity;
import android.util.Log;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.plugin.XinxinUser;
import com.zennolio.game.sdk.verify.XXVerify;
import com.zennolio.gamesdk.net.utilss.MD5;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ChannelUser implements XinxinUser.IUser {

    private static int sNextUser = 1;

    @Override
    public void login(Activity activity) {
        String userId = "channel" + sNextUser++;
        Log.i("channel", "login " + userId);
        Properties data = new Properties();
        try (InputStream in = new FileInputStream("stubs/server-data.properties")) {
            data.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("no channel key", e);
        }
        XXVerify.verify(userId, MD5.getMD5String(userId + data.getProperty("channel.key")));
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
