// Stand-in for the Alipay SDK's authorization task (com.alipay.sdk.app.AuthTask), which the registry
// does not serve: Alipay authorization never runs in this build, so there is no loading view to
// close when it is cancelled.
package com.alipay.sdk.app;

public class AuthTask {
    /** Closes the authorization loading view (obfuscated name in the SDK); nothing is open here. */
    public void d() {
    }
}
