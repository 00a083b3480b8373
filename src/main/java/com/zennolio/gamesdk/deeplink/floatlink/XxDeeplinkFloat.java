/*
 * Keeps at most one popup back button at the right edge of an activity's window. Tapping it moves
 * the activity's task to the background.
 */
package com.zennolio.gamesdk.deeplink.floatlink;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

/**
 * 从链接打开游戏时显示在屏幕边缘的返回按钮，点击后游戏退到后台
 */
public class XxDeeplinkFloat {

    private static XxDeeplinkFloat instance;
    private PopupWindow mFloat;

    public static XxDeeplinkFloat getInstance() {
        if (instance == null) {
            instance = new XxDeeplinkFloat();
        }
        return instance;
    }

    public void createFloat(final Activity activity) {
        // Dismissing any earlier popup first keeps a single button even when createFloat runs
        // twice.
        destroyLinkFloat();
        Button back = new Button(activity);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.moveTaskToBack(true);
            }
        });
        mFloat = new PopupWindow(back, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // showAtLocation needs the decor view attached to a window, so the activity must already
        // be showing.
        mFloat.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
    }

    public void destroyLinkFloat() {
        if (mFloat != null) {
            mFloat.dismiss();
            // Nulling the field makes a second destroy call do nothing.
            mFloat = null;
        }
    }
}
