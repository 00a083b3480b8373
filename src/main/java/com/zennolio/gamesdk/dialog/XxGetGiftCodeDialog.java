/*
 * Shows one gift code, given through setCode before the dialog is shown. Its copy button puts the
 * code on the system clipboard as plain text and toasts a confirmation.
 */
package com.zennolio.gamesdk.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zennolio.gamesdk.statistics.util.ToastUtils;

/**
 * 显示礼包码，可复制
 */
public class XxGetGiftCodeDialog extends BaseDialogFragment implements View.OnClickListener {

    private String mCode;

    /**
     * Call this before show; initView reads the code only once, when the view is built.
     */
    public void setCode(String code) {
        mCode = code;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_gift_code";
    }

    @Override
    public void initView(View v) {
        ((TextView) findView(v, "xinxin_tv_code")).setText(mCode);
        findView(v, "xinxin_btn_copy").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the device's current primary clip with the code, labelled "code".
        clipboard.setPrimaryClip(ClipData.newPlainText("code", mCode));
        ToastUtils.toastShow(mContext, "礼包码已复制");
    }
}
