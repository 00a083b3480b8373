/*
 * The start command: runs the app under Robolectric, its host. It starts the stand-in game server,
 * creates XinxinApplication and the launcher XinxinH5InitActivity from the manifest, grants the
 * permission the app asks for, and shows the game screen with its login, printing what the screen
 * shows and writing it to target/screen.png. With -Daccount=NAME -Dpassword=PASS (and -Dregister
 * for a new account) it types them into the login dialog and taps the button, as a player does;
 * the host then plays the web view's renderer: it fetches the loaded game page and reports it
 * finished.
 */
package com.zennolio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.zennolio.h5.game.R;
import com.zennolio.mobile.activity.XinxinH5GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static String sPage;

    @Test
    public void start() throws Exception {
        XinxinH5GameActivity game = AppHost.launch().get();
        String account = System.getProperty("account");
        if (account != null) {
            AppHost.login(game, account, System.getProperty("password", ""), System.getProperty("register") != null);
            WebView web = game.findViewById(R.id.tw_game_webview);
            AppHost.waitFor("the login answer", () -> shadowOf(web).getLastLoadedUrl() != null
                    || ShadowToast.getTextOfLatestToast() != null);
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null) {
                try (InputStream page = new URL(url).openStream()) {
                    sPage = new String(page.readAllBytes(), StandardCharsets.UTF_8).replaceAll("<[^>]*>", " ").trim();
                }
                System.out.println("== game page loaded: " + url);
                shadowOf(web).getWebViewClient().onPageFinished(web, url);
            }
            AppHost.idle();
        }
        System.out.println("== the screen shows\n" + screen(game));
        System.out.println("== written to target/screen.png");
    }

    private static String screen(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        StringBuilder text = new StringBuilder(AppHost.text(decor));
        if (sPage != null) {
            text.append("-- game page: ").append(sPage).append('\n');
        }
        PopupWindow ball = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (ball != null && ball.isShowing()) {
            ball.getContentView().draw(canvas);
            text.append("-- float ball at the screen's edge\n");
        }
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View window = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                canvas.save();
                canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
                text.append("-- dialog\n").append(AppHost.text(window));
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            text.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return text.toString();
    }
}
