// Stand-in for the DingTalk share/login SDK (com.android.dingtalk.share.ddsharemodule), which the
// registry does not serve and which is not rebuilt here: DingTalk login is never available in this build.
// The api reports DingTalk as not installed (the app then shows its install prompt), sends nothing
// and finds no DingTalk data in intents.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

public class DDShareApiFactory {
    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                return false;
            }

            @Override
            public int getDDSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
                return false;
            }
        };
    }
}
