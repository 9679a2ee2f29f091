// Stand-in for the QQ open SDK token holder (com.tencent.connect.auth.QQToken), which is not part
// of this build. It keeps the token values it is given; a session is valid while the token has not
// expired.
package com.tencent.connect.auth;

public class QQToken {
    private String accessToken;
    private String openId;
    private long expireTimeInMillis = -1L;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn is seconds from now; a null or non-numeric value leaves the token expired. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        expireTimeInMillis = 0L;
        if (expiresIn != null) {
            try {
                expireTimeInMillis = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
            } catch (NumberFormatException ignored) {
                expireTimeInMillis = 0L;
            }
        }
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expireTimeInMillis;
    }
}
