/*
 * Sends one POST to the agent videos v1 batch query endpoint as a one-argument coroutine body and
 * returns the parsed AgentVideoV1BatchQueryResponse. The request is turned into JSON by
 * AgentService.pricesClient and passed with the URL and method through AgentService.handleRequest.
 * The result of that call is the content of a RequestBuilder2 that carries AgentService's headers.
 * The reply goes to BaseHttpApi.parseResponse with a ResponseHandlerFunction2 of kind 11. With no
 * suspension point, the HTTP call runs on the thread that resumes the coroutine.
 */
package app.api;

import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchQueryRequest;
import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchQueryResponse;

import java.util.HashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.Response;

import app.http.request.RequestBuilder2;
import app.log.Logger2;
import app.http.factory.HttpManager;
import api.http.BaseHttpApi;

public final class AgentVideoV1BatchQueryCall extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Passed unchanged to every copy that create makes; the final field holds the same reference
     * for the object's lifetime.
     */
    public final AgentVideoV1BatchQueryRequest request;

    public AgentVideoV1BatchQueryCall(AgentVideoV1BatchQueryRequest agentVideoV1BatchQueryRequest, Continuation continuation) {
        super(1, continuation);
        this.request = agentVideoV1BatchQueryRequest;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AgentVideoV1BatchQueryCall(this.request, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        // Each call builds a new copy bound to the given continuation and runs it at once, with
        // Unit as the resumed value.
        return ((AgentVideoV1BatchQueryCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no request is built in that
        // case.
        ResultKt.throwOnFailure(result);
        AgentService agentService = AgentService.instance;
        String json = AgentService.pricesClient.toJson(this.request);
        String url = new StringBuilder().append(agentService.getHostUrl()).append("/ai/agent/videos/v1/batch/query")
                .toString();
        String body = agentService.handleRequest(url, "POST", json);
        HttpManager httpManager = HttpManager.instance;
        HashMap params = new HashMap();
        Map header = agentService.getHeader();
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBuilder2 requestBuilder = new RequestBuilder2(url, params, header);
        requestBuilder.content = body;
        requestBuilder.mediaType = mediaType;
        // If handleRequest yields null, the message is logged and throw null raises a
        // NullPointerException before anything is sent.
        if (body == null) {
            Logger2.illegalArgument("the content can not be null !");
            throw null;
        }
        // The default media type applies only when parsing the JSON media type string yields null.
        if (mediaType == null) {
            requestBuilder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
        }
        Response response = requestBuilder.build().execute();
        // Kind 11 is what this call gives the handler, unlike 9 for the v2 batch call.
        ResponseHandlerFunction2 handler = new ResponseHandlerFunction2(agentService, 11);
        return BaseHttpApi.Companion.parseResponse(response, AgentVideoV1BatchQueryResponse.class, handler);
    }
}
