/*
 * Fetches agent equity prices with a GET request and returns the parsed AgentPricesResponse. The
 * URL is the AgentService host plus the prices path, with whatever combineParams(null) yields
 * appended as query parameters. The service headers go with the request, and the whole call runs
 * inside invokeSuspend with a blocking execute.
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

import com.melvovan.reccloud.http.data.agent.AgentPricesResponse;

import java.util.HashMap;
import java.util.Map;

public final class AgentPricesRequest extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Takes the lambda arity from the caller; create always passes 1, which matches the single
     * continuation argument of invoke.
     */
    public AgentPricesRequest(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AgentPricesRequest(1, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object obj) {
        return ((AgentPricesRequest) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AgentService agentService2 = AgentService.instance;
        String url = agentService2.getHostUrl() + "/ai/agent/equity/prices";
        HttpManager httpManager = HttpManager.instance;
        Map<String, String> map = new HashMap<>();
        Map<String, String> map2 = new HashMap<>();
        Map<String, String> header = agentService2.getHeader();
        Map<String, String> combineParams = agentService2.combineParams(null);
        // Query parameters are added only when combineParams returns a non-empty map; on null or
        // empty the bare URL is used. For example, a map holding k=v turns
        // host/ai/agent/equity/prices into host/ai/agent/equity/prices?k=v, with Uri.Builder
        // percent-encoding each key and value.
        if (combineParams != null && url != null && !combineParams.isEmpty()) {
            Uri.Builder buildUpon = Uri.parse(url).buildUpon();
            for (String key : combineParams.keySet()) {
                buildUpon.appendQueryParameter(key, combineParams.get(key));
            }
            url = buildUpon.build().toString();
        }
        return BaseHttpApi.Companion.parseResponse(HttpManager.get(url, combineParams, header).execute(), AgentPricesResponse.class, new ResponseHandlerFunction2(agentService2, 5));
    }
}
