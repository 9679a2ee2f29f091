/*
 * A fresh coroutine instance runs per call. Paging values and an optional title filter become a
 * parameter map, and ApiClient merges its common parameters into it. The merged map is written
 * into the URL query, and the response goes to parseResponse with ReplicaResponseHandler variant
 * 4.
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

import com.melvovan.reccloud.http.data.quaverio.QuaveRioHistoryResponse;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import okhttp3.Response;

/**
 * Suspend block that fetches one page of trending replicates, optionally filtered by title, and
 * parses the result into QuaveRioHistoryResponse.
 */
public final class TrendingReplicatesFetch extends SuspendLambda implements Function1<Object, Object> {
    public final int page;
    public final int perPage;
    public final String title;

    public TrendingReplicatesFetch(
            int page, int perPage, String title, Continuation continuation) {
        super(1, continuation);
        this.page = page;
        this.perPage = perPage;
        this.title = title;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new TrendingReplicatesFetch(page, perPage, title, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((TrendingReplicatesFetch) create((Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        var coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The paging values go out as decimal strings with no range check; page 2 and perPage 20
        // give page=2 and per_page=20. mutableMapOf keeps insertion order.
        Map params = MapsKt.mutableMapOf(
                new Pair("page", String.valueOf(page)),
                new Pair("per_page", String.valueOf(perPage)));
        String title = this.title;
        if (title != null) {
            // The title is trimmed and dropped when nothing remains. So "  cat " sends title=cat,
            // while "   " or a null title sends no title at all.
            String stripped = StringsKt.trim(title).toString();
            if (stripped != null) {
                if (stripped.length() <= 0) {
                    stripped = null;
                }
                if (stripped != null) {
                    params.put("title", stripped);
                }
            }
        }
        ApiClient api = ApiClient.INSTANCE;
        // The trailing slash stays in the path and the query follows it, for example
        // /ai/agent/trending-replicates/?page=2&per_page=20 when combineParams adds nothing.
        String url = api.getHostUrl() + "/ai/agent/trending-replicates/";
        HttpManager manager = HttpManager.instance;
        new HashMap<>();
        new HashMap<>();
        Map headers = api.getHeader();
        Map query = api.combineParams(params);
        // Append the parameters to the URL as a query string
        if (query != null && url != null && !query.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : (Set<String>) query.keySet()) {
                builder.appendQueryParameter(key, (String) query.get(key));
            }
            url = builder.build().toString();
        }
        // The same merged map is also passed to HttpManager.get along with the ApiClient headers.
        Response response = HttpManager.get(url, query, headers).execute();
        return BaseHttpApi.Companion.parseResponse(
                response,
                QuaveRioHistoryResponse.class,
                new ReplicaResponseHandler(api, 4));
    }
}
