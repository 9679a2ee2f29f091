// Stand-in for the Facebook SDK (com.facebook), which is not part of this build: Facebook login is
// never available here, so no AccessToken is ever handed out. Only the public members the app's
// login code calls are present.
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
