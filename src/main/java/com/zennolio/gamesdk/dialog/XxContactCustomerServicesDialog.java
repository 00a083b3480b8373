/*
 * Shows customer-service contact details: initView posts "kefu" and writes the response's data
 * string into the text view. Failures are only toasted by CallBackAdapter, and the text view keeps
 * its layout text.
 */
package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;

/**
 * 联系客服：显示服务器返回的客服联系方式
 */
public class XxContactCustomerServicesDialog extends BaseDialogFragment {

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_kefu";
    }

    @Override
    public void initView(View v) {
        // Final so the anonymous callback can fill the text view when the response is delivered on
        // the main thread.
        final TextView kefu = findView(v, "xinxin_tv_kefu");
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("kefu")
                .build()
                .execute(new CallBackAdapter<BaseData>(BaseData.class) {
                    @Override
                    protected void onNext(BaseData data) {
                        kefu.setText(data.getData());
                    }
                });
    }
}
