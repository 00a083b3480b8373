/*
 * The base class for the SDK's dialogs. A subclass names its layout as a string, and the base
 * resolves that name to a resource id through XxUtils.addRInfo, inflates it, and hands the root to
 * initView before returning it.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zennolio.gamesdk.utils.XxUtils;

/**
 * SDK弹框基类：按getLayoutId()的名字加载布局，再交给initView
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Activity mContext;

    public abstract String getLayoutId();

    public abstract void initView(View v);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for subclasses. It is set only on attach, so it is null before then.
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog. The title feature must be
        // removed before the dialog's content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View v = inflater.inflate(XxUtils.addRInfo("layout", getLayoutId()), container, false);
        initView(v);
        return v;
    }

    /** 按名字查找布局中的view */
    protected <T extends View> T findView(View v, String name) {
        // View ids are resolved by name through addRInfo, the same way as the layout.
        return v.findViewById(XxUtils.addRInfo("id", name));
    }
}
