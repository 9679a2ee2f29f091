/*
 * Singleton client for the support service under the common host, used to report AI-generated
 * content. getHostUrl and getHeader feed reportAiGenerate. That method posts the form through
 * HttpManager and wires a LiveDataCallback to two LiveData objects, which are observed on the
 * given LifecycleOwner.
 */
package app.api;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.pelnemex.common.business.api.AppConfig;
import com.zhy.http.okhttp.model.State;

import org.json.JSONArray;

import app.common.LoginManager;
import app.http.RequestBuilder2;
import app.http.factory.HttpManager;
import app.http.header.HeaderBuilder;
import api.http.BaseHttpApi;
import api.http.LiveDataCallback;
import callback.AttendSignCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SupportApi extends BaseHttpApi {

    public static final SupportApi INSTANCE = new SupportApi();

    @Override
    public final String getHostUrl() {
        // The host from AppConfig gets /base/support appended, and report paths are added after
        // that.
        return AppConfig.getCommonHost() + "/base/support";
    }

    @Override
    public final Map<String, String> getHeader() {
        // A new map is returned on each call, so callers may fill it; it holds a token only when
        // LoginManager reports a login.
        LoginManager loginManager = LoginManager.INSTANCE;
        if (LoginManager.isLoggedIn()) {
            String str = HeaderBuilder.TAG;
            Map<String, String> map = new LinkedHashMap();
            HeaderBuilder.addToken(map, LoginManager.apiToken);
            return map;
        }
        return new LinkedHashMap();
    }

    /**
     * Reports AI-generated content from the report dialog: POST /v2/feedbacks/ai-generate (form
     * task_id, conversation_id, reason and the ticked reasons as a JSON array in tags). A true
     * answer goes to callback.onSuccess, a failed request through ReportAiGenerateCallback to
     * callback.onError, both while owner is alive.
     */
    public static void reportAiGenerate(String taskId, String conversationId, String reason, ArrayList<String> tags,
                                        AttendSignCallback callback, LifecycleOwner owner) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("task_id", taskId);
        params.put("conversation_id", conversationId);
        params.put("reason", reason);
        // JSONArray turns the list into text; for example, tags spam and fake become
        // ["spam","fake"].
        params.put("tags", new JSONArray(tags).toString());
        MutableLiveData data = new MutableLiveData<>();
        MutableLiveData<State> state = new MutableLiveData<>();
        // Loading is posted before the request is sent.
        state.postValue(State.loading());
        RequestBuilder2 request = HttpManager.post();
        request.url = INSTANCE.getHostUrl() + "/v2/feedbacks/ai-generate";
        request.headers = INSTANCE.getHeader();
        // The form holds the four fields above merged with whatever combineParams adds.
        request.params = INSTANCE.combineParams(params);
        request.build().execute(new LiveDataCallback(data, state, Boolean.class, INSTANCE::handleResponse));
        data.observe(owner, value -> {
            // Only an exact TRUE calls onSuccess; false or null values are ignored.
            if (Boolean.TRUE.equals(value)) {
                callback.onSuccess();
            }
        });
        ReportAiGenerateCallback onState = new ReportAiGenerateCallback(callback, taskId, reason, tags, conversationId);
        state.observe(owner, onState::invoke);
    }
}
