package app.api;

import app.events.StringBuilderUtils;
import com.melvovan.reccloud.http.data.quaverio.QuaveRioBatchProgressResponse;
import com.melvovan.reccloud.http.data.quaverio.QuaveRioBatchTaskIdsRequest;
import app.common.RecCloudUtils;
import errors.Exceptions;
import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import app.http.factory.HttpManager;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import post.StringBodyRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Response;

/**
 * Suspend body that posts a list of task ids and parses their batch progress.
 */
public final class BatchProgressFetcher extends lambdas.SuspendLambda implements functions.Callback2 {
    /**
     * Raw list passed straight into the request object; no check for null or empty here.
     */
    public final List taskIds;

    public BatchProgressFetcher(List list, coroutines.Continuation2 continuation2) {
        super(1, continuation2);
        this.taskIds = list;
    }

    @Override
    public final coroutines.Continuation2 create(coroutines.Continuation2 continuation2) {
        return new BatchProgressFetcher(this.taskIds, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((BatchProgressFetcher) create((coroutines.Continuation2) obj)).invokeSuspend(base.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultUtils.throwOnFailure(obj);
        ApiClient apiClient = ApiClient.INSTANCE;
        String json = ApiClient.client.toJson(new QuaveRioBatchTaskIdsRequest(this.taskIds));
        // Helper checks json is non-null; the URL holds only host and path, not the JSON.
        String url = StringBuilderUtils.checkAndCreate(json, "toJson(...)")
                .append(apiClient.getHostUrl())
                .append("/ai/agent/trending-replicates/batch-progress")
                .toString();
        // The processed string from handleRequest is the body sent, not the raw JSON.
        String handleRequest = apiClient.handleRequest(url, "POST", json);
        HttpManager httpManager = HttpManager.instance;
        HashMap params = RecCloudUtils.newHashMap();
        Map header = apiClient.getHeader();
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        StringBodyRequest stringRequest = new StringBodyRequest(url, params, header);
        stringRequest.content = handleRequest;
        stringRequest.mediaType = mediaType;
        // A null processed body throws before any request is made.
        if (handleRequest == null) {
            Exceptions.illegalArgument("the content can not be null !");
            throw null;
        }
        // Fallback to the default media type only if parsing the fixed literal yields null.
        if (mediaType == null) {
            stringRequest.mediaType = StringBodyRequest.DEFAULT_MEDIA_TYPE;
        }
        Response response = stringRequest.build().execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ReplicaResponseHandler replicaResponseHandler = new ReplicaResponseHandler(apiClient, 2);
        companion.getClass();
        return BaseHttpApiCompanion.parseResponse(response, QuaveRioBatchProgressResponse.class, replicaResponseHandler);
    }
}
