// Stand-in for the DingTalk share/login SDK (com.android.dingtalk.share.ddsharemodule), which the
// registry does not serve and which is not rebuilt here: DingTalk login is never available in this build.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public interface IDDAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
