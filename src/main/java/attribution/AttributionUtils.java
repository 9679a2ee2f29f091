/*
 * Starts attribution requests on the long-running pool and turns responses into callbacks on the
 * helper. A null response reports a null marker, and status 402 reports the does-not-exist marker.
 * Otherwise, a body without data re-sends the helper's cached data. New data is merged with the
 * cached data, persisted and made the new cache before being forwarded.
 */
package attribution;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.tracker.bean.AttributionResponse;

import java.util.HashMap;

import app.dispatch.AttributionRequestTask;

public abstract class AttributionUtils {
    public static void requestAttribution(int type, HashMap params, AttributionCallback attributionCallback) {
        ThreadManager.getLongPool().execute(new AttributionRequestTask(type, params, attributionCallback));
    }

    public static void handleResponse(AttributionResponse attributionResponse, AttributionCallback attributionCallback) {
        // Without a callback there is no helper to update, so the response is dropped.
        if (attributionCallback == null) {
            return;
        }
        if (attributionResponse == null) {
            attributionCallback.onAttributionResult(null);
        } else if (attributionResponse.status.intValue() == 402) {
            attributionCallback.onAttributionResult("attribution_does_not_exist");
        } else {
            AttributionResponse.DataBean dataBean = attributionResponse.data;
            FlyerHelper flyerHelper = attributionCallback.helper;
            if (dataBean == null) {
                dataBean = flyerHelper.attributionData;
            } else {
                flyerHelper.getClass();
                // For example, new data with an invalid id and a failed state, arriving after a
                // cached success, takes both the cached id and the cached state.
                if (!dataBean.isIdValid()) {
                    AttributionResponse.DataBean dataBean2 = flyerHelper.attributionData;
                    if (dataBean2 != null) {
                        dataBean.id = dataBean2.id;
                        if (!dataBean.isStateSuccess() && dataBean2.isStateSuccess()) {
                            dataBean.state = dataBean2.state;
                        }
                    }
                }
                Context context = flyerHelper.context;
                // Only data with a non-empty id is persisted; data without one still becomes the
                // in-memory cache.
                if (!TextUtils.isEmpty(dataBean.id)) {
                    try {
                        SharedPreferences.Editor edit = context.getSharedPreferences("MyflyerConfig", 0).edit();
                        edit.putString("AttributionIdCache", dataBean.id);
                        edit.putString("AttributionResultCache", dataBean.result);
                        edit.putInt("AttributionStateCache", dataBean.state);
                        edit.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                flyerHelper.attributionData = dataBean;
            }
            FlyerHelper.callbackResult(flyerHelper, dataBean);
        }
    }
}
