// Stand-in for the Facebook SDK (com.facebook), which is not part of this build: Facebook login is
// never available here. Only the public members the app's login code calls are present.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
