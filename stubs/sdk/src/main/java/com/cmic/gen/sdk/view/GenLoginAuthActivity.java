// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), which the registry does not
// serve and which is not rebuilt here: one-key login is never available in this build.
// The auth page: the app only checks for it and forwards a click to it. It is never opened here.
package com.cmic.gen.sdk.view;

import android.app.Activity;
import android.view.View;

public class GenLoginAuthActivity extends Activity implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
