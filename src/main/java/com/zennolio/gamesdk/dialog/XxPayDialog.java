/*
 * Payment dialog. It reads XXPayParams from the "payParams" argument and shows the product name
 * and price. Pay posts "pay" with the order fields and the "payPlatform" argument, then passes the
 * returned data string to Billing.pay, whose result maps to 10 (paid) or 33 (not paid). A server
 * or network error toasts the message and reports 11. mFinished makes sure only one result reaches
 * XXSDK, and a dismissal by any other means reports 33.
 */
package com.zennolio.gamesdk.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.statistics.util.ToastUtils;
import com.zennolio.stubs.Billing;

/**
 * 支付框：显示商品和价格，下单后交给支付SDK；结果10成功、11失败、33取消，关闭支付框即取消
 */
public class XxPayDialog extends BaseDialogFragment implements View.OnClickListener {

    private XXPayParams mPayParams;
    /**
     * Guards finish so the game receives exactly one pay result, whichever path ends the dialog
     * first.
     */
    private boolean mFinished;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_pay";
    }

    @Override
    public void initView(View v) {
        mPayParams = (XXPayParams) getArguments().getSerializable("payParams");
        ((TextView) findView(v, "xinxin_tv_product")).setText(mPayParams.getProductName());
        ((TextView) findView(v, "xinxin_tv_price")).setText(String.format("¥%.2f", mPayParams.getPrice() / 100.0));
        findView(v, "xinxin_btn_pay").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("pay")
                .addParams("product_id", mPayParams.getProductId())
                .addParams("product_name", mPayParams.getProductName())
                .addParams("price", "" + mPayParams.getPrice())
                .addParams("cp_order", mPayParams.getOrderID())
                .addParams("extension", mPayParams.getExtension())
                .addParams("platform", getArguments().getString("payPlatform"))
                .isShowprogressDia(true, mContext)
                .build()
                .execute(new Callback<BaseData>(BaseData.class) {
                    @Override
                    protected void onNext(BaseData order) {
                        Billing.pay(mContext, order.getData(), mPayParams.getPrice(), new Billing.Listener() {
                            @Override
                            public void onResult(boolean paid) {
                                finish(paid ? 10 : 33);
                            }
                        });
                    }

                    @Override
                    protected void onError(int code, String error) {
                        ToastUtils.toastShow(mContext, error);
                        finish(11);
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!mFinished) {
            // Covers closing by back key or outside touch before any result: the game is told the
            // payment was cancelled.
            finish(33);
        }
    }

    private void finish(int code) {
        if (!mFinished) {
            // Set before dismissing, so the onDismiss that follows sees the flag and does not
            // report 33 ahead of the real code.
            mFinished = true;
            dismissAllowingStateLoss();
            XXSDK.getInstance().onResult(code, "pay result");
        }
    }
}
