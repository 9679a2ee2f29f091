package app.api;

import android.net.Uri;

import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationEquityResponse;
import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import app.http.factory.HttpManager;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.log.UrlBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

/**
 * Suspend body that fetches the conversation equity with no request-specific parameters.
 */
public final class EquityConversationsFetcher extends lambdas.SuspendLambda implements functions.Callback2 {
    public EquityConversationsFetcher(int i, coroutines.Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final coroutines.Continuation2 create(coroutines.Continuation2 continuation2) {
        // A new copy always uses arity 1, regardless of the original constructor argument.
        return new EquityConversationsFetcher(1, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EquityConversationsFetcher) create((coroutines.Continuation2) obj)).invokeSuspend(base.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultUtils.throwOnFailure(obj);
        SensitiveWordsParser api = SensitiveWordsParser.INSTANCE;
        // This path has an /open prefix, unlike the other agent endpoints on the same host.
        String url = api.getHostUrl() + "/open/ai/agent/equity/conversations";
        HttpManager httpManager = HttpManager.instance;
        Map headers = new HashMap();
        Map params = new HashMap();
        Map header = api.getHeader();
        // Only shared params are sent; a null or empty result leaves the URL bare.
        params = api.combineParams(null);
        // Append the combined params to the url as query parameters
        if (params != null && url != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : (Set<String>) params.keySet()) {
                builder.appendQueryParameter(key, (String) params.get(key));
            }
            url = builder.build().toString();
        }
        // Executes synchronously and the reply is parsed into the equity response.
        Response response = UrlBuilder.get(url, params, header);
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ResponseHandler responseHandler = new ResponseHandler(api, 6);
        companion.getClass();
        return BaseHttpApiCompanion.parseResponse(response, AIVideoConversationEquityResponse.class, responseHandler);
    }
}
