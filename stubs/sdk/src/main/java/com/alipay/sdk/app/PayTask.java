// Stand-in for the Alipay SDK (com.alipay.sdk.app), which the registry does not serve and which is
// not rebuilt here: payment through Alipay is never available in this build.
// payV2 answers resultStatus "6001" (cancelled by the user): nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String STATUS_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers at once; Alipay opens its payment page here.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
