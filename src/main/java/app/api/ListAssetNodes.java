/*
 * Lists asset nodes one page at a time, with an optional keyword filter. It fixes the page size at
 * 100, adds the trimmed keyword only when something is left after trimming, and merges those
 * entries with the client's own parameters. It then encodes everything into the GET query string.
 * The ApiClient2 passed in supplies the host and headers. The reply is parsed into an
 * AssetNodeListResponse through DocumentResponseHandler with index 3. The body runs once and
 * blocks on the network call.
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

import com.melvovan.reccloud.http.data.assetlib.AssetNodeListResponse;

import java.util.Map;
import java.util.Set;

import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import okhttp3.Response;

public final class ListAssetNodes extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Sent as page_num exactly as given; the code does not check that the value is positive.
     */
    public final int $pageNum;
    /**
     * May be null; null, empty and all-blank keywords all leave the keyword parameter out.
     */
    public final String $keyword;
    public final ApiClient2 $client;

    public ListAssetNodes(int pageNum, String keyword, ApiClient2 apiClient, Continuation continuation) {
        super(1, continuation);
        this.$pageNum = pageNum;
        this.$keyword = keyword;
        this.$client = apiClient;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ListAssetNodes(this.$pageNum, this.$keyword, this.$client, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((ListAssetNodes) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String trimmedKeyword;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The LinkedHashMap keeps insertion order, so page_num and page_size come before any
        // keyword. Page 3 gives page_num=3 and page_size=100.
        Map params = MapsKt.linkedMapOf(new Pair("page_num", String.valueOf(this.$pageNum)), new Pair("page_size", String.valueOf(100)));
        String keyword = this.$keyword;
        // Only a non-blank keyword is sent
        if (keyword != null && (trimmedKeyword = StringsKt.trim(keyword).toString()) != null) {
            // An empty trimmed string is turned into null, so a blank keyword never reaches the
            // server as keyword=.
            if (trimmedKeyword.length() <= 0) {
                trimmedKeyword = null;
            }
            if (trimmedKeyword != null) {
                params.put("keyword", trimmedKeyword);
            }
        }
        ApiClient2 apiClient = this.$client;
        String url = apiClient.getHostUrl() + "/ai/agent/assets/nodes";
        HttpManager httpManager = HttpManager.instance;
        new HashMap<>();
        new HashMap<>();
        Map header = apiClient.getHeader();
        // The caller's entries go to combineParams, which returns the map that is actually sent.
        Map combineParams = apiClient.combineParams(params);
        // Append the parameters to the url as query string
        if (combineParams != null && url != null && !combineParams.isEmpty()) {
            // Uri.Builder encodes each value. For example, the keyword a b is sent percent-encoded
            // in the query string.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : (Set<String>) combineParams.keySet()) {
                builder.appendQueryParameter(key, (String) combineParams.get(key));
            }
            url = builder.build().toString();
        }
        // The GET runs synchronously on the caller's thread.
        Response response = HttpManager.get(url, combineParams, header).execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        DocumentResponseHandler documentResponseHandler = new DocumentResponseHandler(apiClient, 3);
        companion.getClass();
        // Each page is parsed as AssetNodeListResponse through handler index 3.
        return BaseHttpApiCompanion.parseResponse(response, AssetNodeListResponse.class, documentResponseHandler);
    }
}
