/*
 * Sends one POST to the agent videos v2 batch query endpoint as a one-argument coroutine body and
 * returns the parsed AgentVideoBatchQueryResponse. The request is serialized with
 * AgentService.pricesClient and passed with the URL and method through AgentService.handleRequest.
 * The string that returns becomes the content of a RequestBuilder2 that carries AgentService's
 * headers. The reply is parsed by BaseHttpApi.parseResponse with a ResponseHandlerFunction2 of
 * kind 9. No suspension point is taken, so the HTTP call runs on the thread that resumes the
 * coroutine.
 */
package app.api;

import com.melvovan.reccloud.http.data.agent.AgentVideoBatchQueryRequest;
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchQueryResponse;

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

public final class AgentVideoBatchQueryV2Call extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Shared by every copy made through create; the field is final, so the reference never changes
     * after construction.
     */
    public final AgentVideoBatchQueryRequest request;

    public AgentVideoBatchQueryV2Call(AgentVideoBatchQueryRequest agentVideoBatchQueryRequest, Continuation continuation) {
        super(1, continuation);
        this.request = agentVideoBatchQueryRequest;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AgentVideoBatchQueryV2Call(this.request, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        // Each call builds a fresh copy bound to the given continuation and runs it at once, with
        // Unit as the resumed value.
        return ((AgentVideoBatchQueryV2Call) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure, before any request is built.
        ResultKt.throwOnFailure(result);
        AgentService agentService = AgentService.instance;
        String json = AgentService.pricesClient.toJson(this.request);
        String url = new StringBuilder().append(agentService.getHostUrl()).append("/ai/agent/videos/v2/batch/query")
                .toString();
        String body = agentService.handleRequest(url, "POST", json);
        HttpManager httpManager = HttpManager.instance;
        HashMap params = new HashMap();
        Map header = agentService.getHeader();
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBuilder2 requestBuilder = new RequestBuilder2(url, params, header);
        requestBuilder.content = body;
        requestBuilder.mediaType = mediaType;
        // A null body from handleRequest is logged, and then throw null raises a
        // NullPointerException, so no request is sent.
        if (body == null) {
            Logger2.illegalArgument("the content can not be null !");
            throw null;
        }
        if (mediaType == null) {
            requestBuilder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
        }
        Response response = requestBuilder.build().execute();
        // Kind 9 is the value this call gives the handler; the V1 batch call uses 11 and the
        // export query uses 10.
        ResponseHandlerFunction2 handler = new ResponseHandlerFunction2(agentService, 9);
        return BaseHttpApi.Companion.parseResponse(response, AgentVideoBatchQueryResponse.class, handler);
    }
}
