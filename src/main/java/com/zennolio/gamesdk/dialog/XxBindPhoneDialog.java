/*
 * Phone-binding dialog whose two buttons share one click handler. "Send code" posts "send_code"
 * with the phone number. "Bind" posts "bind_phone" with the phone number and the SMS code. Only a
 * successful bind dismisses the dialog and calls the callback; a successful send only toasts the
 * server message.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zennolio.gamesdk.callback.BindPhoneCallBack;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.statistics.util.ToastUtils;

/**
 * 绑定手机：获取短信验证码，再用验证码绑定
 */
public class XxBindPhoneDialog extends BaseDialogFragment implements View.OnClickListener {

    private BindPhoneCallBack mCallBack;
    private EditText mPhone;
    private EditText mCode;
    private View mSendCode;

    /**
     * Set this before the user can bind: a successful bind calls the callback directly.
     */
    public void setBindPhoneCallBack(BindPhoneCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_bind_phone";
    }

    @Override
    public void initView(View v) {
        mPhone = findView(v, "xinxin_et_phone");
        mCode = findView(v, "xinxin_et_code");
        mSendCode = findView(v, "xinxin_btn_send_code");
        mSendCode.setOnClickListener(this);
        findView(v, "xinxin_btn_bind").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = mPhone.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        // The code is required only for binding. With a phone number and an empty code, "send"
        // passes the check, while "bind" shows the two-field hint and stops.
        if (TextUtils.isEmpty(phone) || (v != mSendCode && TextUtils.isEmpty(code))) {
            ToastUtils.toastShow(mContext, v == mSendCode ? "请输入手机号" : "请输入手机号和验证码");
            return;
        }
        XxHttpUtils.Builder request = XxHttpUtils.getInstance().postBASE_URL().addParams("phone", phone);
        if (v == mSendCode) {
            request.addDo("send_code");
        } else {
            request.addDo("bind_phone").addParams("code", code);
        }
        // The button choice is captured as a final flag so the anonymous callback can tell, once
        // the response arrives, whether this was a bind.
        final boolean bind = v != mSendCode;
        request.build().execute(new CallBackAdapter<BaseData>(BaseData.class) {
            @Override
            protected void onNext(BaseData data) {
                ToastUtils.toastShow(mContext, data.getMsg());
                if (bind) {
                    dismissAllowingStateLoss();
                    mCallBack.onBindPhoneSucListener();
                }
            }
        });
    }
}
