/*
 * Base of the app's activities.
 */
package com.zennolio.mobile.activity;

import android.app.Activity;

public class XinxinH5BaseActivity extends Activity {
}
