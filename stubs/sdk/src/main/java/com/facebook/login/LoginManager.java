// Stand-in for the Facebook SDK (com.facebook.login), which is not part of this build: Facebook
// login is never available here. logInWithReadPermissions answers the registered callback with
// onError at once; no account is ever signed in.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;
    private String authType = "rerequest";

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }

    public LoginManager setAuthType(String authType) {
        this.authType = authType;
        return this;
    }

    public String getAuthType() {
        return authType;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        this.callback = null;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        if (target != null) {
            target.onError(new FacebookException("Facebook login is not available"));
        }
    }
}
