/*
 * Holds the attribution state shared between requests and the listener: the last attribution data,
 * the context used for preferences, and the callback whose logic object receives results.
 * callbackResult flattens a data bean into id, result and success and forwards them. When no
 * callback is set, it only logs.
 */
package attribution;

import android.content.Context;

import com.pelnemex.common.business.flyer.AppsflyerLogic;
import com.pelnemex.common.business.flyer.FlyerCallback2;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.tracker.bean.AttributionResponse;

public final class FlyerHelper {
    public String appId;
    public String appType;
    public AttributionResponse.DataBean attributionData;
    public FlyerCallback2 callback;
    public final AttributionCallback callbackHandler = new AttributionCallback(this);
    public Context context;

    public static void callbackResult(FlyerHelper flyerHelper, AttributionResponse.DataBean dataBean) {
        if (flyerHelper.callback == null) {
            Logger.d("MyFlyerHelper", "callbackResult mCallback is null !!!");
            return;
        }
        String appType = null;
        String attributionId = dataBean == null ? null : dataBean.id;
        if (dataBean != null) {
            appType = dataBean.result;
        }
        // A null bean is forwarded as a null id, a null type and failure.
        boolean success = dataBean != null ? dataBean.isAttributeSuccess() : false;
        Logger.d("MyFlyerHelper", "callbackResult attributionId: " + attributionId + ", appType: " + appType + ", success: " + success);
        AppsflyerLogic.forwardMyFlyerAttribution(flyerHelper.callback.logic, attributionId, appType, success);
    }
}
