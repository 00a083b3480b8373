/*
 * Account-center dialog that shows the session's user name and has two buttons: one opens the
 * notice dialog, and any other click logs out through the SDK, tells the optional listener and
 * dismisses.
 */
package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.zennolio.game.sdk.connect.XxConnectSDK;
import com.zennolio.gamesdk.dialog.callback.LogOutListern;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

/**
 * 账号中心：当前账号、公告、注销
 */
public class XxAccountDialog extends BaseDialogFragment implements View.OnClickListener {

    private LogOutListern mLogOutListern;
    private View mNotice;

    public void setLogOutListern(LogOutListern logOutListern) {
        mLogOutListern = logOutListern;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_account";
    }

    @Override
    public void initView(View v) {
        ((TextView) findView(v, "xinxin_tv_account_name")).setText("账号：" + XxBaseInfo.gSessionObj.getUname());
        mNotice = findView(v, "xinxin_btn_notice");
        mNotice.setOnClickListener(this);
        findView(v, "xinxin_btn_logout").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mNotice) {
            new XxNoticeDialog().show(getFragmentManager(), "XxNoticeDialog");
            return;
        }
        // Only the notice button returns early, so the logout button falls through to here; the
        // logout listener may be null and is then skipped.
        XxConnectSDK.getInstance().sdkLogout(mContext);
        if (mLogOutListern != null) {
            mLogOutListern.logOut();
        }
        dismiss();
    }
}
