/*
 * Sends a GET that reads the state of one agent video export task and returns it parsed as
 * AgentVideoExportTaskQueryResponse. The task id goes into the URL path, headers come from
 * AgentService.getHeader, and extra parameters come from combineParams(null). The reply is parsed
 * by BaseHttpApi.parseResponse with a ResponseHandlerFunction2 of kind 10, and nothing suspends
 * inside invokeSuspend.
 */
package app.api;

import android.net.Uri;

import com.melvovan.reccloud.http.data.agent.AgentVideoExportTaskQueryResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

import app.http.factory.HttpManager;
import api.http.BaseHttpApi;

public final class AgentVideoExportQueryCall extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Concatenated straight into the path, so a null id would give a URL ending in /export/null.
     */
    public final String exportTaskId;

    public AgentVideoExportQueryCall(String exportTaskId, Continuation continuation) {
        super(1, continuation);
        this.exportTaskId = exportTaskId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AgentVideoExportQueryCall(this.exportTaskId, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        // Each call runs a fresh copy bound to the given continuation, with the same task id.
        return ((AgentVideoExportQueryCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AgentService agentService = AgentService.instance;
        String path = "/ai/agent/videos/export/" + this.exportTaskId;
        String url = agentService.getHostUrl() + path;
        HttpManager httpManager = HttpManager.instance;
        new HashMap<>();
        new HashMap<>();
        Map header = agentService.getHeader();
        Map params = agentService.combineParams(null);
        // Append the params to the URL as query parameters
        if (params != null && url != null && !params.isEmpty()) {
            // This step runs only for a non-empty map, so with no extra parameters the URL stays
            // as the host plus the path.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : (Set<String>) params.keySet()) {
                // Each value is cast to String, so a parameter of another type throws
                // ClassCastException here.
                builder.appendQueryParameter(key, (String) params.get(key));
            }
            // Example: .../export/42 with params {a=1} becomes .../export/42?a=1, and Uri.Builder
            // encodes each key and value.
            url = builder.build().toString();
        }
        Response response = HttpManager.get(url, params, header).execute();
        ResponseHandlerFunction2 handler = new ResponseHandlerFunction2(agentService, 10);
        return BaseHttpApi.Companion.parseResponse(response, AgentVideoExportTaskQueryResponse.class, handler);
    }
}
