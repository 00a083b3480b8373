/*
 * Login and register dialog; both buttons share one handler that requires a non-empty account and
 * password. Login hands the credentials to XxControlCenter.autoLogin and dismisses at once.
 * Register posts "reg" behind a loading dialog. On success it passes the credentials and the
 * returned token to registerSuccess, then dismisses.
 */
package com.zennolio.gamesdk.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zennolio.gamesdk.XxControlCenter;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.statistics.util.ToastUtils;

/**
 * 登录框：账号、密码，登录或注册
 */
public class XxLoginDialog extends BaseDialogFragment implements View.OnClickListener {

    private EditText mAccount;
    private EditText mPassword;
    private View mLogin;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_login";
    }

    @Override
    public void initView(View v) {
        mAccount = findView(v, "xinxin_et_account");
        mPassword = findView(v, "xinxin_et_password");
        mLogin = findView(v, "xinxin_btn_login");
        mLogin.setOnClickListener(this);
        findView(v, "xinxin_btn_register").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String account = mAccount.getText().toString().trim();
        // The account is trimmed but the password is not, so a password such as " abc " keeps its
        // spaces and is sent that way.
        final String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.toastShow(mContext, "请输入账号和密码");
            return;
        }
        if (v == mLogin) {
            // The dialog closes right away without waiting for a login result; this class never
            // receives that outcome.
            XxControlCenter.getInstance().autoLogin(mContext, account, password, null, true);
            dismiss();
            return;
        }
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("reg")
                .addParams("uname", account)
                .addParams("pwd", password)
                .isShowprogressDia(true, mContext)
                .build()
                .execute(new CallBackAdapter<LoginReturn>(LoginReturn.class) {
                    @Override
                    protected void onNext(LoginReturn data) {
                        XxControlCenter.getInstance().registerSuccess(mContext, account, password, data.getToken(), true);
                        dismissAllowingStateLoss();
                    }
                });
    }
}
