/*
 * Public entry point the game calls, held as a lazily created singleton. Most methods forward
 * straight to XxConnectSDK, so initialization, login, payment, binding and every Activity
 * lifecycle hook reach the channel layer through one object. Account name, session id and uid are
 * read through XxControlCenter, which depends on the global session set at login. Role data is
 * handled here: for non-Xinxin channels it is first handed to XinxinUser, then only data types 1
 * to 5 are posted to a reporting endpoint; other values are just logged.
 */
package com.zennolio.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.XxSDKCallBack;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.game.sdk.plugin.XinxinUser;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.callback.AuthenticationCallBack;
import com.zennolio.gamesdk.callback.BindPhoneCallBack;
import com.zennolio.gamesdk.fragmentdialog.XxExitDiglogFragment;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.net.utilss.MD5;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.submitdata.SubmitData;
import com.zennolio.gamesdk.utils.SystemUtil;
import com.zennolio.logreport.LogReportUtils;

/**
 * SDK对外接口类
 *
 */
public class XxAPI {

    /**
     * Created on the first getInstance call, with no synchronization, so the first call should
     * come from one thread.
     */
    private static XxAPI mInstance;

    /**
     * Values accepted by setScreenOrientation; XxControlCenter maps them to ActivityInfo sensor
     * orientations.
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
    public static final int SCREEN_ORIENTATION_AUTO = 2;
    private final String mVersion;

    private XxAPI() {
        mVersion = "v38.2.2";
    }

    public static XxAPI getInstance() {

        if (mInstance == null) {
            mInstance = new XxAPI();
        }
        return mInstance;
    }

    /**
     * 初始化
     */
    public void initSDK(Activity activity, Bundle b, XxSDKCallBack gamesdkListener) {
        XxConnectSDK.getInstance().initSDK(activity, b, gamesdkListener);
    }

    /**
     * 调用登录方法、弹出登录框
     */
    public void login(Activity activity) {
        // Without a network connection the call returns silently, and no login result is
        // delivered.
        if (!CommonFunctionUtils.isNetWorkAvailable(activity)) {
            return;
        }
        XxConnectSDK.getInstance().sdkLogin(activity);
    }

    /**
     * 注销，切换账号时调用
     *
     * @param activity
     */
    public void logout(Activity activity) {
        XxConnectSDK.getInstance().sdkLogout(activity);
    }

    /**
     * 调用退出方法
     */
    public void exit(Activity activity, XxExitDiglogFragment.XxExitListener exitListener) {
        // This overload shows the exit confirmation dialog itself and hands the outcome to the
        // given listener, whereas the one-argument overload delegates exit to the channel layer.
        XxExitDiglogFragment exitDialog = new XxExitDiglogFragment(exitListener);
        exitDialog.show(activity.getFragmentManager(), "退出确认");
    }

    public void exit(Activity activity) {
        XxConnectSDK.getInstance().sdkExit(activity);
    }

    /**
     * 强制实名认证
     */
    public void forceVerify(Activity activity, AuthenticationCallBack callback) {
        XxConnectSDK.getInstance().sdkForceVerify(activity, callback);
    }

    /**
     * 绑定手机
     *
     * @param activity
     */
    public void bindPhone(Activity activity, BindPhoneCallBack callback) {
        XxConnectSDK.getInstance().sdkBindPhone(activity, callback);
    }

    /**
     * 提交角色信息
     *
     * @param activity
     * @param data
     */
    public void submitExtendData(Activity activity, XXUserExtraData data) {

        // Non-Xinxin channels also get the data through XinxinUser, whatever its data type, before
        // the range check below.
        if (!XxConnectSDK.getInstance().isXinxin()) {
            XinxinUser.getInstance().submitExtraData(data);
        }

        // Only types 1 through 5 are reported; for example, 0 or 6 skips the request and only logs
        // an error.
        if (data.getDataType() > 0 && data.getDataType() <= 5) {
            // Seconds since the epoch, used both as the time field and inside the signature.
            long unixTime = System.currentTimeMillis() / 1000L;
            String imei = "";
            // If the device parameters cannot be read, the request still goes out with an empty
            // imei.
            try {
                imei = Util.getDeviceParams(XxBaseInfo.gContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            XxHttpUtils.getInstance().post()
                    .url("https://poster.sdk.example/face/andUserInfo.php")
                    .addParams("appid", XxBaseInfo.gAppId)
                    .addParams("mtype", XxBaseInfo.gChannelId)
                    .addParams("agent_id", CommonFunctionUtils.getAgentId(XxBaseInfo.gContext))
                    .addParams("site_id", CommonFunctionUtils.getSiteId(XxBaseInfo.gContext))
                    .addParams("userid", XXSDK.getInstance().getUser() == null ? "nologin" : "" + XXSDK.getInstance().getUser().getUserID())
                    .addParams("dataType", "" + data.getDataType())
                    .addParams("serverID", data.getServerID())
                    .addParams("serverName", data.getServerName())
                    .addParams("roleID", data.getRoleID())
                    .addParams("roleName", data.getRoleName())
                    .addParams("roleLevel", data.getRoleLevel())
                    .addParams("moneyNum", data.getMoneyNum())
                    .addParams("time", "" + unixTime)
                    .addParams("sign", MD5.getMD5String(XxBaseInfo.gAppId + getUid() + getSessionId(activity) + unixTime))
                    .addParams("imei", imei)
                    .addParams("model", SystemUtil.getSystemModel())
                    .build()
                    .execute();
            // The local report is made right after the request is queued, not after it completes.
            LogReportUtils.getDefault().onSubmitExtendDataReport(data);
        } else {
            Log.e("xinxin", "error datatype:" + data.getDataType() + "!上报数据datatype不能大于5也不能小于0");
        }

    }

    /**
     * 支付
     *
     * @param activity
     * @param payParams
     */
    public void pay(Activity activity, XXPayParams payParams) {
        XxConnectSDK.getInstance().sdkPay(activity, payParams);
    }

    /**
     * 获取账号名字
     *
     * @param
     * @return
     */
    public String getAccountName(Context context) {
        // Reads the uname of the global session object, so a login must already have set it.
        return XxControlCenter.getInstance().getAccount(context);
    }

    /**
     * 设置横屏还是竖屏
     *
     * @param screenOrientation
     */
    public void setScreenOrientation(int screenOrientation) {
        // Only records the orientation globally; no Activity is rotated here.
        XxControlCenter.getInstance().setScreenOrientation(screenOrientation);
    }

    /**
     * 获取sessionid
     *
     * @param context
     * @return 获取sessionid
     */
    public String getSessionId(Context context) {
        return XxControlCenter.getInstance().getSessionId(context);
    }

    public String getUid() {
        return XxControlCenter.getInstance().getUserID();
    }

    public void printVersion() {
        Log.i("version", mVersion);
    }
    
    
    //*------------------------------------------------------------------------------------------------
    //* 以下自动屏蔽非渠道56及122的生命周期方法
    private boolean mIsMoreAct = false;

    /**
     * Reads the XINXIN_CHANNELID meta-data and sets mIsMoreAct to true only for channel 56 or 122.
     * onLauncherNewIntent and onLauncherResume test this flag.
     */
    public void onLauncherCreate(Activity launcherActivity) {

        if (XXHttpUtils.getIntFromMetaData(launcherActivity, "XINXIN_CHANNELID") == 56 || XXHttpUtils.getIntFromMetaData(launcherActivity, "XINXIN_CHANNELID") == 122) {
            mIsMoreAct = true;
        } else {
            mIsMoreAct = false;
        }

        if (mIsMoreAct) {

        }
    }

    public void onLauncherNewIntent(Intent intent) {
        if (mIsMoreAct) {

        }
    }

    public void onLauncherResume(Activity launcherActivity) {
        if (mIsMoreAct) {
        }
    }
    //*------------------------------------------------------------------------------------------------


    /**
     * 以下为生命周期回调，请在游戏的对应生命周期方法中调用
     */

    public void onStart() {
        XxConnectSDK.getInstance().onStart();
    }

    public void onCreate(Activity activity) {
        XxConnectSDK.getInstance().onCreate(activity);
    }

    public void onPause(Activity activity) {
        XxConnectSDK.getInstance().onPause(activity);
        
    }
    
    /**
     * Convenience overload that passes a null Activity on to the channel layer's onPause.
     */
    public void onPause()
    {
        onPause(null);
    }

    public void onResume(Activity activity) {
        XxConnectSDK.getInstance().onResume(activity);
    }

    /**
     * Same as onResume(Activity), with a null Activity.
     */
    public void onResume() {
        onResume(null);
    }

    public void onNewIntent(Intent intent) {
        XxConnectSDK.getInstance().onNewIntent(intent);
    }

    public void onStop() {
        XxConnectSDK.getInstance().onStop();
    }

    public void onDestroy() {
        XxConnectSDK.getInstance().onDestroy();
    }

    public void onRestart() {
        XxConnectSDK.getInstance().onRestart();
    }

    public void onConfigurationChanged(Configuration configuration) {
        XxConnectSDK.getInstance().onConfigurationChanged(configuration);
    }

    public void onSaveInstanceState(Bundle outState) {
        XxConnectSDK.getInstance().onSaveInstanceState(outState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        XxConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        XxConnectSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        XxConnectSDK.getInstance().onWindowFocusChanged(hasFocus);
    }
    
    //上报数据方法
    public void submitData(String dataType, String serverID, String serverName, String reserved, String roleID,
            String roleName, String roleLevel, String moneyNum)
    {
        // If dataType is not a number, type stays 0, so the range check below rejects it; the
        // non-Xinxin branch still receives type 0.
        int type = 0;
        try{
            type = Integer.valueOf(dataType);
        }catch(NumberFormatException ex){
            ex.printStackTrace();
        }
        if (!XxConnectSDK.getInstance().isXinxin()) {
            XXUserExtraData data = new XXUserExtraData();
            data.setDataType(type);
            data.setServerID(serverID);
            data.setServerName(serverName);
            data.setRoleID(roleID);
            data.setRoleName(roleName);
            data.setRoleLevel(roleLevel);
            data.setMoneyNum(moneyNum);
            XinxinUser.getInstance().submitExtraData(data);
        }

        // The original string dataType is forwarded, not the parsed int, so "3" is sent as "3".
        if (type > 0 && type <= 5) {
            SubmitData.submit(dataType,serverID,serverName,reserved,roleID,roleName,roleLevel,moneyNum);
        } else {
            Log.e("xinxin", "上报数据datatype不能大于5也不能小于0");
        }
    }

}
