/*
 * Click handler for the floating ball that shows or hides the matching FloatMenu. On each click it
 * reads the ball's screen position and lazily creates both menus once. It then toggles the right
 * menu for position 10022 or the left one for 10026, where setPosition supplies the value. Showing
 * a menu sends 10020 with true; dismissing still sends the obtained message with its what and obj
 * left unset.
 */
package com.zennolio.gamesdk.floatView;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.utils.NotchUtils;
import com.zennolio.gamesdk.utils.Rom;
import com.zennolio.gamesdk.utils.ScreenUtils;

public class FloatMenuOnClick implements View.OnClickListener {

    private Context mContext;
    private Handler mHandler;
    private ImageButton mFloatView;
    private FloatMenu mViewLeft, mViewRight;
    private View mParentView;
    private boolean mIsPopShow = false;
    /**
     * Starts as 10026, the left side, until setPosition supplies the value for the ball's current
     * edge.
     */
    private int mPosition = 10026;
    private int[] v_XY;
    private LoginConfigBean.DataBean loginConfigBean;


    public FloatMenuOnClick(Context context, Handler handler, ImageButton floatView, View parentView, LoginConfigBean.DataBean loginConfigBean) {
        mContext = context;
        mHandler = handler;
        mFloatView = floatView;
        mParentView = parentView;
        this.loginConfigBean = loginConfigBean;
    }


    public void setPosition(int position) {
        mPosition = position;
    }


    /**
     * A true flag only clears mIsPopShow. Both menus are dismissed whichever flag is passed.
     */
    public void setPopToHint(boolean flag) {
        if (flag) {
            mIsPopShow = false;
        }
        if (mViewLeft != null && mViewLeft.isShowing()) {
            mViewLeft.dismiss();
        }
        if (mViewRight != null && mViewRight.isShowing()) {
            mViewRight.dismiss();
        }
    }


    /**
     * Same dismissals as setPopToHint, but mIsPopShow is left unchanged.
     */
    public void destroy() {
        if (mViewLeft != null && mViewLeft.isShowing()) {
            mViewLeft.dismiss();
        }
        if (mViewRight != null && mViewRight.isShowing()) {
            mViewRight.dismiss();
        }

    }


    @Override
    public void onClick(View v) {

        getPoint();
        Message message = mHandler.obtainMessage();

        // Each menu is built once and reused, so the loginConfigBean given at construction fixes
        // the red dot's starting state for both.
        if (mViewLeft == null) {
            mViewLeft = new FloatMenu(mContext, mHandler, mFloatView, FloatMenu.LEFT, loginConfigBean);
        }
        if (mViewRight == null) {
            mViewRight = new FloatMenu(mContext, mHandler, mFloatView, FloatMenu.RIGHT, loginConfigBean);
        }
        switch (mPosition) {
            // 悬浮球在屏幕右侧
            case 10022:
                if (mViewRight != null && mViewRight.isShowing()) {
                    mViewRight.dismiss();
                } else {

                    // measure(0,0) uses unspecified specs, which gives a measured width before the
                    // first show. The x position is ball x + half the ball's width − menu width,
                    // so the menu ends at the ball's centre. For example, x 1000, width 100 and
                    // menu width 400 give 650, a span of 650–1050.
                    mViewRight.getContentView().measure(0,0);
                    mViewRight.showAtLocation(mParentView, Gravity.LEFT | Gravity.TOP, v_XY[0] + (mFloatView.getWidth() / 2) -( mViewRight.getContentView().getMeasuredWidth()), v_XY[1]);




                    message.obj = true;
                    message.what = 10020;
                }
                break;

            // 悬浮球在屏幕左侧
            case 10026:

                if (mViewLeft != null && mViewLeft.isShowing()) {
                    mViewLeft.dismiss();
                } else {
                    Log.e("", "" + v_XY[1]);

                    // The left menu starts half a ball width from the screen's left edge, matching
                    // the ball docked at x 0 by FloatViewOntouch. A 100-pixel ball gives x 50.
                    mViewLeft.showAtLocation(mParentView, Gravity.LEFT | Gravity.TOP, (mFloatView.getWidth() / 2), v_XY[1]);
                    message.obj = true;
                    message.what = 10020;
                }
                break;

        }
        mHandler.sendMessage(message);


    }

    /**
     * Fills v_XY with the ball's screen position. In portrait on a notched device that is not
     * Oppo, it subtracts the status bar height from y, so y 500 with an 80-pixel bar becomes 420.
     */
    private void getPoint() {
        v_XY = new int[2];
        mFloatView.getLocationOnScreen(v_XY);
        if (ScreenUtils.getScreenOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT) {
            if (NotchUtils.hasNotch(mContext) && !Rom.isOppo()) {
                v_XY[1] = v_XY[1] - NotchUtils.getStatusBarHeight(mContext);
            }
        }
    }


}
