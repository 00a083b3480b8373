/*
 * Robolectric tests that drive the float ball and its menu on the game screen: dragging and edge
 * snapping, fading after idle time, keeping its place across a pause, the account centre with
 * notices and logout, customer service and unsubscribe, and the gift bag with claimed codes. Each
 * test first gets a logged-in game screen through AppHost or AppTest. It reaches the ball through
 * XxFloatView and the menu as the application's most recently shown popup. Checks that depend on
 * pending work use waitFor with a description, and AppHost.idle after touches and clicks lets
 * posted main-looper work run before assertions.
 */
package com.zennolio.gamesdk;

import static com.zennolio.host.AppHost.view;
import static com.zennolio.host.AppHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.floatView.FloatMenu;
import com.zennolio.gamesdk.floatView.XxFloatView;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.host.AppHost;
import com.zennolio.mobile.AppTest;
import com.zennolio.mobile.activity.XinxinH5GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatTest {

    private static View ball() {
        // Returns the ball image view only after waitFor sees the ball's window showing.
        waitFor("the float ball", () -> XxFloatView.getInstance().isShowing());
        return XxFloatView.getInstance().getContentView().findViewById(XxUtils.addRInfo("id", "xinxin_iv_float"));
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now, with no meta state; idling afterwards runs work
        // the touch handler posted.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
        AppHost.idle();
    }

    /** Taps the float ball and then the menu item with this id. */
    private static void menu(String id) {
        ball().performClick();
        // The menu is taken as the latest popup the application recorded, so it has to be the one
        // this click just opened.
        FloatMenu menu = (FloatMenu) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Idles after the item click so any dialog it opens is attached before the caller looks
        // for it.
        menu.getContentView().findViewById(XxUtils.addRInfo("id", id)).performClick();
        AppHost.idle();
    }

    private static int[] at(View v) {
        int[] location = new int[2];
        // Uses screen coordinates, so positions stay comparable across pause and resume.
        v.getLocationOnScreen(location);
        return location;
    }

    @Test
    public void floatBallSnapsToTheNearerEdgeOpensTheMenuOnThatSideShrinksAndStaysThereOverAPause() {
        ActivityController<XinxinH5GameActivity> game = AppHost.launch();
        AppHost.login(game.get(), AppTest.newAccount(), "secret123", true);
        View ball = ball();
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // Drags from near the left edge to 10 px short of the right edge; on release the ball
        // should snap to the right side.
        touch(ball, MotionEvent.ACTION_DOWN, 10, 300);
        touch(ball, MotionEvent.ACTION_MOVE, width - 10, 400);
        touch(ball, MotionEvent.ACTION_UP, width - 10, 400);
        ball.performClick();
        FloatMenu menu = (FloatMenu) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The menu opens on the same side the ball snapped to.
        assertEquals(FloatMenu.RIGHT, menu.leftOrRight);

        menu.dismiss();
        // Four seconds of main-looper time with no touch leave the ball at half alpha, and a touch
        // down brings it back to full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0.5f, ball.getAlpha(), 0.01);
        touch(ball, MotionEvent.ACTION_DOWN, 10, 300);
        assertEquals(1f, ball.getAlpha(), 0.01);
        touch(ball, MotionEvent.ACTION_UP, 10, 300);

        // Records the position, so the test can show that pause and resume leave the ball in place
        // and the menu still opens on the right.
        int[] before = at(ball);
        game.pause().resume();
        // Fetches the ball again after resume instead of reusing the old reference.
        ball = ball();
        assertArrayEquals(before, at(ball));
        ball.performClick();
        menu = (FloatMenu) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(FloatMenu.RIGHT, menu.leftOrRight);
        menu.dismiss();
        AppHost.idle();

        // Dragging to the last pixel clamps the ball so its right side meets the screen edge: its
        // left x equals width minus its width.
        touch(ball, MotionEvent.ACTION_DOWN, width - 20, before[1]);
        touch(ball, MotionEvent.ACTION_MOVE, width - 1, before[1]);
        assertEquals(width - ball.getWidth(), at(ball)[0]);
        // Dragging to mid-screen centres the ball there within one ball width; for example, width
        // 480 and ball 60 give a left x near 210 and a centre of 240.
        touch(ball, MotionEvent.ACTION_MOVE, width / 2, before[1]);
        assertEquals(width / 2, at(ball)[0] + ball.getWidth() / 2, ball.getWidth());
    }

    @Test
    public void accountCentreShowsAccountAndNoticesAndLogsOut() {
        ActivityController<XinxinH5GameActivity> screen = AppHost.launch();
        AppHost.login(screen.get(), AppTest.newAccount(), "secret123", true);
        XinxinH5GameActivity game = screen.get();
        menu("xinxin_tv_account");
        TextView name = view(game, "XxUserCenterDialog", "xinxin_tv_account_name");
        // The account centre shows 账号： followed by the account name that XxAPI reports.
        assertEquals("账号：" + XxAPI.getInstance().getAccountName(game), name.getText().toString());

        view(game, "XxUserCenterDialog", "xinxin_btn_notice").performClick();
        ListView list = view(game, "XxNoticeDialog", "listView");
        // Waits until the notice adapter holds two entries.
        waitFor("the notices", () -> list.getAdapter().getCount() == 2);
        TextView title = list.getAdapter().getView(0, null, list).findViewById(XxUtils.addRInfo("id", "xinxin_tv_title"));
        // The unread title is drawn in 0xFFFF9A17; after the notice is opened the same row turns
        // 0xFF616161.
        assertEquals(0xFFFF9A17, title.getCurrentTextColor());
        list.performItemClick(null, 0, 0);
        // Opening a notice starts XxCommonWebActivity, checked through the next activity the
        // shadow recorded.
        assertEquals(XxCommonWebActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        waitFor("the notice read", () -> ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(XxUtils.addRInfo("id", "xinxin_tv_title"))).getCurrentTextColor() == 0xFF616161);

        // After recreation the notice dialog and account centre are still found; the history tab
        // shows the two notices again, and logout brings up XxLoginDialog.
        XinxinH5GameActivity again = screen.recreate().get();
        view(again, "XxNoticeDialog", "xinxin_rb_select_history").performClick();
        ListView restored = view(again, "XxNoticeDialog", "listView");
        waitFor("the notices again", () -> restored.isShown() && restored.getAdapter().getCount() == 2);
        view(again, "XxUserCenterDialog", "xinxin_btn_logout").performClick();
        waitFor("the logout", () -> AppHost.dialog(again, "XxLoginDialog") != null);
    }

    @Test
    public void menuLogsOutAndShowsCustomerService() {
        XinxinH5GameActivity game = AppTest.loggedIn();
        menu("xinxin_tv_customer_service");
        TextView kefu = view(game, "XxContactCustomerServicesDialog", "xinxin_tv_kefu");
        // The contact text fills in later, so the test waits for the QQ prefix instead of
        // asserting at once.
        waitFor("the contact", () -> kefu.getText().toString().startsWith("客服QQ：800012345"));

        // Unsubscribing from the menu logs out, so the login dialog appears and the ball is
        // hidden.
        menu("xinxin_tv_unsubscribe");
        waitFor("the logout", () -> AppHost.dialog(game, "XxLoginDialog") != null);
        assertTrue(!XxFloatView.getInstance().isShowing());
    }

    @Test
    public void giftBagGivesACodeThatMovesToMyCodes() {
        XinxinH5GameActivity game = AppTest.loggedIn();
        ball();
        View redDot = XxFloatView.getInstance().getContentView().findViewById(XxUtils.addRInfo("id", "xinxin_iv_red_dot"));
        // The red dot shows after login and goes away once the gift bag is opened from the menu.
        assertEquals(View.VISIBLE, redDot.getVisibility());
        menu("xinxin_rbtn_float_gif");
        assertEquals(View.GONE, redDot.getVisibility());
        ListView gifts = view(game, "xxGiftBagDialog", "xinxin_lv_gift");
        ListView mine = view(game, "xxGiftBagDialog", "xinxin_lv_number_case");
        // Starts from two unclaimed gifts and no claimed codes.
        waitFor("the gifts", () -> gifts.getAdapter().getCount() == 2 && mine.getAdapter().getCount() == 0);

        // Claiming the first gift shows a code starting with G1 and moves that gift into my codes,
        // leaving one entry in each list.
        gifts.getAdapter().getView(0, null, gifts).findViewById(XxUtils.addRInfo("id", "xinxin_btn_get_gift")).performClick();
        waitFor("the code", () -> AppHost.dialog(game, "XxGetGiftCodeDialog") != null);
        String code = ((TextView) view(game, "XxGetGiftCodeDialog", "xinxin_tv_code")).getText().toString();
        assertTrue(code.startsWith("G1"));
        waitFor("my codes", () -> gifts.getAdapter().getCount() == 1 && mine.getAdapter().getCount() == 1);

        AppHost.dialog(game, "XxGetGiftCodeDialog").dismiss();
        // Tapping the claimed entry reopens XxGetGiftCodeDialog as a child fragment of the gift
        // bag dialog, showing the same code.
        mine.performItemClick(null, 0, 0);
        AppHost.idle();
        DialogFragment again = (DialogFragment) AppHost.dialog(game, "xxGiftBagDialog").getChildFragmentManager()
                .findFragmentByTag("XxGetGiftCodeDialog");
        assertEquals(code, ((TextView) again.getDialog().findViewById(XxUtils.addRInfo("id", "xinxin_tv_code"))).getText().toString());
    }
}
