/*
 * Singleton touch handler that drags the floating ball window and snaps it to the nearest side
 * edge. setTwFloatViewOntouch must be called before any touch, because onTouch uses mHandler and
 * mFloatLayout without null checks. A down records the raw start point. A move repositions the
 * window by the finger's offset from the stored mScreenX/mScreenY, with vertical clamping on API
 * 24 and later. An up docks the ball left or right and sends 10026 or 10022, with obj false for a
 * tap and true for a drag. Flags set from outside gate this: the small state consumes the down and
 * sends 10021, and a showing popup blocks moves.
 */
package com.zennolio.gamesdk.floatView;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zennolio.gamesdk.utils.XxUtils;

public class FloatViewOntouch implements View.OnTouchListener {

    private Context mContext;
    private int mScreenX;
    public int mScreenY;
    private int lastX, lastY;
    private int dx, dy;
    /**
     * mIsSendMsg starts true; a down in the small state clears it, blocking moves until the next
     * up restores it.
     */
    private boolean mIsTimeGet, mIsSendMsg = true;
    private boolean mIsFloatSmall = false;
    private boolean mIsPopShow = false;
    private boolean mIsStartTimer = false;
    private int[] location = new int[2];

    private XxFloatView mFloatLayout;
    private Handler mHandler;
    private static FloatViewOntouch instance;


    /**
     * Created on the first call and shared afterwards. Positions carry over between uses until
     * onDestroy zeroes them.
     */
    public static FloatViewOntouch getInstance() {
        if (instance == null) {
            instance = new FloatViewOntouch();
        }
        return instance;
    }


    public void setTwFloatViewOntouch(Context context, Handler handler, XxFloatView floatLayout) {
        mHandler = handler;
        mFloatLayout = floatLayout;
        mContext = context;
    }

    public void setIsFloatSmall(boolean flag) {

        mIsFloatSmall = flag;
    }

    public void setIsPopShow(boolean flag) {

        mIsPopShow = flag;
    }

    public void setIsTimeGet(boolean flag) {

        mIsTimeGet = flag;
    }

    /**
     * Decides the side from the view's on-screen x against half the screen width. With width 1080,
     * x 539 docks left at 0 and x 540 docks right. The right case places it at screen width −
     * content width, so a 120-pixel view sits at 960. The stored mScreenX then becomes the base
     * for the next drag.
     */
    private Message floatViewToGo(View v, MotionEvent event, Message message) {

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        if (location[0] < (int) XxUtils.getScreenWidth(mContext) >> 1) { // 当前位置在左侧。
            mScreenX = 0;

            mFloatLayout.update(mScreenX, mScreenY, -1, -1);

            message.what = 10026;

        } else {//屏幕右侧

            mFloatLayout.getContentView().measure(0, 0);

            mScreenX = (int) XxUtils.getScreenWidth(mContext) - mFloatLayout.getContentView().getWidth();
            mFloatLayout.update(((int) XxUtils.getScreenWidth(mContext) - mFloatLayout.getContentView().getWidth()), mScreenY, -1, -1);
            message.what = 10022;
        }
        return message;
    }

    /**
     * Does nothing until a handler has been set through setTwFloatViewOntouch.
     */
    public void isFloatHint(boolean flag, int msg) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage();
            message.obj = flag;
            message.what = msg;
            mHandler.sendMessage(message);
        }
    }

    public void isStartTimer(boolean flag) {

        mIsStartTimer = flag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:


                // In the small state the down is consumed and lastX/lastY keep their old values.
                if (mIsFloatSmall) {
                    Message msgSmall = mHandler.obtainMessage();
                    msgSmall.what = 10021;
                    msgSmall.obj = false;
                    mHandler.sendMessage(msgSmall);
                    Log.i("xinxin", "samll icon , interreupt");
                    mIsSendMsg = false;
                    return true;
                }

                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                break;

            case MotionEvent.ACTION_MOVE:


                // Sends 10023 only on the first move after isStartTimer(true), then clears the
                // flag.
                if (mIsStartTimer) {
                    Message message = mHandler.obtainMessage();
                    message.what = 10023;
                    mHandler.sendMessage(message);
                    Log.i("xinxin", "timer start");
                    mIsStartTimer = false;
                }


                if (!mIsSendMsg) {
                    Log.i("xinxin", "not sendmsg, interupt");
                    return false;
                }
                if (mIsPopShow) {
                    Log.i("xinxin", "pop is showing, interupt");
                    return false;
                }

                // The new position is the raw displacement since the down plus the docked
                // position. For example, with mScreenX 960 and mScreenY 300, a finger moving from
                // (1000,400) to (900,450) gives dx 860 and dy 350.
                dx = (int) event.getRawX() - lastX + mScreenX;
                dy = (int) event.getRawY() - lastY + mScreenY;

                Log.i("xinxin", "dx=" + dx + "----" + "dy=" + dy);

                // On API 24 and later, dy below half the view height snaps to 0, not just negative
                // values. It is also capped at screen height − view height. A 120-pixel view on a
                // 1920 screen turns dy 40 into 0 and caps dy at 1800.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                    mFloatLayout.getContentView().measure(0, 0);
                    int halfHeight = mFloatLayout.getContentView().getHeight() / 2;
                    if (dy < halfHeight) {
                        dy = 0;

                    }
                    if (dy > XxUtils.getScreenHeight(mContext) - halfHeight * 2) {

                        dy = (int) (XxUtils.getScreenHeight(mContext) - halfHeight * 2);
                    }
                }

                mFloatLayout.update(dx, dy, -1, -1);

                break;

            case MotionEvent.ACTION_UP:

                // mScreenY takes the last dy computed. If no move happened since the down, that is
                // the value left from an earlier drag, or 0.
                mIsSendMsg = true;
                mScreenY = dy;
                Message message = mHandler.obtainMessage();
                message = floatViewToGo(mFloatLayout.getContentView(), event, message);
                // 移动距离很小时视为点击
                if (Math.abs((int) event.getRawX() - lastX) < 10 && Math.abs((int) event.getRawY() - lastY) < 10) {

                    message.obj = false;
                    mHandler.sendMessage(message);
                    return false;
                } else {

                    message.obj = true;
                    mHandler.sendMessage(message);

                    return true;
                }

            default:
                break;

        }

        return false;
    }

    /**
     * Resets only the coordinates; flags such as mIsFloatSmall and mIsPopShow keep their values.
     */
    public void onDestroy() {
        lastX = lastY = dx = dy = mScreenX = mScreenY = 0;

    }
}
