/*
 * Runs the runtime permission flow through one shared instance bound to the host activity by init.
 * isNeedRequestPermissions asks only for the denied permissions; the host must forward the outcome
 * to onRequestPermissionsResult, which stores the listener and runs check against the live
 * permission state. If a permission is still denied, check shows a dialog that opens the app's
 * settings page for a result, and the host forwards that return to onActivityForResult, which
 * checks again. Call init before forwarding results, and call onDestroy to release the activity.
 */
package com.zennolio.gamesdk.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请AndroidManifest.xml中的危险权限（请求码1）。全部授予后回调onAllPermissionGranted；
 * 被拒绝时说明原因并引导到应用设置页，从设置页返回后再检查一次
 */
public class PermissionManager {

    /**
     * The only permission handled; adding an entry here extends both the request and every check.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Used for both the runtime request and the settings launch, so onActivityForResult recognises
     * the settings return by this code.
     */
    public static final int REQUEST_CODE = 1;

    private static PermissionManager instance;
    private Activity mActivity;
    private PermissionListener mListener;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static PermissionManager getDefault() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Must run before results are forwarded, because check reads mActivity; clearing the listener
     * makes a settings return a no-op until a result sets one again.
     */
    public void init(Activity activity) {
        mActivity = activity;
        mListener = null;
    }

    /** 有未授予的权限时发起申请并返回true */
    public boolean isNeedRequestPermissions(Activity activity) {
        List<String> denied = denied(activity);
        if (denied.isEmpty()) {
            return false;
        }
        // Requests only the denied entries; the answer arrives in the activity's
        // onRequestPermissionsResult, which must pass it on here.
        activity.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        return true;
    }

    /**
     * requestCode, permissions and grantResults are not read: any forwarded result stores the
     * listener and rechecks the live state.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults, PermissionListener listener) {
        mListener = listener;
        check();
    }

    public void onActivityForResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Acts only on the settings return code and only after a result has stored a listener.
        if (requestCode == REQUEST_CODE && mListener != null) {
            check();
        }
    }

    /**
     * Releases the activity held by the static instance; run init again before forwarding further
     * results, since check needs mActivity.
     */
    public void onDestroy() {
        mActivity = null;
        mListener = null;
    }

    /**
     * Collects the PERMISSIONS entries not yet granted, in order; an empty list means all are
     * granted.
     */
    private List<String> denied(Activity activity) {
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * With nothing denied, notifies the listener and returns without showing a dialog.
     */
    private void check() {
        if (denied(mActivity).isEmpty()) {
            mListener.onAllPermissionGranted();
            return;
        }
        // Not cancelable, so back presses and outside taps do not close it; the settings button is
        // the only way on.
        new AlertDialog.Builder(mActivity)
                .setTitle("需要权限")
                .setMessage("游戏需要读取手机状态的权限来识别设备，请在设置中开启后返回游戏")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        // Started for a result with REQUEST_CODE, so the return reaches
                        // onActivityForResult and check runs again; this dialog reappears if the
                        // permission is still denied.
                        mActivity.startActivityForResult(intent, REQUEST_CODE);
                    }
                })
                .show();
    }
}
