/*
 * Shows a floating ball in a singleton PopupWindow while a user is logged in. show fetches
 * "login_config", and create builds the view either way, using a null config on error, at the
 * remembered side and at FloatViewOntouch's y position. The main-thread handler takes messages
 * from the touch and menu helpers. These record the side, clear the menu-open flag and restart a
 * 3-second timer that fades the ball to half opacity. hide dismisses the window but keeps the side
 * and the EventBus registration. destroy also unregisters, resets the touch helper and moves the
 * ball back to the left.
 */
package com.zennolio.gamesdk.floatView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.RedPointShowEvent;

import de.greenrobot.event.EventBus;

/**
 * 登录后显示在屏幕边缘的悬浮球。FloatViewOntouch、FloatMenuOnClick、FloatMenu发来的消息：
 * 10020 菜单弹出，10021 离开缩小状态，10022/10026 停在右侧/左侧，10023 开始缩小计时，
 * 10024 菜单中选择后关闭，10025 菜单关闭。闲置一段时间后悬浮球缩小为半透明。
 * 暂停后再显示时回到原来的一侧和高度
 */
public class XxFloatView extends PopupWindow {

    /**
     * The handler's own shrink message, kept apart from the 10020–10026 codes the helpers send.
     */
    private static final int MSG_SMALL = 10027;
    /**
     * Milliseconds without interaction before the ball fades.
     */
    private static final long SMALL_DELAY = 3000;

    private static XxFloatView instance;
    private ImageButton mBall;
    private View mRedDot;
    private FloatMenuOnClick mMenuOnClick;
    /** 悬浮球所在的一侧：10022 右侧，10026 左侧 */
    private int mSide = 10026;

    /**
     * Bound to the main looper, so helper messages and the delayed shrink all run on the UI
     * thread, where the views can be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // While the menu is open, the pending shrink is cancelled so the ball stays fully
                // opaque.
                case 10020:
                    FloatViewOntouch.getInstance().setIsPopShow(true);
                    removeMessages(MSG_SMALL);
                    break;
                case 10021:
                    setSmall(false);
                    break;
                case 10022:
                case 10026:
                    // The side is remembered for the next create after hide; with 10022 the ball
                    // later reappears at the right edge.
                    mSide = msg.what;
                    mMenuOnClick.setPosition(msg.what);
                    startSmallTimer();
                    break;
                case 10024:
                    mMenuOnClick.setPopToHint(true);
                    FloatViewOntouch.getInstance().setIsPopShow(false);
                    startSmallTimer();
                    break;
                case 10023:
                case 10025:
                    FloatViewOntouch.getInstance().setIsPopShow(false);
                    startSmallTimer();
                    break;
                case MSG_SMALL:
                    setSmall(true);
                    break;
                default:
                    break;
            }
        }
    };

    public static XxFloatView getInstance() {
        // Created lazily and then reused across hide and show, which is how mSide survives a
        // pause.
        if (instance == null) {
            instance = new XxFloatView();
        }
        return instance;
    }

    /**
     * 已登录且未显示时，按login_config的红点设置显示悬浮球
     */
    public void show() {
        if (XXSDK.getInstance().getUser() == null || isShowing()) {
            return;
        }
        final Activity activity = (Activity) XxBaseInfo.gContext;
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("login_config")
                .build()
                .execute(new Callback<LoginConfigBean>(LoginConfigBean.class) {
                    @Override
                    protected void onNext(LoginConfigBean data) {
                        create(activity, data.getData());
                    }

                    @Override
                    protected void onError(int code, String error) {
                        create(activity, null);
                    }
                });
    }

    private void create(Activity activity, LoginConfigBean.DataBean config) {
        // The checks repeat because the request is asynchronous: the user may log out, another
        // show may already have displayed the window, or the activity may finish before the
        // response arrives.
        if (XXSDK.getInstance().getUser() == null || isShowing() || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(XxUtils.addRInfo("layout", "xinxin_float_view"), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBall = view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_float"));
        mRedDot = view.findViewById(XxUtils.addRInfo("id", "xinxin_iv_red_dot"));
        // The red dot shows only when a config arrived and its red_tip is 1; after a failed
        // request it stays hidden.
        mRedDot.setVisibility(config != null && config.getRed_tip() == 1 ? View.VISIBLE : View.GONE);

        View parent = activity.getWindow().getDecorView();
        mMenuOnClick = new FloatMenuOnClick(activity, mHandler, mBall, parent, config);
        mMenuOnClick.setPosition(mSide);
        mBall.setOnClickListener(mMenuOnClick);
        FloatViewOntouch.getInstance().setTwFloatViewOntouch(activity, mHandler, this);
        FloatViewOntouch.getInstance().isStartTimer(true);
        mBall.setOnTouchListener(FloatViewOntouch.getInstance());
        // Measuring with unspecified sizes gives the wrap-content width needed for the right-edge
        // x before the window is shown.
        view.measure(0, 0);
        // On the right side the ball sits flush with the edge: a screen 1080 wide and a ball 120
        // wide give x = 960, while the left side uses 0.
        int x = mSide == 10022 ? (int) XxUtils.getScreenWidth(activity) - view.getMeasuredWidth() : 0;
        showAtLocation(parent, Gravity.LEFT | Gravity.TOP, x, FloatViewOntouch.getInstance().mScreenY);
        // EventBus rejects registering the same subscriber twice; hide keeps the registration, so
        // the next create skips it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each new window starts fully opaque and schedules its first fade.
        setSmall(false);
    }

    /** 与设备上的窗口管理器一样，把悬浮球留在屏幕内 */
    @Override
    public void update(int x, int y, int width, int height) {
        // Clamps x to the range 0 to screen width minus ball width: with 1080 and 120, x = 1000
        // becomes 960 and x = -30 becomes 0. y is passed through unchanged.
        int right = (int) XxUtils.getScreenWidth(getContentView().getContext()) - getContentView().getWidth();
        super.update(Math.max(0, Math.min(x, right)), y, width, height);
    }

    private void startSmallTimer() {
        // Removing first keeps at most one pending shrink, so each event restarts the full
        // 3-second count.
        mHandler.removeMessages(MSG_SMALL);
        mHandler.sendEmptyMessageDelayed(MSG_SMALL, SMALL_DELAY);
    }

    private void setSmall(boolean small) {
        FloatViewOntouch.getInstance().setIsFloatSmall(small);
        // The touch helper is told the new state as well as the ball's alpha being changed.
        mBall.setAlpha(small ? 0.5f : 1f);
        if (!small) {
            startSmallTimer();
        }
    }

    public void hideRedDot() {
        if (mRedDot != null) {
            mRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Called on the main thread by EventBus through the onEventMainThread naming convention: the
     * message "1" shows the dot, and anything else hides it.
     */
    public void onEventMainThread(RedPointShowEvent event) {
        if (mRedDot != null) {
            mRedDot.setVisibility("1".equals(event.getMsg()) ? View.VISIBLE : View.GONE);
        }
    }

    /** 暂停时隐藏 */
    public void hide() {
        // Cancels the pending shrink so it cannot change the ball after the window is gone.
        mHandler.removeMessages(MSG_SMALL);
        if (isShowing()) {
            mMenuOnClick.destroy();
            dismiss();
        }
    }

    /** 注销或游戏销毁时移除 */
    public void destroy() {
        hide();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        FloatViewOntouch.getInstance().onDestroy();
        // Resets to the left side, so the next login starts the ball at the left edge.
        mSide = 10026;
    }
}
