/*
 * Exit confirmation dialog: "continue" only dismisses, and "exit" dismisses and then calls the
 * game's listener.
 */
package com.zennolio.gamesdk.fragmentdialog;

import android.view.View;

import com.zennolio.gamesdk.dialog.BaseDialogFragment;

/**
 * 退出确认：继续游戏关闭弹框，退出游戏交给游戏的监听
 */
public class XxExitDiglogFragment extends BaseDialogFragment implements View.OnClickListener {

    public interface XxExitListener {
        void onExit();
    }

    private final XxExitListener mExitListener;
    private View mExit;

    /**
     * The listener can only be supplied through this constructor, and the exit button calls it
     * without a null check.
     */
    public XxExitDiglogFragment(XxExitListener exitListener) {
        mExitListener = exitListener;
    }

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_exit";
    }

    @Override
    public void initView(View v) {
        mExit = findView(v, "xinxin_btn_exit");
        mExit.setOnClickListener(this);
        findView(v, "xinxin_btn_continue").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed for both buttons before the listener runs, so it is already
        // closing whatever onExit does.
        dismiss();
        if (v == mExit) {
            mExitListener.onExit();
        }
    }
}
