/*
 * Groups four callback interfaces, each with a single method that takes no arguments, so a caller
 * can implement one notification at a time.
 */
package com.zennolio.gamesdk;

public class XxListeners {
	
	public static interface OnSureDownLoadListener{
		void onSureDownLoadListener();
	}
	
	public interface OnClickKindChooseListener {

		void onClickKindChooseListener();

	}

	public interface OnChangePwdUsePhoneListener {

		void onChangePwdUsePhoneListener();
	}

	public interface OnBindPhoneSucListener {

		void onBindPhoneSucListener();

	}

}
