/*
 * Fetches one asset node by id with a GET and parses it into an AssetNode. The captured ApiClient2
 * supplies the host, the headers and its combined parameters. Those parameters are written into
 * the URL's query string and are also handed to HttpManager.get together with the URL. The reply
 * goes through DocumentResponseHandler with index 2. The body runs once and blocks on the network
 * call.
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

import com.melvovan.reccloud.http.data.assetlib.AssetNode;

import java.util.Map;
import java.util.Set;

import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import okhttp3.Response;

public final class GetAssetNode extends SuspendLambda implements Function1<Object, Object> {
    /**
     * All host, header and parameter lookups go through this instance, so two nodes fetched
     * through different clients can go to different hosts.
     */
    public final ApiClient2 $client;
    public final String $nodeId;

    public GetAssetNode(ApiClient2 apiClient, String nodeId, Continuation continuation) {
        super(1, continuation);
        this.$client = apiClient;
        this.$nodeId = nodeId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new GetAssetNode(this.$client, this.$nodeId, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((GetAssetNode) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The node id is appended without encoding; for example, n1 gives
        // /ai/agent/assets/nodes/n1.
        String url = "/ai/agent/assets/nodes/" + this.$nodeId;
        ApiClient2 apiClient = this.$client;
        String fullUrl = apiClient.getHostUrl() + url;
        HttpManager httpManager = HttpManager.instance;
        new HashMap<>();
        new HashMap<>();
        Map header = apiClient.getHeader();
        Map combineParams = apiClient.combineParams(null);
        // Append the parameters to the url as query string
        if (combineParams != null && fullUrl != null && !combineParams.isEmpty()) {
            // Uri.Builder encodes each key and value. For example, the parameter k=v turns
            // <host>/ai/agent/assets/nodes/n1 into <host>/ai/agent/assets/nodes/n1?k=v.
            Uri.Builder builder = Uri.parse(fullUrl).buildUpon();
            for (String key : (Set<String>) combineParams.keySet()) {
                builder.appendQueryParameter(key, (String) combineParams.get(key));
            }
            fullUrl = builder.build().toString();
        }
        // An empty or null parameter map leaves the URL unchanged, and the same map is still
        // passed to get.
        Response response = HttpManager.get(fullUrl, combineParams, header).execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        DocumentResponseHandler documentResponseHandler = new DocumentResponseHandler(apiClient, 2);
        companion.getClass();
        // The JSON is parsed as AssetNode, and the response goes through DocumentResponseHandler
        // index 2.
        return BaseHttpApiCompanion.parseResponse(response, AssetNode.class, documentResponseHandler);
    }
}
