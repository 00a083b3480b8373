/*
 * Popup menu shown beside the floating ball, built from a left or right layout chosen by
 * leftOrRight and looked up by name through XxUtils.addRInfo. Its entries open the account,
 * customer-service or gift dialog as fragments, or start a logout whose path depends on
 * XxConnectSDK.isXinxin. Every click, whichever view it hits, ends by dismissing the popup and
 * sending message 10024 with false through FloatViewOntouch. Every dismissal also posts 10025 with
 * false to the shared Handler. The red dot's starting visibility comes from the LoginConfigBean
 * data passed in.
 */
package com.zennolio.gamesdk.floatView;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.game.sdk.plugin.XinxinUser;
import com.zennolio.gamesdk.dialog.GiftBagDialog;
import com.zennolio.gamesdk.dialog.XxAccountDialog;
import com.zennolio.gamesdk.dialog.XxContactCustomerServicesDialog;
import com.zennolio.gamesdk.dialog.callback.LogOutListern;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.LoginConfigBean;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.gamesdk.widget.XxLoadingDialog;
import de.greenrobot.event.EventBus;

public class FloatMenu extends PopupWindow implements View.OnClickListener, View.OnTouchListener {
    private Context mContext;
    private View mMenuView;
    private Handler mHandler;
    private ImageButton mFloatView;
    private LinearLayout ll_other;
    private TextView xinxin_tv_account;
    private TextView xinxin_tv_customer_service;
    private TextView xinxin_tv_unsubscribe, xinxin_tv_gift;
    private ImageView ivRedDot;
    public static int LEFT = 0;//点击效果在悬浮小球左侧
    public static int RIGHT = 1;//点击效果在悬浮小球右侧
    /**
     * Picks which of the two layouts initMenu inflates, so it has to be assigned before initMenu
     * runs, as the constructor does.
     */
    public int leftOrRight = LEFT;
    private LoginConfigBean.DataBean loginConfigBean;


    public FloatMenu(Context context, Handler handler, ImageButton floatView, int leftOrRight, LoginConfigBean.DataBean loginConfigBean) {
        mContext = context;
        mHandler = handler;
        mFloatView = floatView;
        this.leftOrRight = leftOrRight;
        this.loginConfigBean = loginConfigBean;
        initMenu();
    }


    private void initMenu() {


        mMenuView = LayoutInflater.from(mContext).inflate(XxUtils.addRInfo("layout", leftOrRight == LEFT ? "xinxin_floatview_left_bg" : "xinxin_floatview_right_bg"), null, false);
        xinxin_tv_account = mMenuView.findViewById(XxUtils.addRInfo("id", "xinxin_tv_account"));
        xinxin_tv_customer_service = mMenuView.findViewById(XxUtils.addRInfo("id", "xinxin_tv_customer_service"));
        xinxin_tv_unsubscribe = mMenuView.findViewById(XxUtils.addRInfo("id", "xinxin_tv_unsubscribe"));
        xinxin_tv_gift = mMenuView.findViewById(XxUtils.addRInfo("id", "xinxin_rbtn_float_gif"));
        ivRedDot = mMenuView.findViewById(XxUtils.addRInfo("id", "xinxin_red_dot"));
        ll_other = mMenuView.findViewById(XxUtils.addRInfo("id", "ll_other"));


        setContentView(mMenuView);
        // Only the ll_other area gets the touch listener; its handler returns false, so ll_other
        // still receives the events.
        ll_other.setOnTouchListener(this);


        xinxin_tv_account.setOnClickListener(this);
        xinxin_tv_customer_service.setOnClickListener(this);
        xinxin_tv_unsubscribe.setOnClickListener(this);
        xinxin_tv_gift.setOnClickListener(this);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Runs on every dismiss, including those from onClick, onTouch and the unlogin success
        // path, so the handler gets 10025 with false each time the menu closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Message message = mHandler.obtainMessage();
                message.what = 10025;
                message.obj = false;
                mHandler.sendMessage(message);
            }
        });

        // The account entry appears only for the isXinxin case; the same check later chooses
        // between the HTTP unlogin and XinxinUser.logout.
        if (XxConnectSDK.getInstance().isXinxin()) {
            xinxin_tv_account.setVisibility(View.VISIBLE);

        } else {
            xinxin_tv_account.setVisibility(View.GONE);

        }

        // The dot is visible only when config data exists and red_tip is exactly 1. Null data, 0,
        // or any other value such as 2 hides it.
        if (loginConfigBean != null) {
            if (loginConfigBean.getRed_tip() == 1) {
                ivRedDot.setVisibility(View.VISIBLE);
            } else {
                ivRedDot.setVisibility(View.GONE);
            }
        } else {
            ivRedDot.setVisibility(View.GONE);
        }


    }


    @Override
    public void onClick(View v) {
        if (v == xinxin_tv_account) {
            // A new dialog is created on each click. Its logout listener body is empty, so a
            // logout raised from that dialog causes nothing in this class.
            XxAccountDialog xxAccountDialog = new XxAccountDialog();
            xxAccountDialog.setLogOutListern(new LogOutListern() {
                @Override
                public void logOut() {

                }
            });

            xxAccountDialog.show(((Activity) mContext).getFragmentManager(), "XxUserCenterDialog");


        } else if (xinxin_tv_customer_service == v) {

            XxContactCustomerServicesDialog xxContactCustomerServicesDialog = new XxContactCustomerServicesDialog();

            // commitAllowingStateLoss lets the add proceed even after the activity has saved its
            // state, at the cost of the fragment not being restored with that state.
            if (!xxContactCustomerServicesDialog.isAdded() && !xxContactCustomerServicesDialog.isVisible() && !xxContactCustomerServicesDialog.isRemoving()) {
                ((Activity) mContext).getFragmentManager().beginTransaction().add(xxContactCustomerServicesDialog, "XxContactCustomerServicesDialog").commitAllowingStateLoss();
            }
        } else if (xinxin_tv_unsubscribe == v) {

            if (XxConnectSDK.getInstance().isXinxin()) {

                XxLoadingDialog.showDialogForLoading((Activity) mContext, "正在注销", false);

                // Posts the "unlogin" action. The stored flags and result code 8 are written only
                // in onNext. The popup is already dismissed by the common tail of onClick, so the
                // dismiss inside onNext repeats it.
                XxHttpUtils.getInstance()
                        .postBASE_URL()
                        .addDo("unlogin")
                        .build()
                        .execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                            @Override
                            protected void onNext(LoginReturn returnBean) {
                                // Stores isautologin false and islogout true in preferences
                                // through SPUtils, then reports result code 8 to XXSDK.
                                SPUtils.put(mContext, "isautologin", false);
                                SPUtils.put(mContext, "islogout", true);
                                XXSDK.getInstance().onResult(8, "logout success");
                                dismiss();
                            }
                        });

            } else {

                XinxinUser.getInstance().logout();

            }



        } else if (xinxin_tv_gift == v) {
            // Opening the gifts clears the red dot in two places, on this menu and on the floating
            // ball through XxFloatView. It then posts the string "redStatus" on the default
            // EventBus for any subscriber.
            GiftBagDialog xxGiftBagDialog = new GiftBagDialog();
            if (!xxGiftBagDialog.isAdded() &&
                    !xxGiftBagDialog.isVisible() &&
                    !xxGiftBagDialog.isRemoving() &&
                    xxGiftBagDialog.getTag() == null) {
                FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
                ft.add(xxGiftBagDialog, "xxGiftBagDialog");
                ft.commitAllowingStateLoss();
            }
            ivRedDot.setVisibility(View.GONE);
            XxFloatView.getInstance().hideRedDot();
            EventBus.getDefault().post("redStatus");
        }


        // Every branch falls through to here, so the menu closes and FloatViewOntouch sends 10024
        // with false after any click.
        dismiss();
        FloatViewOntouch.getInstance().isFloatHint(false, 10024);


    }

    /**
     * event.getX is measured inside ll_other, while getLeft is the ball's offset within its own
     * parent. A touch whose x exceeds that value dismisses the menu. For example, with the ball
     * docked at left 0, any touch with x above 0 closes it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getX() > mFloatView.getLeft()) {
            dismiss();
        }


        return false;
    }
}
