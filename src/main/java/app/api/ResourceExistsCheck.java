/*
 * Coroutine block that asks the agent API whether a resource exists. It serializes an
 * AgentResourceExistsRequest to JSON and posts it to the host's /other/resource/exists path with
 * the service headers. The reply is parsed into AgentResourceExistsResponse through a
 * ResponseHandlerFunction2. The call runs synchronously inside invokeSuspend, which has no
 * suspension point.
 */
package app.api;

import app.http.factory.HttpManager;
import app.log.Logger2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import java.util.HashMap;





import app.request.PostStringRequest;

import api.http.BaseHttpApi;

import com.melvovan.reccloud.http.data.agent.AgentResourceExistsRequest;
import com.melvovan.reccloud.http.data.agent.AgentResourceExistsResponse;

import java.util.Map;


import okhttp3.MediaType;
import okhttp3.Response;

public final class ResourceExistsCheck extends SuspendLambda implements Function1<Object, Object> {
    public final String resource;

    public ResourceExistsCheck(String resource, Continuation continuation) {
        super(1, continuation);
        this.resource = resource;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ResourceExistsCheck(resource, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        // Each invoke builds a fresh instance bound to the given continuation and runs it at once,
        // with Unit as the resumed value.
        return ((ResourceExistsCheck) create((Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        var coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure. The Unit passed by invoke goes through
        // unchanged.
        ResultKt.throwOnFailure(result);
        AgentService api = AgentService.instance;
        AgentResourceExistsRequest request = new AgentResourceExistsRequest(resource);
        String existsRequest = AgentService.pricesClient.toJson(request);
        String quoted = new StringBuilder().append(api.getHostUrl()).append("/other/resource/exists").toString();
        // handleRequest receives the URL, the method and the JSON, and its return value becomes
        // the body that is actually sent.
        String engine = api.handleRequest(quoted, "POST", existsRequest);
        HttpManager manager = HttpManager.instance;
        HashMap params = new HashMap();
        Map payload = api.getHeader();
        MediaType parse = MediaType.Companion.parse("application/json; charset=utf-8");
        PostStringRequest promise = new PostStringRequest(quoted, params, payload);
        promise.content = engine;
        promise.mediaType = parse;
        // A null body is logged and then rejected by throwing NullPointerException, so no request
        // goes out.
        if (engine == null) {
            Logger2.fail("the content can not be null !");
            throw null;
        }
        if (parse == null) {
            // MediaType.parse returns null for a string it cannot parse. In that case the request
            // falls back to PostStringRequest's default media type.
            promise.mediaType = PostStringRequest.DEFAULT_MEDIA_TYPE;
        }
        Response response = promise.build().execute();
        // The handler forwards the raw response and its string content to
        // AgentService.handleResponse, and that result shapes what parseResponse returns.
        return BaseHttpApi.Companion.parseResponse(
                response, AgentResourceExistsResponse.class, new ResponseHandlerFunction2(api, 0));
    }
}
