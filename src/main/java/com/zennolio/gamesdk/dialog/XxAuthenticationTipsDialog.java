/*
 * Real-name verification dialog. mTips picks the mode: 1 is cancellable and shows the pre-payment
 * wording, and any other value is non-cancellable and shows the game-entry wording. Submit
 * requires both fields to be non-empty, then posts "smrz" with them. On success it marks the
 * session fcm as "1", toasts the server message, dismisses and calls the optional callback.
 * Failures are toasted by CallBackAdapter and the dialog stays open.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolio.gamesdk.callback.AuthenticationCallBack;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.ToastUtils;

/**
 * 实名认证：1 支付前提示，可关闭；2 强制实名，不可关闭
 */
public class XxAuthenticationTipsDialog extends BaseDialogFragment implements View.OnClickListener {

    private int mTips = 1;
    private AuthenticationCallBack mCallBack;
    private EditText mRealName;
    private EditText mIdCard;

    /**
     * Call this before the dialog is shown; initView reads mTips only once, when the view is
     * built.
     */
    public void setTips(int tips) {
        mTips = tips;
    }

    public void setAuthenticationCallBack(AuthenticationCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_authentication";
    }

    @Override
    public void initView(View v) {
        // Any value other than 1, for example 2, turns off back-key and outside-touch closing, so
        // only a successful submit dismisses the dialog.
        setCancelable(mTips == 1);
        ((TextView) findView(v, "xinxin_tv_tips")).setText(mTips == 1
                ? "根据国家规定，充值前需要完成实名认证" : "根据国家规定，进入游戏需要完成实名认证");
        mRealName = findView(v, "xinxin_et_realname");
        mIdCard = findView(v, "xinxin_et_idcard");
        findView(v, "xinxin_btn_submit").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String realName = mRealName.getText().toString().trim();
        String idCard = mIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
            ToastUtils.toastShow(mContext, "请输入真实姓名和身份证号");
            return;
        }
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("smrz")
                .addParams("realname", realName)
                .addParams("idcard", idCard)
                .build()
                .execute(new CallBackAdapter<BaseData>(BaseData.class) {
                    @Override
                    protected void onNext(BaseData data) {
                        // The session flag is set before the callback runs, so the callback
                        // already sees the verified state.
                        XxBaseInfo.gSessionObj.setFcm("1");
                        ToastUtils.toastShow(mContext, data.getMsg());
                        // The state-loss variant avoids an exception if the response arrives after
                        // the host has saved its instance state.
                        dismissAllowingStateLoss();
                        if (mCallBack != null) {
                            mCallBack.authenticationSucceed();
                        }
                    }
                });
    }
}
