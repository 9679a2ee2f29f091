/*
 * Lists agent audio voices for a language and an optional category with a GET request, returning
 * an AgentVoiceListResponse. The captured language and category become request parameters, and
 * combineParams merges them with the service's own. The merged map is then appended to the URL as
 * a query string before the blocking call runs.
 */
package app.api;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import app.http.factory.HttpManager;
import api.http.BaseHttpApi;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.melvovan.reccloud.http.data.agent.AgentVoiceListResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AgentVoiceListRequest extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Category and language are captured at construction, and create copies both into each new
     * instance.
     */
    public final /* synthetic */ String $category;
    public final /* synthetic */ String $language;

    public AgentVoiceListRequest(String language, String category, Continuation continuation) {
        super(1, continuation);
        this.$language = language;
        this.$category = category;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AgentVoiceListRequest(this.$language, this.$category, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((AgentVoiceListRequest) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Map<String, String> params = new LinkedHashMap<>();
        // language is always put, even when null or blank, so it is the first entry of the
        // insertion-ordered map.
        params.put("language", this.$language);
        String category = this.$category;
        // category is sent only when it has a non-whitespace character: null, "" and "  " all
        // leave it out, while "music" adds category=music.
        if (category != null && !kotlin.text.StringsKt.isBlank(category)) {
            params.put("category", category);
        }
        AgentService agentService2 = AgentService.instance;
        String url = agentService2.getHostUrl() + "/ai/agent/audio/voices";
        HttpManager httpManager = HttpManager.instance;
        Map<String, String> map = new HashMap<>();
        Map<String, String> map2 = new HashMap<>();
        Map<String, String> header = agentService2.getHeader();
        Map<String, String> combineParams = agentService2.combineParams(params);
        // Example: with language en and category music and nothing else added by combineParams,
        // the URL carries language=en and category=music as query parameters; a null or empty
        // merged map leaves the bare voices URL.
        if (combineParams != null && url != null && !combineParams.isEmpty()) {
            Uri.Builder buildUpon = Uri.parse(url).buildUpon();
            for (String key : combineParams.keySet()) {
                buildUpon.appendQueryParameter(key, combineParams.get(key));
            }
            url = buildUpon.build().toString();
        }
        return BaseHttpApi.Companion.parseResponse(HttpManager.get(url, combineParams, header).execute(), AgentVoiceListResponse.class, new ResponseHandlerFunction2(agentService2, 7));
    }
}
