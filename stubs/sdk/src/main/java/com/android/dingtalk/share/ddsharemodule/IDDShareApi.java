// Stand-in for the DingTalk share/login SDK (com.android.dingtalk.share.ddsharemodule), which the
// registry does not serve and which is not rebuilt here: DingTalk login is never available in this build.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

public interface IDDShareApi {
    boolean isDDAppInstalled();

    int getDDSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IDDAPIEventHandler handler);
}
