package com.zennolio.gamesdk.callback;

import com.zennolio.gamesdk.XxListeners;

/**
 * 绑定手机成功回调
 */
public interface BindPhoneCallBack extends XxListeners.OnBindPhoneSucListener {
}
