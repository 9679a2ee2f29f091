// Stand-in for the DingTalk share/login SDK (com.android.dingtalk.share.ddsharemodule), which the
// registry does not serve and which is not rebuilt here: DingTalk login is never available in this build.
// Auth request (scope, state) and its response (code); type 100.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendAuth {
    private static final int TYPE = 100;
    /** Lowest DingTalk API level that supports auth. */
    private static final int SUPPORT_VERSION = 20160101;

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }

        public int getSupportVersion() {
            return SUPPORT_VERSION;
        }
    }

    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
