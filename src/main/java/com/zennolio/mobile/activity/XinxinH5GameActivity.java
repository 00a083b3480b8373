/*
 * Hosts the H5 game in a web view and keeps a ready page in front of it until the player has
 * logged in through the SDK. onCreate inflates one of two layouts, wires the ready page and the
 * web view's load callback, then calls initSDK. That registers the SDK callbacks: a finished init
 * starts login, and a successful login builds the game URL from the user and loads it. When the
 * page finishes loading, the ready page gives way to the web view, and a logout reverses this and
 * starts login again. All lifecycle events are passed on to the XxAPI singleton, and pause and
 * resume also go to the web view.
 */
package com.zennolio.mobile.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zennolio.game.sdk.XXConfig;
import com.zennolio.game.sdk.XxSDKCallBack;
import com.zennolio.game.sdk.verify.XxUser;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import com.zennolio.h5.game.R;
import com.zennolio.mobile.handler.WebviewSelectHandler;
import com.zennolio.mobile.util.ScreenUtil;
import com.zennolio.mobile.webview.H5CacheWebview;
import com.zennolio.mobile.webview.H5X5CacheWebview;
import com.zennolio.mobile.webview.Util;
import com.zennolio.mobile.webview.inter.IWebview;
import com.zennolio.mobile.webview.inter.WebViewLoadProcess;

public class XinxinH5GameActivity extends XinxinH5BaseActivity {
    /**
     * Assigned only in setContentView(), as either the X5 or the plain cache web view, and used
     * through IWebview so the rest of the class works with either one.
     */
    private IWebview mWebView;

    /**
     * Stays visible until the game page reports load finished, and shows again after logout;
     * tapping it retries login.
     */
    private RelativeLayout mReadyPage;

    /**
     * True from a successful login until a logout; it keeps a tap on the ready page from starting
     * a second login while one is active.
     */
    private boolean mHasLogin = false;

    private Bundle mSavedInstanceState;
    private RelativeLayout rlWeb;
    private XxLoadingDialog twLoadingDialog ;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);

        // Portrait is locked only when ScreenUtil reports screen change as not open; otherwise
        // rotation is allowed and onConfigurationChanged swaps the backgrounds.
        if(!ScreenUtil.isScreenChangeOpen(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // Must run before any use of mWebView, because this is where it is assigned; without it
        // the setCallback call below would throw a NullPointerException.
        setContentView();
        XXConfig.setAppInfo(XinxinH5GameActivity.this);

        mReadyPage = findViewById(R.id.tw_homepage_readypage);

        mReadyPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHasLogin){
                    XxAPI.getInstance().login(XinxinH5GameActivity.this);
                }
            }
        });

        // The load-finish callback is the only place the web view is made visible and the ready
        // page hidden.
        mWebView.setCallback(new WebViewLoadProcess() {
            @Override
            public void onLoadFinish() {
                Log.i("xinxin", "onLoadedFinish");
                mWebView.setVisibility(View.VISIBLE);
                mReadyPage.setVisibility(View.GONE);
            }
        });

        // Runs after the views and the web callback are set up, because the SDK callbacks below
        // use both mWebView and mReadyPage.
        initSDK(savedInstanceState);//初始化sdk

    }

    private void initSDK(Bundle savedInstanceState) {

        // The SDK is told portrait even when the activity itself is allowed to rotate.
        XxAPI.getInstance().setScreenOrientation(
                XxAPI.SCREEN_ORIENTATION_PORTRAIT);
        XxAPI.getInstance().initSDK(this, savedInstanceState,
                new XxSDKCallBack() {

                    @Override
                    public void onInitResult(int resultCode) {
                        // Login starts whatever resultCode the init reports.
                        XxAPI.getInstance().login(XinxinH5GameActivity.this);
                    }

                    @Override
                    public void onLoginResult(XxUser user, boolean success) {
                        if (success) {
                            // The game URL comes from the logged-in user through Util.getUrl, and
                            // mHasLogin is set only after loading has begun.
                            String url = Util.getUrl(user);
                            mWebView.loadwebUrl(url);
                            mHasLogin = true;
                        } else {
                            // mHasLogin stays false here, so a tap on the ready page starts login
                            // again.
                            Toast.makeText(XinxinH5GameActivity.this,
                                    "登录失败，请点击再次登陆", Toast.LENGTH_LONG)
                                    .show();
                        }

                    }

                    @Override
                    public void onLogoutResult(int resultCode) {
                        // 8: 注销成功
                        if(resultCode == 8){
                            // Blanks the game page, shows the ready page again and restarts login;
                            // any other logout code leaves the page and login state as they are.
                            mWebView.loadBlank();
                            mReadyPage.setVisibility(View.VISIBLE);
                            XxAPI.getInstance().login(XinxinH5GameActivity.this);
                            mHasLogin = false;
                        }
                    }

                    @Override
                    public void onPayResult(int resultCode) {
                        // Only codes 10, 11 and 33 produce a toast; every other code is ignored
                        // silently.
                        switch(resultCode){
                            case 10:
                                //支付成功
                                ToastUtils.toastShow(XinxinH5GameActivity.this,"支付成功");
                                break;
                            case 11:
                                //支付失败
                                ToastUtils.toastShow(XinxinH5GameActivity.this,"支付失败");
                                break;
                            case 33:
                                //支付取消
                                ToastUtils.toastShow(XinxinH5GameActivity.this,
                                        "支付取消");
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onExitResult(boolean isExit) {
                        // The confirm dialog is shown whatever value isExit has.
                        AlertDialog.Builder builder = new AlertDialog.Builder(XinxinH5GameActivity.this, AlertDialog.THEME_HOLO_LIGHT);

                        builder.setTitle("退出游戏?");
                        builder.setCancelable(true);
                        // The handler is empty, so this button only closes the dialog and the game
                        // keeps running.
                        builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        builder.setNeutralButton("退出游戏",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // finish() alone would end only this activity;
                                        // System.exit(0) then ends the whole process.
                                        finish();
                                        System.exit(0);
                                    }
                                });
                        builder.show();

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the SDK exit flow runs instead of the default
        // back handling, and it ends in onExitResult.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            XxAPI.getInstance().exit(XinxinH5GameActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        XxAPI.getInstance().exit(XinxinH5GameActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        XxAPI.getInstance().onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("xinxin", "onPause");

        XxAPI.getInstance().onPause(XinxinH5GameActivity.this);

        // Guarded because mWebView is assigned only in setContentView().
        if(mWebView != null){
            mWebView.onWebPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("xinxin", "onResume");
        XxAPI.getInstance().onResume(XinxinH5GameActivity.this);

        if(mWebView != null){
            mWebView.onWebResume();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XxAPI.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        XxAPI.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed before the SDK is told about onDestroy.
        mWebView.onDestroy();

        XxAPI.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XxAPI.getInstance().onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reads the resource configuration rather than newConfig and gives both views the
        // landscape or the portrait background; any other orientation keeps the current
        // backgrounds.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            Log.i("xinxin", "ORIENTATION_LANDSCAPE");
            mReadyPage.setBackgroundResource(R.drawable.h5background_land);
            mWebView.setBackgroundResource(R.drawable.h5background_land);
        }

        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            Log.i("xinxin", "ORIENTATION_PORTRAIT");
            mReadyPage.setBackgroundResource(R.drawable.h5background);
            mWebView.setBackgroundResource(R.drawable.h5background);
        }
        // Passed to the SDK only after the backgrounds have been updated.
        XxAPI.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XxAPI.getInstance().onSaveInstanceState(outState);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XxAPI.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        XxAPI.getInstance().onWindowFocusChanged(hasFocus);
    }

    private void setContentView() {
        // Both layouts must declare a view with id tw_game_webview, because the same id is looked
        // up in either branch.
        if(WebviewSelectHandler.isX5andCacheWebview(this)){
            Log.i("xinxin", "setContentView() X5_Cache_Webview");
            setContentView(R.layout.game_x5_cache);

            // The cast must match the view class declared in game_x5_cache, or it throws
            // ClassCastException.
            mWebView = (H5X5CacheWebview) findViewById(R.id.tw_game_webview);
        }else{
            Log.i("xinxin", "setContentView() normal_Cache_Webview");
            setContentView(R.layout.game_cache);

            mWebView = (H5CacheWebview) findViewById(R.id.tw_game_webview);
        }
    }

}
