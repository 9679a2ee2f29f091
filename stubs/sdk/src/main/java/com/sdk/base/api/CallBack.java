// Stand-in for the China Unicom one-key login SDK (com.sdk.base / com.sdk.mobile), which the registry
// does not serve and which is not rebuilt here: one-key login is never available in this build.
// Listener through which the managers answer login and authorise-code requests.
package com.sdk.base.api;

public interface CallBack<T> {
    void onResult(int code, String msg, int status, T response, String seq);
}
