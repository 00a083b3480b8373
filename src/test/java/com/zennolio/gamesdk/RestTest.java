/*
 * Tests role-data reporting, both forms of the exit confirmation, the deep link's back button, a
 * channel plugin set in manifest metadata, and the account getters together with the screen
 * orientation given to web pages. Server-side effects are checked by counting the request lines
 * the game server has recorded. App-side effects are checked through Robolectric's log, toast,
 * dialog and popup records.
 */
package com.zennolio.gamesdk;

import static com.zennolio.host.AppHost.view;
import static com.zennolio.host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.verify.XXVerify;
import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.floatView.XxFloatView;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.host.AppHost;
import com.zennolio.mobile.AppTest;
import com.zennolio.mobile.activity.XinxinH5GameActivity;
import com.zennolio.stubs.ChannelUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RestTest {

    /**
     * Builds role data for server "s1" with the given data type and role id. Each test passes a
     * new role id, so the server's request lines can be told apart by it.
     */
    private static XXUserExtraData role(int type, String roleId) {
        XXUserExtraData data = new XXUserExtraData();
        data.setDataType(type);
        data.setServerID("s1");
        data.setServerName("星海一区");
        data.setRoleID(roleId);
        data.setRoleName("勇者");
        data.setRoleLevel("12");
        data.setMoneyNum("300");
        return data;
    }

    /**
     * Counts the server's recorded request lines that contain every given part. With no parts,
     * every line counts.
     */
    private static long received(String... parts) {
        return AppHost.server().requests().stream().filter(line -> {
            for (String part : parts) {
                if (!line.contains(part)) return false;
            }
            return true;
        }).count();
    }

    /**
     * Joins the tag's messages with newlines, so one contains() check can span two messages in a
     * row, as "logout\nlogin channel" does below.
     */
    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void roleDataReachesTheServerAndBadTypesAreRefused() {
        XinxinH5GameActivity game = AppTest.loggedIn();
        String roleId = AppTest.newAccount();
        // Types 1 and 3 are sent, 0 and 6 are refused in the app and only logged, and submitData
        // sends the same role as a string type.
        XxAPI.getInstance().submitExtendData(game, role(1, roleId));
        XxAPI.getInstance().submitExtendData(game, role(3, roleId));
        XxAPI.getInstance().submitExtendData(game, role(0, roleId));
        XxAPI.getInstance().submitExtendData(game, role(6, roleId));
        XxAPI.getInstance().submitData("2", "s1", "星海一区", "", roleId, "勇者", "13", "300");
        XxAPI.getInstance().submitData("x", "s1", "星海一区", "", roleId, "勇者", "13", "300");
        // The three counts must all hold at once: one accepted "do=submit" line, two accepted
        // "/face/andUserInfo.php" lines, and two "submit_extend_data" reports carrying the role id
        // between bars.
        waitFor("the role data", () -> received(roleId, "do=submit", "\"code\":1") == 1
                && received("/face/andUserInfo.php", roleId, "\"code\":1") == 2
                && received("do=report", "event=submit_extend_data", "|" + roleId + "|") == 2);
        assertEquals(1, received("/face/andUserInfo.php", roleId, "dataType=3"));
        assertTrue(logs("xinxin").contains("error datatype:0"));
        assertTrue(logs("xinxin").contains("error datatype:6"));
        assertTrue(logs("xinxin").contains("上报数据datatype不能大于5也不能小于0"));

        // With the session gone, both forms of the type-4 report still reach the server, and the
        // server answers each with code 0.
        XxAPI.getInstance().logout(game);
        waitFor("the logout", () -> AppHost.dialog(game, "XxLoginDialog") != null);
        XxAPI.getInstance().submitExtendData(game, role(4, roleId));
        XxAPI.getInstance().submitData("4", "s1", "星海一区", "", roleId, "勇者", "13", "300");
        waitFor("the reports with no session refused", () -> received(roleId, "dataType=4", "\"code\":0") == 2);
    }

    @Test
    public void exitConfirmsInBothForms() {
        XinxinH5GameActivity game = AppHost.launch().get();
        XxAPI.getInstance().exit(game);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏?", shadowOf(confirm).getTitle());
        // The positive button must close the plain confirmation without the activity finishing.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertFalse(confirm.isShowing() || game.isFinishing());

        int[] exits = new int[1];
        XxAPI.getInstance().exit(game, () -> exits[0]++);
        // The callback form uses a dialog fragment tagged "退出确认". Continue closes it without
        // calling back, and exit calls back exactly once.
        view(game, "退出确认", "xinxin_btn_continue").performClick();
        assertNull(AppHost.dialog(game, "退出确认"));
        XxAPI.getInstance().exit(game, () -> exits[0]++);
        view(game, "退出确认", "xinxin_btn_exit").performClick();
        assertEquals(1, exits[0]);
    }

    @Test
    public void deeplinkShowsABackButtonForItsTime() {
        AppHost.server();
        // The link is resolved through the manifest's intent filters, so this checks that it lands
        // on the game screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xinxin://game?os=1&type=1"));
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        assertEquals(XinxinH5GameActivity.class.getName(), target.name);
        Robolectric.buildActivity(XinxinH5GameActivity.class, link.setClassName(target.packageName, target.name)).setup();
        // One second of looper time lets the back button's popup appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow back = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("返回", ((Button) back.getContentView()).getText().toString());
        back.getContentView().performClick();
        // After the click and thirty minutes of looper time, the popup must be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertFalse(back.isShowing());

        Robolectric.buildActivity(XinxinH5GameActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("xinxin://game?os=1&type=2"))).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A type-2 link must add no popup: the latest popup is still the same object as the type-1
        // button.
        assertTrue(back == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void channelPluginLogsInWithAGameSessionOutAndTakesRoleData() throws Exception {
        // The plugin class is written into the app's metadata before launch, so the app starts
        // with the channel plugin.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("XINXIN_PLUGIN", ChannelUser.class.getName());
        XinxinH5GameActivity game = AppHost.launch().get();
        String url = AppTest.gameUrl(game);
        // The plugin's login must load a game page the server answers with 200, signed with
        // XxAPI's uid and session id.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        assertTrue(url.contains("uid=" + XxAPI.getInstance().getUid() + "&token=" + XxAPI.getInstance().getSessionId(game)));
        assertTrue(logs("channel").endsWith("login " + XxAPI.getInstance().getAccountName(game)));
        waitFor("the float ball", () -> XxFloatView.getInstance().isShowing());
        XxFloatView.getInstance().getContentView().findViewById(XxUtils.addRInfo("id", "xinxin_iv_float")).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With the plugin, the float ball menu hides the account item. Its unsubscribe item logs
        // the plugin out and starts the channel login again.
        assertEquals(View.GONE, menu.findViewById(XxUtils.addRInfo("id", "xinxin_tv_account")).getVisibility());
        menu.findViewById(XxUtils.addRInfo("id", "xinxin_tv_unsubscribe")).performClick();
        AppHost.idle();
        assertTrue(logs("channel").contains("logout\nlogin channel"));

        XxAPI.getInstance().submitExtendData(game, role(2, "r-channel"));
        // Role data reaches the plugin's log with no wait, as type, server, role id, name and
        // level.
        assertTrue(logs("channel").contains("role data 2 s1 r-channel 勇者 12"));

        waitFor("the channel login again", () -> XxAPI.getInstance().getUid() != null);
        // A forged channel verification clears the uid, and the server records exactly one refused
        // request for that channel uid.
        XXVerify.verify("channel-forged", "not-signed-by-the-channel");
        waitFor("the refusal", () -> XxAPI.getInstance().getUid() == null);
        assertEquals(1, received("channel_uid=channel-forged", "\"code\":0"));
    }

    @Test
    public void accountGettersFollowLoginAndOrientationReachesWebPages() {
        XinxinH5GameActivity game = AppTest.loggedIn();
        String name = XxAPI.getInstance().getAccountName(game);
        assertTrue(AppTest.gameUrl(game).contains("uid=" + XxAPI.getInstance().getUid() + "&token="
                + XxAPI.getInstance().getSessionId(game)));
        XxAPI.getInstance().logout(game);
        waitFor("the logout", () -> AppHost.dialog(game, "XxLoginDialog") != null);
        // After logout the account name changes, and the uid and session id become null.
        assertFalse(name.equals(XxAPI.getInstance().getAccountName(game)));
        assertNull(XxAPI.getInstance().getUid());
        assertNull(XxAPI.getInstance().getSessionId(game));
        XxAPI.getInstance().printVersion();
        assertEquals("v38.2.2", logs("version"));

        int[] expected = {ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR};
        // Values 0, 1 and 2 map in that order onto sensor portrait, sensor landscape and sensor.
        // For example, value 1 gives a newly built web page activity
        // SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
        for (int value = 0; value < 3; value++) {
            XxAPI.getInstance().setScreenOrientation(value);
            Intent page = new Intent(game, XxCommonWebActivity.class).putExtra("url", "http://127.0.0.1:18080/notice.php?id=1");
            assertEquals(expected[value], Robolectric.buildActivity(XxCommonWebActivity.class, page).setup().get()
                    .getRequestedOrientation());
        }
    }
}
