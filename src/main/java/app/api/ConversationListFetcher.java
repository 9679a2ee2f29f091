package app.api;

import android.net.Uri;

import collections.MapUtils;
import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationListResponse;
import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import app.http.factory.HttpManager;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.log.UrlBuilder;
import app.callback.StringUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

/**
 * Suspend body that fetches one page of conversations, 20 per page, in the legacy mode.
 */
public final class ConversationListFetcher extends lambdas.SuspendLambda implements functions.Callback2 {
    public final int page;

    public ConversationListFetcher(int i, coroutines.Continuation2 continuation2) {
        super(1, continuation2);
        this.page = i;
    }

    @Override
    public final coroutines.Continuation2 create(coroutines.Continuation2 continuation2) {
        return new ConversationListFetcher(this.page, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ConversationListFetcher) create((coroutines.Continuation2) obj)).invokeSuspend(base.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultUtils.throwOnFailure(obj);
        base.Pair2[] pairArr = new base.Pair2[2];
        // The page is sent as given; no check that it is positive.
        String pageStr = String.valueOf(this.page);
        pairArr[0] = new base.Pair2("page", pageStr);
        pairArr[1] = new base.Pair2("per_page", String.valueOf(20));
        Map data = MapUtils.mutableMapOf(pairArr);
        data.put("conversation_mode", "legacy");
        String platform = "android";
        // The literal is never blank, so client_type is always sent as "android".
        if (StringUtils2.isBlank("android")) {
            platform = null;
        }
        if (platform != null) {
            data.put("client_type", platform);
        }
        SensitiveWordsParser api = SensitiveWordsParser.INSTANCE;
        String url = api.getHostUrl() + "/ai/agent/videos/conversations";
        HttpManager httpManager = HttpManager.instance;
        Map headers = new HashMap();
        Map params = new HashMap();
        Map header = api.getHeader();
        // The combined params replace the empty map, so only they go into the query string.
        params = api.combineParams(data);
        // Append the combined params to the url as query parameters
        if (params != null && url != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : (Set<String>) params.keySet()) {
                builder.appendQueryParameter(key, (String) params.get(key));
            }
            url = builder.build().toString();
        }
        // The params are passed again alongside the URL that already carries them.
        Response response = UrlBuilder.get(url, params, header);
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ResponseHandler responseHandler = new ResponseHandler(api, 4);
        companion.getClass();
        return BaseHttpApiCompanion.parseResponse(response, AIVideoConversationListResponse.class, responseHandler);
    }
}
