/*
 * Reads the conversation equity data with a parameterless GET on the open agent equity path and
 * parses it into an AIVideoConversationEquityResponse. SensitiveWordsParser supplies the host, the
 * headers and the common parameters, which are appended as a query string when present. A
 * ResponseHandler built with selector 6 is given to BaseHttpApiCompanion.parseResponse.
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

import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationEquityResponse;
import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;

import java.util.Map;
import java.util.Set;

import okhttp3.Response;

public final class EquityConversationsFetcher extends SuspendLambda implements Function1<Object, Object> {
    /**
     * The arity comes from the caller; create always passes 1, for the single completion argument.
     */
    public EquityConversationsFetcher(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        return new EquityConversationsFetcher(1, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call makes a fresh instance, and the class holds no fields, so runs share no state.
        return ((EquityConversationsFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SensitiveWordsParser api = SensitiveWordsParser.instance;
        // Of the fetchers in this package, only this path starts with /open.
        String url = api.getHostUrl() + "/open/ai/agent/equity/conversations";
        HttpManager httpManager = HttpManager.instance;
        Map headers = new HashMap();
        Map params = new HashMap();
        Map header = api.getHeader();
        params = api.combineParams(null);
        // Append the combined params to the url as query parameters
        if (params != null && url != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : (Set<String>) params.keySet()) {
                builder.appendQueryParameter(key, (String) params.get(key));
            }
            url = builder.build().toString();
        }
        Response response = HttpManager.get(url, params, header).execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ResponseHandler responseHandler = new ResponseHandler(api, 6);
        companion.getClass();
        return BaseHttpApiCompanion.parseResponse(response, AIVideoConversationEquityResponse.class, responseHandler);
    }
}
