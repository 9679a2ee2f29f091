// Stand-in for the Alipay SDK (com.alipay.sdk.app), which the registry does not serve and which is
// not rebuilt here: payment through Alipay is never available in this build.
// The web payment page; the app only refers to it. It is never opened here.
package com.alipay.sdk.app;

import android.app.Activity;

public class H5PayActivity extends Activity {
}
