// Stand-in for the QQ open SDK entry point (com.tencent.tauth.Tencent), which is not part of this
// build. It keeps the token values it is given, but QQ login itself is never available here:
// login() reports an error to the listener and returns -1.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken qqToken;

    private Tencent() {
        qqToken = new QQToken();
    }

    /**
     * New empty-token instance each call; the QQ SDK reuses one per app id.
     */
    public static Tencent createInstance(Context context, String appId, String authorities) {
        return new Tencent();
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    public String getAccessToken() {
        return qqToken.getAccessToken();
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ SDK not available", null));
        }
        return -1;
    }
}
