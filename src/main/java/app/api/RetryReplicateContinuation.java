/*
 * Asks the server to retry one trending replicate, as a one-shot suspend lambda whose body runs
 * straight through. invokeSuspend builds the URL from ApiClient.INSTANCE's host and the replicate
 * id, then passes an empty JSON object through handleRequest. It sends the result as a POST with
 * the client headers and parses the reply into QuaveRioRetryResponse with a
 * ReplicaResponseHandler. create copies the id into a new instance tied to the given continuation,
 * and invoke runs that copy with Unit as input.
 */
package app.api;

import api.http.ResponseParser;
import app.http.factory.HttpManager;
import app.http.request.RequestBuilder2;
import app.log.Logger2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import java.util.HashMap;

import java.util.Map;

import com.melvovan.reccloud.http.data.quaverio.QuaveRioRetryResponse;
import okhttp3.MediaType;
import okhttp3.Response;

public final class RetryReplicateContinuation extends SuspendLambda implements Function1<Object, Object> {

    public final String replicateId;

    public RetryReplicateContinuation(String replicateId, Continuation continuation) {
        super(1, continuation);

        this.replicateId = replicateId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RetryReplicateContinuation(this.replicateId, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((RetryReplicateContinuation) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the request starts.
        ResultKt.throwOnFailure(result);
        ApiClient videoExtractionClient = ApiClient.INSTANCE;
        // The id is concatenated without encoding: id "r42" gives
        // "/ai/agent/trending-replicates/r42/retry" after the host.
        String path = "/ai/agent/trending-replicates/" + this.replicateId + "/retry";
        String uri = videoExtractionClient.getHostUrl() + path;
        String handleRequest = videoExtractionClient.handleRequest(uri, "POST", "{}");
        HttpManager okHttpUtils = HttpManager.instance;
        HashMap params = new HashMap();
        Map header = videoExtractionClient.getHeader();
        MediaType type = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBuilder2 postRequest = new RequestBuilder2(uri, params, header);
        postRequest.content = handleRequest;
        postRequest.mediaType = type;
        // A null body from handleRequest is logged and ends the call with a NullPointerException,
        // so no request is sent.
        if (handleRequest == null) {
            Logger2.error("the content can not be null !");
            throw null;
        }
        if (type == null) {
            postRequest.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
        }
        Response response = postRequest.build().execute();
        ReplicaResponseHandler parser = new ReplicaResponseHandler(videoExtractionClient, 6);
        return ResponseParser.parseResponse(response, QuaveRioRetryResponse.class, parser);
    }
}
