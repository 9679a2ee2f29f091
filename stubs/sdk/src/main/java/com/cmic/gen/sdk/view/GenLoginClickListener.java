// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), which the registry does not
// serve and which is not rebuilt here: one-key login is never available in this build.
// Listener the app gives the theme for clicks on the login button of the auth page.
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenLoginClickListener {
    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
