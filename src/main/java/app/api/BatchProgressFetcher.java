/*
 * Posts a list of task ids as a JSON body to the trending-replicates batch-progress endpoint and
 * parses the answer into a QuaveRioBatchProgressResponse. The ids are wrapped in a
 * QuaveRioBatchTaskIdsRequest and serialized by the shared ApiClient serializer. They then pass
 * through apiClient.handleRequest, whose returned string becomes the request content.
 * BaseHttpApiCompanion.parseResponse reads the response together with a ReplicaResponseHandler
 * built with selector 2.
 */
package app.api;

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

import com.melvovan.reccloud.http.data.quaverio.QuaveRioBatchProgressResponse;
import com.melvovan.reccloud.http.data.quaverio.QuaveRioBatchTaskIdsRequest;
import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Response;

public final class BatchProgressFetcher extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Captured ids, handed unchanged to each copy that create makes.
     */
    public final List taskIds;

    public BatchProgressFetcher(List list, Continuation continuation2) {
        super(1, continuation2);
        this.taskIds = list;
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        return new BatchProgressFetcher(this.taskIds, continuation2);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((BatchProgressFetcher) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ApiClient apiClient = ApiClient.INSTANCE;
        String json = ApiClient.client.toJson(new QuaveRioBatchTaskIdsRequest(this.taskIds));
        String url = new StringBuilder()
                .append(apiClient.getHostUrl())
                .append("/ai/agent/trending-replicates/batch-progress")
                .toString();
        // Only the string returned here is sent as the body; the raw json is not used after this
        // call.
        String handleRequest = apiClient.handleRequest(url, "POST", json);
        HttpManager httpManager = HttpManager.instance;
        HashMap params = new HashMap();
        Map header = apiClient.getHeader();
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        // Query params start empty, and the header map comes from the client on each run.
        RequestBuilder2 stringRequest = new RequestBuilder2(url, params, header);
        stringRequest.content = handleRequest;
        stringRequest.mediaType = mediaType;
        // Null content is reported through Logger2, and throw null then raises a
        // NullPointerException, so no request is sent.
        if (handleRequest == null) {
            Logger2.illegalArgument("the content can not be null !");
            throw null;
        }
        // The parse result is checked after it is assigned; if the media type text could not be
        // parsed, the builder falls back to its default type.
        if (mediaType == null) {
            stringRequest.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
        }
        Response response = stringRequest.build().execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ReplicaResponseHandler replicaResponseHandler = new ReplicaResponseHandler(apiClient, 2);
        companion.getClass();
        return BaseHttpApiCompanion.parseResponse(response, QuaveRioBatchProgressResponse.class, replicaResponseHandler);
    }
}
