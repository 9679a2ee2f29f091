/*
 * Throttled update check for an activity. checkForUpdate reads the last check time from
 * preferences, and when enough time has passed and the network is up it records the new time, sets
 * checking and requests this product's update data. Two LiveData carry the outcome to
 * CharacterImageUpdate observers of kind 0 and 1: one for the parsed UpdateData, and one for
 * request states beginning with loading. The request goes out through HttpRequest with a
 * LiveDataCallback and a TokenRefresher.
 */
package app.common;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.network.NetWorkUtil;
import com.pelnemex.common.storage.PreferenceUtil;
import com.pelnemex.support.data.PostData;
import com.pelnemex.support.data.UpdateData;
import com.melvovan.reccloud.base.BaseActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.agent.util.AgentUtils;
import app.auth.TokenRefresher;
import app.http.HttpRequest;
import app.log.UrlBuilder;
import com.zhy.http.okhttp.model.State;
import app.http.factory.HttpManager;
import app.params.ParamsCombiner;
import app.update.BaseChecker;
import app.update.CharacterImageUpdate;
import api.http.LiveDataCallback;

public final class UpdateChecker extends BaseChecker {
    public final BaseActivity activity;

    public UpdateChecker(BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = baseActivity;
    }

    public final void checkForUpdate() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
        long lastCheckTime = preferenceUtil.getLong("base_info", "LAST_CHECK_TIME_KEY", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // check at most once every six hours
        if (currentTimeMillis - (lastCheckTime <= currentTimeMillis ? lastCheckTime : 0L) > 21600000 && NetWorkUtil.isConnectNet(this.activity)) {
            // The time is saved before the request is sent, so a failed request still waits out
            // the full window, while an offline call saves nothing and retries next time.
            preferenceUtil.putLong("base_info", "LAST_CHECK_TIME_KEY", currentTimeMillis);
            this.checking = true;
            MutableLiveData mutableLiveData = new MutableLiveData();
            MutableLiveData mutableLiveData2 = new MutableLiveData();
            // Observers attach before the loading state is posted and the request starts, so they
            // see each state.
            mutableLiveData.observeForever(new CharacterImageUpdate(this, 0));
            mutableLiveData2.observeForever(new CharacterImageUpdate(this, 1));
            ParamsCombiner paramsCombiner = new ParamsCombiner();
            String path = "/v2/client/updates/" + AppConfig.meta().getProId();
            Map<String, String> updateData = PostData.getUpdateData();
            // Posts the loading state, then builds the URL on the returned builder.
            String url = UrlBuilder.postLoading(mutableLiveData2, State.loading()).append(AgentUtils.getAgentBaseUrl()).append(path).toString();
            HttpManager httpManager = HttpManager.instance;
            new HashMap();
            new HashMap();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Map params = paramsCombiner.combineParams(updateData);
            // Query parameters are appended only when the combined params exist and are non-empty;
            // otherwise the URL stays as the base URL plus path.
            if (params != null && url != null && !params.isEmpty()) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (String key : (Set<String>) params.keySet()) {
                    builder.appendQueryParameter(key, (String) params.get(key));
                }
                url = builder.build().toString();
            }
            new HttpRequest(url, params, linkedHashMap).build().enqueue(new LiveDataCallback(mutableLiveData, mutableLiveData2, UpdateData.class, new TokenRefresher(paramsCombiner, 10)));
        }
    }
}
