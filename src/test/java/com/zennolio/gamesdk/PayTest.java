/*
 * Tests payment, the forced real-name check and phone binding through XxAPI on a game screen
 * logged in with a new account. Each test drives the app's dialogs by fragment tag and view id
 * name and waits on toasts or callback counters. The payment test turns the private static
 * Billing.sPaid flag on by reflection for one purchase and turns it off again in a finally block.
 * The binding test reads the texted code from what the app prints to System.out.
 */
package com.zennolio.gamesdk;

import static com.zennolio.host.AppHost.dialog;
import static com.zennolio.host.AppHost.view;
import static com.zennolio.host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.mobile.AppTest;
import com.zennolio.mobile.activity.XinxinH5GameActivity;
import com.zennolio.stubs.Billing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * The product id is "p" plus the price, so item("钻石x60", 600) has id "p600". The order id
     * takes System.nanoTime, so two items built with the same name and price still carry different
     * orders.
     */
    private static XXPayParams item(String name, int price) {
        XXPayParams params = new XXPayParams();
        params.setProductId("p" + price);
        params.setProductName(name);
        params.setPrice(price);
        params.setOrderID("cp-" + System.nanoTime());
        return params;
    }

    /**
     * Only fills in and submits the real-name dialog. It does not wait, so each caller waits for
     * its own toast, flag or callback.
     */
    private static void verify(Activity game, String name, String idCard) {
        ((EditText) view(game, "XxAuthenticationTipsDialog", "xinxin_et_realname")).setText(name);
        ((EditText) view(game, "XxAuthenticationTipsDialog", "xinxin_et_idcard")).setText(idCard);
        view(game, "XxAuthenticationTipsDialog", "xinxin_btn_submit").performClick();
    }

    /**
     * Requires the pay dialog to open at once and to show the item's name, then waits for both the
     * expected toast and the dialog to close.
     */
    private static void payAndWait(Activity game, XXPayParams item, String toast) {
        XxAPI.getInstance().pay(game, item);
        assertEquals(item.getProductName(), ((TextView) view(game, "XxPayDialog", "xinxin_tv_product")).getText().toString());
        view(game, "XxPayDialog", "xinxin_btn_pay").performClick();
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()) && dialog(game, "XxPayDialog") == null);
        // The latest toast stays recorded until it is reset. Without this, the next payAndWait
        // expecting the same toast text would pass at once on the old one.
        ShadowToast.reset();
    }

    @Test
    public void payAsksForRealNameThenEndsCancelledUnlessBillingPays() throws Exception {
        XinxinH5GameActivity game = AppTest.loggedIn();
        XxAPI.getInstance().pay(game, item("钻石x60", 600));
        // While the session has no real-name check, pay shows the real-name dialog in place of the
        // pay dialog.
        assertNull(dialog(game, "XxPayDialog"));
        verify(game, "张三", "11010519491231002X");
        waitFor("the real-name check", () -> "1".equals(XxBaseInfo.gSessionObj.getFcm()));

        // With Billing leaving sPaid false, a tapped payment ends with the cancel toast, for the
        // cheap item and the dear one alike.
        payAndWait(game, item("钻石x60", 600), "支付取消");
        payAndWait(game, item("月卡", 3000), "支付取消");
        XxAPI.getInstance().pay(game, item("月卡", 3000));
        // Dismissing the pay dialog directly must also give the cancel toast. The toast was reset
        // by the last payAndWait, so this wait only passes on a new toast.
        dialog(game, "XxPayDialog").dismiss();
        waitFor("the cancel", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));

        Field paid = Billing.class.getDeclaredField("sPaid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            // Billing pays only while sPaid is true. The finally block clears it again even if
            // this wait times out.
            payAndWait(game, item("礼包", 100), "支付成功");
        } finally {
            paid.set(null, false);
        }
        XxAPI.getInstance().pay(game, null);
        // Null parameters are refused before any dialog opens, so the toast is checked without
        // waiting.
        assertEquals("获取订单参数失败，请重新下单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forceVerifyChecksFieldsAndIdNumberThenLetsPay() {
        XinxinH5GameActivity game = AppTest.loggedIn();
        int[] verified = new int[1];
        XxAPI.getInstance().forceVerify(game, () -> verified[0]++);
        // Empty fields are refused with a toast before any request, so no wait is needed here.
        verify(game, "", "");
        assertEquals("请输入真实姓名和身份证号", ShadowToast.getTextOfLatestToast());
        verify(game, "李四", "440300199001011230");
        // This number differs from the accepted one only in its last digit. The refusal toast
        // comes back from the server, so the test waits for it.
        waitFor("the server's answer", () -> "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        verify(game, "李四", "440300199001011238");
        waitFor("the callback", () -> verified[0] == 1);
        assertNull(dialog(game, "XxAuthenticationTipsDialog"));

        // Once the account has passed the check, forceVerify calls back at once: the count is 2
        // straight after the call, with no dialog and no wait.
        XxAPI.getInstance().forceVerify(game, () -> verified[0]++);
        assertEquals(2, verified[0]);
        XxAPI.getInstance().pay(game, item("钻石x60", 600));
        assertNotNull(dialog(game, "XxPayDialog"));
    }

    @Test
    public void bindPhoneRefusesAWrongCodeAndBindsWithTheTextedOne() {
        XinxinH5GameActivity game = AppTest.loggedIn();
        int[] bound = new int[1];
        XxAPI.getInstance().bindPhone(game, () -> bound[0]++);
        ((EditText) view(game, "XxBindPhoneDialog", "xinxin_et_phone")).setText("13800138000");
        // The app prints the text message to System.out, so output is captured while the code is
        // sent. The finally block restores the console even if the wait fails.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            view(game, "XxBindPhoneDialog", "xinxin_btn_send_code").performClick();
            waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setOut(console);
        }
        // Takes the six digits after "验证码". find() is not checked, so a missing message makes
        // group(1) throw.
        Matcher sms = Pattern.compile("SMS to 13800138000: 验证码 (\\d{6})").matcher(printed.toString());
        sms.find();
        String code = sms.group(1);
        EditText codeField = view(game, "XxBindPhoneDialog", "xinxin_et_code");
        // Picks a code that surely differs from the real one. For 123456 it sends "000000"; any
        // code not starting with 1 differs from "111111".
        codeField.setText(code.startsWith("1") ? "000000" : "111111");
        view(game, "XxBindPhoneDialog", "xinxin_btn_bind").performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        codeField.setText(code);
        view(game, "XxBindPhoneDialog", "xinxin_btn_bind").performClick();
        waitFor("the binding", () -> bound[0] == 1);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }
}
