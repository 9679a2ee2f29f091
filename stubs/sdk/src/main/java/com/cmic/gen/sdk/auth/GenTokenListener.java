// Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk), which the registry does not
// serve and which is not rebuilt here: one-key login is never available in this build.
// Listener through which the helper answers pre-login, login and number-check requests.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
