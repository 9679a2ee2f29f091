// Stand-in for the Chuanglan (ShanYan) one-key login SDK (com.chuanglan.shanyan_sdk), which the
// registry does not serve and which is not rebuilt here: one-key login is never available in this build.
// The auth page; the app only checks for it. It is never opened here.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

public class ShanYanOneKeyActivity extends Activity {
}
