/*
 * A fresh coroutine instance runs per call. It forms the detail URL from the host and the id, and
 * writes ApiClient's common parameters into the query string. The request goes through
 * HttpManager.get with ApiClient headers, and the response is handed to parseResponse with
 * ReplicaResponseHandler variant 5.
 */
package app.api;

import app.http.factory.HttpManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import java.util.HashMap;

import android.net.Uri;



import api.http.BaseHttpApi;

import com.melvovan.reccloud.http.data.quaverio.QuaveRioTaskDetailResponse;

import java.util.Map;
import java.util.Set;


import okhttp3.Response;

/**
 * Suspend block that fetches the detail of one trending replicate by id and parses
 * QuaveRioTaskDetailResponse.
 */
public final class TrendingReplicateDetail extends SuspendLambda implements Function1<Object, Object> {
    public final String replicateId;

    public TrendingReplicateDetail(String replicateId, Continuation continuation) {
        super(1, continuation);
        this.replicateId = replicateId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new TrendingReplicateDetail(replicateId, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        // Each invoke creates a new instance for the given continuation and runs it immediately
        // with Unit.
        return ((TrendingReplicateDetail) create((Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        var coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ApiClient api = ApiClient.INSTANCE;
        // The id is concatenated as given, so an empty id requests the bare
        // /ai/agent/trending-replicates/ path instead of one item.
        String url = api.getHostUrl() + "/ai/agent/trending-replicates/" + replicateId;
        HttpManager manager = HttpManager.instance;
        new HashMap<>();
        new HashMap<>();
        Map payload = api.getHeader();
        Map query = api.combineParams(null);
        // Append the parameters to the URL as a query string
        if (query != null && url != null && !query.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : (Set<String>) query.keySet()) {
                builder.appendQueryParameter(key, (String) query.get(key));
            }
            url = builder.build().toString();
        }
        // The merged map is passed here as well, after its entries were already written into the
        // URL.
        Response response = HttpManager.get(url, query, payload).execute();
        return BaseHttpApi.Companion.parseResponse(
                response,
                QuaveRioTaskDetailResponse.class,
                new ReplicaResponseHandler(api, 5));
    }
}
