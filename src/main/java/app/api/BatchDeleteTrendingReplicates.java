/*
 * Sends one POST that asks the server to delete a batch of trending replicates, as a coroutine
 * body that runs once. The id list and replica type captured at construction are serialized to
 * JSON with the shared ApiClient singleton. That JSON goes through the client's request hook, is
 * sent with the client's headers, and the reply is parsed as a Boolean through
 * ReplicaResponseHandler. invokeSuspend never suspends: the HTTP call blocks, and its parsed value
 * is returned directly.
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

import com.melvovan.reccloud.http.data.quaverio.QuaveRioBatchDeleteRequest;

import java.util.List;
import java.util.Map;

import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import okhttp3.MediaType;
import okhttp3.Response;

public final class BatchDeleteTrendingReplicates extends SuspendLambda implements Function1<Object, Object> {
    public final List $ids;
    public final int $replicaType;

    /**
     * Arity 1 tells the coroutine machinery that this lambda takes only its completion
     * continuation as an argument.
     */
    public BatchDeleteTrendingReplicates(List list, int replicaType, Continuation continuation) {
        super(1, continuation);
        this.$ids = list;
        this.$replicaType = replicaType;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new BatchDeleteTrendingReplicates(this.$ids, this.$replicaType, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((BatchDeleteTrendingReplicates) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value holds a failure; invoke always passes Unit, so a first
        // start goes through.
        ResultKt.throwOnFailure(result);
        ApiClient apiClient = ApiClient.INSTANCE;
        String json = ApiClient.client.toJson(new QuaveRioBatchDeleteRequest(this.$ids, this.$replicaType));
        String url = new StringBuilder().append(apiClient.getHostUrl())
                .append("/ai/agent/trending-replicates/batch-delete").toString();
        // The request body is whatever handleRequest returns for this URL, method and JSON, which
        // need not be the raw JSON itself.
        String content = apiClient.handleRequest(url, "POST", json);
        HttpManager httpManager = HttpManager.instance;
        HashMap params = new HashMap();
        Map header = apiClient.getHeader();
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBuilder2 builder = new RequestBuilder2(url, params, header);
        builder.content = content;
        builder.mediaType = mediaType;
        // throw null raises a NullPointerException, so a null body stops the call after logging
        // and nothing is sent.
        if (content == null) {
            Logger2.fail("the content can not be null !");
            throw null;
        }
        // OkHttp's parse returns null for a string it cannot read, and in that case the builder's
        // default media type is used.
        if (mediaType == null) {
            builder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
        }
        Response response = builder.build().execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ReplicaResponseHandler handler = new ReplicaResponseHandler(apiClient, 0);
        companion.getClass();
        // The response is mapped to a Boolean; the handler passes the response on to the client's
        // handleResponse.
        return BaseHttpApiCompanion.parseResponse(response, Boolean.class, handler);
    }
}
