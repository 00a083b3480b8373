/*
 * Tests the app's path from the launcher to the game screen: permission granted or denied, login
 * and logout with the game page and ready page, the back key and rotation, the login dialog's
 * checks and saved-account login, the static-file cache, and an unreachable server. Its static
 * helpers newAccount, gameUrl and loggedIn give PayTest and RestTest a game screen logged in with
 * a new account. Each test launches through AppHost, which starts the game server first.
 */
package com.zennolio.mobile;

import static com.zennolio.host.AppHost.login;
import static com.zennolio.host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.tencent.bugly.crashreport.CrashReport;
import com.zennolio.gamesdk.XxAPI;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.h5.game.R;
import com.zennolio.host.AppHost;
import com.zennolio.mobile.activity.XinxinH5GameActivity;
import com.zennolio.mobile.activity.XinxinH5InitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Builds a name from "p" and the current nanosecond count in base 36, so each call in a run
     * registers a new account.
     */
    public static String newAccount() {
        return "p" + Long.toString(System.nanoTime(), 36);
    }

    /** Waits for the game page that a login loads. */
    public static String gameUrl(XinxinH5GameActivity game) {
        WebView web = game.findViewById(R.id.tw_game_webview);
        // Logout loads "about:blank", so only a URL carrying "token=" counts as the game page.
        waitFor("the game page", () -> shadowOf(web).getLastLoadedUrl() != null
                && shadowOf(web).getLastLoadedUrl().contains("token="));
        return shadowOf(web).getLastLoadedUrl();
    }

    /** A game screen logged in with a newly registered account. */
    public static XinxinH5GameActivity loggedIn() {
        // Registers the new account (register is true) with a fixed password, then waits for the
        // signed game page.
        XinxinH5GameActivity game = AppHost.launch().get();
        login(game, newAccount(), "secret123", true);
        gameUrl(game);
        return game;
    }

    @Test
    public void appStartsThroughPermissionToGameScreen() {
        ActivityController<XinxinH5InitActivity> init = AppHost.startInit(true);
        // The launcher must have read channel id "1001" and installed the crash reporter's handler
        // as the default uncaught-exception handler.
        assertEquals("1001", XxBaseInfo.gChannelId);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith(CrashReport.class.getName()));
        // Request code 1 is the code startInit answers the permission result with.
        assertEquals(1, shadowOf(init.get()).getLastRequestedPermission().requestCode);
        XinxinH5GameActivity game = AppHost.gameScreen(init.get()).get();
        assertTrue(init.get().isFinishing());
        assertNotNull(AppHost.dialog(game, "XxLoginDialog"));
    }

    @Test
    public void deniedPermissionOffersSettingsAndStartsOnceGranted() {
        XinxinH5InitActivity init = AppHost.startInit(false).get();
        AlertDialog explain = ShadowAlertDialog.getLatestAlertDialog();
        // After a denial, the explanation dialog's positive button opens the app's details
        // settings.
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        Intent settings = shadowOf(init).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Granting the permission and returning from settings must start the game screen, just as
        // a granted request does.
        shadowOf(init).receiveResult(settings, 0, null);
        assertNotNull(AppHost.gameScreen(init).get());
    }

    @Test
    public void loginLoadsTheSignedGamePageAndLogoutShowsTheReadyPage() throws Exception {
        XinxinH5GameActivity game = loggedIn();
        WebView web = game.findViewById(R.id.tw_game_webview);
        View ready = game.findViewById(R.id.tw_homepage_readypage);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        assertEquals(200, page.getResponseCode());
        // onPageFinished is called by hand, as the web view would. It must hide the ready page and
        // show the web view.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, ready.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        XxAPI.getInstance().logout(game);
        waitFor("the logout", () -> ready.getVisibility() == View.VISIBLE);
        // Logout loads "about:blank". Its finish must leave the ready page showing and the login
        // dialog open.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        assertEquals(View.VISIBLE, ready.getVisibility());
        assertNotNull(AppHost.dialog(game, "XxLoginDialog"));
    }

    @Test
    public void backKeyAsksToExitAndRotationSwapsBackgrounds() {
        ActivityController<XinxinH5GameActivity> controller = AppHost.launch();
        // Before any rotation, the orientation kept in XxBaseInfo is sensor portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, XxBaseInfo.screenOrientation);
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("退出游戏?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        View ready = controller.get().findViewById(R.id.tw_homepage_readypage);
        // Each qualifier change followed by configurationChange must give the ready page the
        // matching landscape or portrait background.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(R.drawable.h5background_land, shadowOf(ready.getBackground()).getCreatedFromResId());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(R.drawable.h5background, shadowOf(ready.getBackground()).getCreatedFromResId());
    }

    @Test
    public void loginDialogChecksFieldsAndPasswordAndNextStartLogsInBySavedAccount() {
        XinxinH5GameActivity game = AppHost.launch().get();
        String account = newAccount();
        login(game, account, "", false);
        // An empty password is refused with a toast before any request, and the dialog stays open.
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppHost.dialog(game, "XxLoginDialog"));

        login(game, account, "secret123", true);
        gameUrl(game);
        XxAPI.getInstance().logout(game);
        waitFor("the login dialog", () -> AppHost.dialog(game, "XxLoginDialog") != null);
        login(game, account, "wrong-password", false);
        // A wrong password leaves two toasts: the failure shown last, and "账号或密码错误" earlier.
        waitFor("the failed login", () -> "登录失败，请点击再次登陆".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("账号或密码错误"));

        // Taps the ready page before logging in again with the right password.
        game.findViewById(R.id.tw_homepage_readypage).performClick();
        login(game, account, "secret123", false);
        gameUrl(game);
        // A second launch logs in with the saved account: the game page loads with no login
        // dialog, and the screen does not finish.
        XinxinH5GameActivity next = AppHost.launch().get();
        assertTrue(gameUrl(next).contains("uid="));
        assertNull(AppHost.dialog(next, "XxLoginDialog"));
        assertFalse(next.isFinishing());
    }

    @Test
    public void gameFilesAreCachedOnDiskAndOtherRequestsLeftToTheWebView() throws Exception {
        XinxinH5GameActivity game = AppHost.launch().get();
        WebView web = game.findViewById(R.id.tw_game_webview);
        // The cache file name is the MD5 of the whole URL, so the nanoTime query gives each run a
        // new file on disk.
        String css = "http://127.0.0.1:18080/game.css?v=" + System.nanoTime();
        long before = AppHost.server().requests().size();
        for (int i = 0; i < 2; i++) {
            WebResourceResponse cached = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, css);
            assertTrue(new String(cached.getData().readAllBytes(), StandardCharsets.UTF_8).startsWith("body{"));
        }
        // The server sees only one request for the two intercepts, so the second read comes from
        // the file on disk.
        assertEquals(before + 1, AppHost.server().requests().size());
        // A ".php" path is not among the cached extensions, so getCache returns null and the web
        // view loads it itself.
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "http://127.0.0.1:18080/game.php"));
    }

    @Test
    public void unreachableServerFailsTheLoginWithANetworkError() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("XINXIN_SERVER", "http://127.0.0.1:9");
        XinxinH5GameActivity game = AppHost.launch().get();
        login(game, newAccount(), "secret123", false);
        waitFor("the failed login", () -> "登录失败，请点击再次登陆".equals(ShadowToast.getTextOfLatestToast()));
        // A network failure shows its own toast before the general login-failed one.
        assertTrue(ShadowToast.showedToast("网络连接失败，请稍后重试"));
    }
}
