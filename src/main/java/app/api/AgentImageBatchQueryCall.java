/*
 * Posts a batch image query for the agent service and returns the parsed
 * AgentImageBatchQueryResponse. The captured request is turned to JSON by
 * AgentService.pricesClient and passed with the full URL and method through handleRequest. The
 * string that comes back becomes the body of a JSON POST, built with RequestBuilder2 and the
 * service headers. Each run gets a fresh instance from create that shares the same request, and
 * invokeSuspend does the whole call with a blocking execute and no suspension point.
 */
package app.api;

import kotlin.jvm.functions.Function1;
import app.http.factory.HttpManager;
import app.log.Logger2;
import api.http.BaseHttpApi;
import app.http.request.RequestBuilder2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.melvovan.reccloud.http.data.agent.AgentImageBatchQueryRequest;
import com.melvovan.reccloud.http.data.agent.AgentImageBatchQueryResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

public final class AgentImageBatchQueryCall extends SuspendLambda implements Function1<Object, Object> {
    /**
     * The request to send; create copies it unchanged into each new instance.
     */
    public final /* synthetic */ AgentImageBatchQueryRequest $request;

    public AgentImageBatchQueryCall(AgentImageBatchQueryRequest agentImageBatchQueryRequest, Continuation continuation) {
        super(1, continuation);
        this.$request = agentImageBatchQueryRequest;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AgentImageBatchQueryCall(this.$request, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((AgentImageBatchQueryCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failed Result, its exception is rethrown, so an error passed
        // in never reaches the network call.
        ResultKt.throwOnFailure(result);
        AgentService agentService2 = AgentService.instance;
        String json = AgentService.pricesClient.toJson(this.$request);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(agentService2.getHostUrl());
        sb2.append("/ai/agent/images/v2/batch/query");
        String sb3 = sb2.toString();
        // handleRequest gets the URL, method and raw JSON, and its return value is used as the
        // body, so any change it makes to the JSON is what gets sent.
        String content = agentService2.handleRequest(sb3, "POST", json);
        HttpManager httpManager = HttpManager.instance;
        Map defaultParams = new HashMap();
        Map<String, String> headers = agentService2.getHeader();
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBuilder2 post = new RequestBuilder2(sb3, defaultParams, headers);
        post.content = content;
        post.mediaType = mediaType;
        // A null body is logged, and then throw null stops the call with a NullPointerException
        // before any request is built.
        if (content == null) {
            Logger2.fail("the content can not be null !");
            throw null;
        }
        // If MediaType parsing returned null, RequestBuilder2.DEFAULT_MEDIA_TYPE is used instead.
        if (mediaType == null) {
            post.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
        }
        return BaseHttpApi.Companion.parseResponse(post.build().execute(), AgentImageBatchQueryResponse.class, new ResponseHandlerFunction2(agentService2, 8));
    }
}
