// Stand-in for the Facebook SDK (com.facebook.login), which is not part of this build: Facebook
// login is never available here. Only the public members the app's login code calls are present.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
