/*
 * Fetches one page of the AI video conversation list with a GET and parses it into an
 * AIVideoConversationListResponse. The query starts from the page, a fixed page size of 20,
 * conversation_mode legacy and, when the literal is not blank, the client type.
 * SensitiveWordsParser merges in its common parameters, and the merged map is appended to the URL.
 * BaseHttpApiCompanion parses the reply with a ResponseHandler built with selector 4.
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

import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationListResponse;
import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import app.callback.StringUtils2;

import java.util.Map;
import java.util.Set;

import okhttp3.Response;

public final class ConversationListFetcher extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Page number sent as the page query value; any int is accepted and turned to text as is, so
     * page 3 sends page=3.
     */
    public final int page;

    public ConversationListFetcher(int page, Continuation continuation2) {
        super(1, continuation2);
        this.page = page;
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        return new ConversationListFetcher(this.page, continuation2);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((ConversationListFetcher) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        kotlin.Pair[] pairArr = new kotlin.Pair[2];
        String pageStr = String.valueOf(this.page);
        pairArr[0] = new kotlin.Pair("page", pageStr);
        pairArr[1] = new kotlin.Pair("per_page", String.valueOf(20));
        // mutableMapOf returns a mutable map, and the puts below rely on that.
        Map data = kotlin.collections.MapsKt.mutableMapOf(pairArr);
        data.put("conversation_mode", "legacy");
        String platform = "android";
        // client_type is added only when StringUtils2.isBlank rejects the literal; otherwise
        // platform becomes null and the key is left out.
        if (StringUtils2.isBlank("android")) {
            platform = null;
        }
        if (platform != null) {
            data.put("client_type", platform);
        }
        SensitiveWordsParser api = SensitiveWordsParser.instance;
        String url = api.getHostUrl() + "/ai/agent/videos/conversations";
        HttpManager httpManager = HttpManager.instance;
        Map headers = new HashMap();
        Map params = new HashMap();
        Map header = api.getHeader();
        // The combined map replaces the empty one made just above; it is both appended to the URL
        // and passed to HttpManager.get.
        params = api.combineParams(data);
        // Append the combined params to the url as query parameters
        if (params != null && url != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // Uri.Builder encodes each key and value; a value that is not a String fails the cast.
            for (String key : (Set<String>) params.keySet()) {
                builder.appendQueryParameter(key, (String) params.get(key));
            }
            url = builder.build().toString();
        }
        Response response = HttpManager.get(url, params, header).execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ResponseHandler responseHandler = new ResponseHandler(api, 4);
        companion.getClass();
        return BaseHttpApiCompanion.parseResponse(response, AIVideoConversationListResponse.class, responseHandler);
    }
}
