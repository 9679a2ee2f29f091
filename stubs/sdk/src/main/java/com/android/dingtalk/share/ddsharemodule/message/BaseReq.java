// Stand-in for the DingTalk share/login SDK (com.android.dingtalk.share.ddsharemodule), which the
// registry does not serve and which is not rebuilt here: DingTalk login is never available in this build.
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseReq {
    public abstract int getType();
}
