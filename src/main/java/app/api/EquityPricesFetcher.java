/*
 * Fetches equity prices for trending replicates with a parameterless GET and parses them into a
 * QuaveRioEquityPricesResponse. ApiClient.INSTANCE provides the host, the header map and the
 * common parameters, which are appended as a query string. The response goes to
 * BaseHttpApiCompanion.parseResponse with a ReplicaResponseHandler built with selector 3.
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

import com.melvovan.reccloud.http.data.quaverio.QuaveRioEquityPricesResponse;
import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;

import java.util.Map;
import java.util.Set;

import okhttp3.Response;

public final class EquityPricesFetcher extends SuspendLambda implements Function1<Object, Object> {
    /**
     * The arity comes from the caller; create always passes 1, for the single completion argument.
     */
    public EquityPricesFetcher(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        return new EquityPricesFetcher(1, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EquityPricesFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ApiClient apiClient = ApiClient.INSTANCE;
        String url = apiClient.getHostUrl() + "/ai/agent/trending-replicates/equity/prices";
        HttpManager httpManager = HttpManager.instance;
        Map headers = new HashMap();
        Map params = new HashMap();
        Map header = apiClient.getHeader();
        // No request fields are sent, so the query holds only what combineParams returns for null;
        // a null or empty result leaves the URL as built.
        params = apiClient.combineParams(null);
        // Append the combined params to the url as query parameters
        if (params != null && url != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : (Set<String>) params.keySet()) {
                builder.appendQueryParameter(key, (String) params.get(key));
            }
            url = builder.build().toString();
        }
        // params is passed to HttpManager.get as well, after it has already been added to the URL.
        Response response = HttpManager.get(url, params, header).execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ReplicaResponseHandler replicaResponseHandler = new ReplicaResponseHandler(apiClient, 3);
        companion.getClass();
        return BaseHttpApiCompanion.parseResponse(response, QuaveRioEquityPricesResponse.class, replicaResponseHandler);
    }
}
