/*
 * Singleton form-POST client built around a chained Builder. Parameters are URL-encoded through
 * Uri.Builder. build appends appid and mtype, plus token when a user is logged in. execute applies
 * any XINXIN_SERVER override and runs request on a single background thread. It then posts the
 * result to the main thread, where the loading dialog is cancelled and the callback is called.
 * request returns the body text, or null on any exception, which the callback sees as
 * NETWORK_ERROR.
 */
package com.zennolio.gamesdk.net.http;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.widget.XxLoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 表单POST请求。SDK接口发往BASE_URL并带do参数；meta-data XINXIN_SERVER配置后，
 * 每个请求的协议和主机都换成它
 */
public class XxHttpUtils {

    public static final String BASE_URL = "https://sdk.zennolio.example/api.php";

    private static XxHttpUtils instance;
    /**
     * A single thread runs requests one at a time in submission order, so a slow request delays
     * every later one.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static XxHttpUtils getInstance() {
        if (instance == null) {
            instance = new XxHttpUtils();
        }
        return instance;
    }

    /**
     * No URL is set here; the caller must call url before execute.
     */
    public Builder post() {
        return new Builder();
    }

    public Builder postBASE_URL() {
        return new Builder().url(BASE_URL);
    }

    public class Builder {
        private String mUrl;
        private final Uri.Builder mParams = new Uri.Builder();

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        public Builder addParams(String key, String value) {
            // A null value is sent as an empty string, so the key still appears, as "key=".
            mParams.appendQueryParameter(key, value == null ? "" : value);
            return this;
        }

        public Builder addDo(String action) {
            return addParams("do", action);
        }

        /**
         * The loading dialog is shown at once, when this is called, not when execute runs.
         */
        public Builder isShowprogressDia(boolean show, Activity activity) {
            if (show) {
                XxLoadingDialog.showDialogForLoading(activity, "加载中...", false);
            }
            return this;
        }

        /**
         * Must be called before execute to add the common parameters; appendQueryParameter adds
         * duplicates, so calling build twice sends them twice.
         */
        public Builder build() {
            addParams("appid", XxBaseInfo.gAppId);
            addParams("mtype", XxBaseInfo.gChannelId);
            if (XXSDK.getInstance().getUser() != null) {
                addParams("token", XXSDK.getInstance().getUser().getToken());
            }
            return this;
        }

        public void execute() {
            execute(null);
        }

        public void execute(final Callback<?> callback) {
            // The URL and body are fixed here on the calling thread; the background task only uses
            // these copies.
            final String url = serverUrl(mUrl);
            final String body = mParams.build().getEncodedQuery();
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final String answer = request(url, body);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Cancelled on every completion, even without a callback, so execute()
                            // with no callback still closes the loading dialog.
                            XxLoadingDialog.cancelDialogForLoading();
                            if (callback == null) {
                                return;
                            }
                            // A null answer means request threw, whether from a timeout, a
                            // connection failure or an error status.
                            if (answer == null) {
                                callback.onError(Callback.NETWORK_ERROR, "网络连接失败，请稍后重试");
                            } else {
                                callback.onResponse(answer);
                            }
                        }
                    });
                }
            });
        }
    }

    private static String serverUrl(String url) {
        // When set, this value's scheme and host:port replace the base URL's, while the path and
        // query stay the same.
        String server = XXHttpUtils.getStringFromMetaData(XxBaseInfo.gContext, "XINXIN_SERVER");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        Uri s = Uri.parse(server);
        return Uri.parse(url).buildUpon().scheme(s.getScheme()).encodedAuthority(s.getEncodedAuthority()).toString();
    }

    private static String request(String url, String body) {
        try {
            // 10-second connect and read timeouts; setDoOutput makes the connection send the form
            // body as a POST.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1, then decodes the collected bytes as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            // HttpURLConnection's getInputStream throws on 4xx and 5xx status codes, so such
            // responses also end here, and their error bodies are dropped.
            Log.e("xinxin", "request failed: " + url + " " + e);
            return null;
        }
    }
}
