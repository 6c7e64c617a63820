/*
 * Activity base exposing the application singleton, captured when each activity is constructed.
 */
package com.cyvolor.directchatwatool.ApiAds;

import android.app.Activity;

public class BaseActivity extends Activity {
    public MyAppClass applicationConst = MyAppClass.getInstance();

}
