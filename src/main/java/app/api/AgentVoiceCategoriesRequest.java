/*
 * Fetches the agent's audio voice categories with a GET request and returns an
 * AgentVoiceCategoriesResponse. An empty LinkedHashMap is handed to AgentService.combineParams,
 * and the merged map becomes the URL's query string. The service headers and a handler built from
 * the service with the number 6 go to the HTTP layer and to BaseHttpApi.parseResponse.
 */
package app.api;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import app.http.factory.HttpManager;
import api.http.BaseHttpApi;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.melvovan.reccloud.http.data.agent.AgentVoiceCategoriesResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AgentVoiceCategoriesRequest extends SuspendLambda implements Function1<Object, Object> {
    public AgentVoiceCategoriesRequest(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Builds a fresh instance with arity 1, bound to the new continuation; there is no
        // captured state to copy.
        return new AgentVoiceCategoriesRequest(1, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((AgentVoiceCategoriesRequest) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Starts empty, so any query parameters come only from what combineParams supplies.
        LinkedHashMap params = new LinkedHashMap();
        AgentService agentService2 = AgentService.instance;
        String url = agentService2.getHostUrl() + "/ai/agent/audio/categories";
        HttpManager httpManager = HttpManager.instance;
        Map<String, String> map = new HashMap<>();
        Map<String, String> map2 = new HashMap<>();
        Map<String, String> header = agentService2.getHeader();
        Map<String, String> combineParams = agentService2.combineParams(params);
        // Each key of the merged map is appended in iteration order; with an empty or null map the
        // URL stays as host plus /ai/agent/audio/categories.
        if (combineParams != null && url != null && !combineParams.isEmpty()) {
            Uri.Builder buildUpon = Uri.parse(url).buildUpon();
            for (String key : combineParams.keySet()) {
                buildUpon.appendQueryParameter(key, combineParams.get(key));
            }
            url = buildUpon.build().toString();
        }
        return BaseHttpApi.Companion.parseResponse(HttpManager.get(url, combineParams, header).execute(), AgentVoiceCategoriesResponse.class, new ResponseHandlerFunction2(agentService2, 6));
    }
}
