/*
 * The host's part of running the app under Robolectric, for the start command and the tests: it
 * starts the stand-in game server, creates the launcher activity from the manifest, answers the
 * permission request as a player does, idles the main looper while the app works, and looks up what
 * the screen and its dialogs show. It is no test double of the app's own classes.
 */
package com.zennolio.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.activity.XinxinH5GameActivity;
import com.zennolio.mobile.activity.XinxinH5InitActivity;
import com.zennolio.stubs.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

public class AppHost {

    public static GameServer server() {
        try {
            return GameServer.start(GameServer.DEFAULT_PORT);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("game server did not start", e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the app has done what it is waited for. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The launcher with its permission request answered: granted, or not. */
    public static ActivityController<XinxinH5InitActivity> startInit(boolean grant) {
        server();
        ActivityController<XinxinH5InitActivity> init = Robolectric.buildActivity(XinxinH5InitActivity.class).setup();
        String[] asked = {Manifest.permission.READ_PHONE_STATE};
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        init.get().onRequestPermissionsResult(1, asked,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return init;
    }

    /** The game screen that the init screen starts once X5 is set up. */
    public static ActivityController<XinxinH5GameActivity> gameScreen(XinxinH5InitActivity init) {
        final Intent[] started = new Intent[1];
        waitFor("the game screen to start", () -> (started[0] = shadowOf(init).getNextStartedActivity()) != null
                && new Intent(init, XinxinH5GameActivity.class).filterEquals(started[0]));
        return Robolectric.buildActivity(XinxinH5GameActivity.class, started[0]).setup();
    }

    public static ActivityController<XinxinH5GameActivity> launch() {
        return gameScreen(startInit(true).get());
    }

    public static DialogFragment dialog(Activity activity, String tag) {
        idle();
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
        return fragment instanceof DialogFragment && fragment.isAdded() ? (DialogFragment) fragment : null;
    }

    /** A view of a shown dialog fragment, by its id's name. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity activity, String tag, String id) {
        return (T) dialog(activity, tag).getDialog().findViewById(XxUtils.addRInfo("id", id));
    }

    /** Types into the login dialog and taps login, or register. */
    public static void login(Activity activity, String account, String password, boolean register) {
        ((EditText) view(activity, "XxLoginDialog", "xinxin_et_account")).setText(account);
        ((EditText) view(activity, "XxLoginDialog", "xinxin_et_password")).setText(password);
        view(activity, "XxLoginDialog", register ? "xinxin_btn_register" : "xinxin_btn_login").performClick();
    }

    /** The texts a player sees in a view tree, one a line. */
    public static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().length() > 0 ? tv.getText().toString()
                    : tv.getHint() != null ? "[" + tv.getHint() + "]" : "";
            return text.isEmpty() ? "" : text + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
