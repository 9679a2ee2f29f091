package app.api;

import app.events.StringBuilderUtils;
import com.melvovan.reccloud.http.data.quaverio.QuaveRioCreateRequest;
import com.melvovan.reccloud.http.data.quaverio.QuaveRioCreateResponse;
import app.common.RecCloudUtils;
import errors.Exceptions;
import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import app.http.factory.HttpManager;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import post.StringBodyRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Response;

/**
 * Suspend body that posts a replica create request as JSON and parses the create response.
 */
public final class QuaveRioCreator extends lambdas.SuspendLambda implements functions.Callback2 {
    public final QuaveRioCreateRequest request;

    public QuaveRioCreator(QuaveRioCreateRequest quaveRioCreateRequest, coroutines.Continuation2 continuation2) {
        super(1, continuation2);
        this.request = quaveRioCreateRequest;
    }

    @Override
    public final coroutines.Continuation2 create(coroutines.Continuation2 continuation2) {
        return new QuaveRioCreator(this.request, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((QuaveRioCreator) create((coroutines.Continuation2) obj)).invokeSuspend(base.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultUtils.throwOnFailure(obj);
        ApiClient apiClient = ApiClient.INSTANCE;
        String json = ApiClient.client.toJson(this.request);
        // The helper checks json is non-null and starts a fresh builder; json itself is not part
        // of the URL.
        String url = StringBuilderUtils.checkAndCreate(json, "toJson(...)")
                .append(apiClient.getHostUrl())
                .append("/ai/agent/trending-replicates/")
                .toString();
        // The body actually sent is whatever handleRequest returns for this URL, method and JSON,
        // not the raw JSON.
        String handleRequest = apiClient.handleRequest(url, "POST", json);
        HttpManager httpManager = HttpManager.instance;
        HashMap params = RecCloudUtils.newHashMap();
        Map header = apiClient.getHeader();
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        StringBodyRequest stringRequest = new StringBodyRequest(url, params, header);
        stringRequest.content = handleRequest;
        stringRequest.mediaType = mediaType;
        // A null processed body aborts with an exception before any network call.
        if (handleRequest == null) {
            Exceptions.illegalArgument("the content can not be null !");
            throw null;
        }
        // The parse result is a fixed literal, so this fallback only matters if parsing yields
        // null.
        if (mediaType == null) {
            stringRequest.mediaType = StringBodyRequest.DEFAULT_MEDIA_TYPE;
        }
        // Executes synchronously on the calling thread.
        Response response = stringRequest.build().execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ReplicaResponseHandler replicaResponseHandler = new ReplicaResponseHandler(apiClient, 1);
        companion.getClass();
        return BaseHttpApiCompanion.parseResponse(response, QuaveRioCreateResponse.class, replicaResponseHandler);
    }
}
