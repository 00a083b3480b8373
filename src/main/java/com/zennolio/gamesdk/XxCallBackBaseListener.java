/*
 * Base for SDK callbacks that want messages delivered on the thread that created them. When that
 * thread has a Looper, a Handler is bound to it and sendMessage or sendEmptyMessage queues the
 * message there. Without a Looper, both methods call the subclass's handleMessage right away on
 * the caller's thread.
 */
package com.zennolio.gamesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 回调基类Listener
 * 
 */
public abstract class XxCallBackBaseListener {

    /** TAG **/
    private static final String TAG = "TwCallBackBaseListener";

    private Handler mHandler;

    public XxCallBackBaseListener() {
        // The Handler uses the constructing thread's Looper, so a listener built on the main
        // thread gets main-thread callbacks.
        if (Looper.myLooper() != null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    XxCallBackBaseListener.this.handleMessage(msg);
                }
            };
        }
    }

    /**
     * 处理消息
     */
    public abstract void handleMessage(Message msg);

    public void sendMessage(Message msg) {
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        } else {
            // No Looper was available at construction, so delivery is synchronous on the calling
            // thread.
            handleMessage(msg);
        }
    }

    /**
     * In the queued path the Handler builds its own empty message with the same what. The locally
     * obtained Message is used only in the direct-call path.
     */
    public void sendEmptyMessage(int msgType) {
        Message msg = Message.obtain();
        msg.what = msgType;
        if (mHandler != null) {
            mHandler.sendEmptyMessage(msgType);
        } else {
            handleMessage(msg);
        }
    }
}
