// Stand-in for the China Unicom one-key login SDK (com.sdk.base / com.sdk.mobile), which the registry
// does not serve and which is not rebuilt here: one-key login is never available in this build.
// Init and security type are only kept.
package com.sdk.base.module.manager;

import android.content.Context;

public class SDKManager {
    private static volatile String appKey;
    private static volatile String appSecret;
    private static volatile int securityType;

    public static void init(Context context, String key, String secret) {
        appKey = key;
        appSecret = secret;
    }

    public static void securityType(int type) {
        securityType = type;
    }
}
