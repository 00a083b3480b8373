/*
 * Entry activity that lets only a task-root instance go on, shows the init layout, and starts web
 * view caching and X5 setup once permissions allow. When PermissionManager reports nothing to
 * request, setup runs at once in onCreate; otherwise it waits until the permission result reports
 * every permission granted. Permission and activity results are both handed back to
 * PermissionManager, which is torn down in onDestroy.
 */
package com.zennolio.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zennolio.gamesdk.permission.PermissionListener;
import com.zennolio.gamesdk.permission.PermissionManager;
import com.zennolio.h5.game.R;
import com.zennolio.mobile.webview.WebViewCacheUtils;
import com.zennolio.mobile.webview.X5Handler;

public class XinxinH5InitActivity extends XinxinH5BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i("xinxin", "xinxinH5InitActivity oncreate");

        if (!isTaskRoot()){
            // 不是任务栈根时直接关闭，避免重复启动
            Log.e("xinxin", "is not TaskRoot");

            // The return skips the layout and the permission setup for the duplicate instance.
            finish();
            return;
        }

        setContentView(R.layout.game_initlayout);

        // The manager is initialised before it is asked whether a request is needed.
        PermissionManager.getDefault().init(this);
        boolean needRequest = PermissionManager.getDefault().isNeedRequestPermissions(this);
        if(!needRequest){
            // The same two calls appear in onAllPermissionGranted below; the two places must stay
            // in step.
            WebViewCacheUtils.init(getApplication().getApplicationContext());
            X5Handler.initQbSdk(getApplication(), XinxinH5InitActivity.this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PermissionManager.getDefault().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the manager's own request code is passed on; results for any other code are ignored.
        if(requestCode==PermissionManager.REQUEST_CODE){
            PermissionManager.getDefault().onRequestPermissionsResult(this, PermissionManager.REQUEST_CODE, permissions, grantResults, new PermissionListener() {
                @Override
                public void onAllPermissionGranted() {
                    WebViewCacheUtils.init(getApplication().getApplicationContext());
                    X5Handler.initQbSdk(getApplication(), XinxinH5InitActivity.this);
                }


            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionManager.getDefault().onActivityForResult(this,requestCode, resultCode, data);
    }

}
