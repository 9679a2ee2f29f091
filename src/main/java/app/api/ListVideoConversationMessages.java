/*
 * Fetches one page of messages from a video conversation with a GET. It sends page and a fixed
 * per_page of 20, merged with the SensitiveWordsParser singleton's own parameters, in the query
 * string. The conversation id forms part of the path. The reply is parsed into an
 * AIVideoMessageListResponse through ResponseHandler with index 3. The body runs once without
 * suspending and blocks on the call.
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

import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageListResponse;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import okhttp3.Response;

public final class ListVideoConversationMessages extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Sent as the page value exactly as given, with no check on its range.
     */
    public final int $page;
    /**
     * Inserted into the path without encoding, before /messages.
     */
    public final String $conversationId;

    public ListVideoConversationMessages(int page, String conversationId, Continuation continuation) {
        super(1, continuation);
        this.$page = page;
        this.$conversationId = conversationId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ListVideoConversationMessages(this.$page, this.$conversationId, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((ListVideoConversationMessages) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Insertion order is kept, so page comes first; page 2 gives page=2 and per_page=20.
        LinkedHashMap params = MapsKt.linkedMapOf(new Pair("page", String.valueOf(this.$page)), new Pair("per_page", String.valueOf(20)));
        SensitiveWordsParser sensitiveWordsParser = SensitiveWordsParser.instance;
        StringBuilder sb2 = new StringBuilder("/ai/agent/videos/conversations/");
        // For example, the id c9 gives /ai/agent/videos/conversations/c9/messages.
        String path = sb2.append(this.$conversationId).append("/messages").toString();
        String url = sensitiveWordsParser.getHostUrl() + path;
        HttpManager httpManager = HttpManager.instance;
        new HashMap<>();
        new HashMap<>();
        Map header = sensitiveWordsParser.getHeader();
        // The paging entries go through combineParams, which returns the map that is actually
        // sent.
        Map map = sensitiveWordsParser.combineParams(params);
        // Append the parameters to the url as query string
        if (map != null && url != null && !map.isEmpty()) {
            // Each key and value is encoded by Uri.Builder as it is added to the query.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : (Set<String>) map.keySet()) {
                builder.appendQueryParameter(key, (String) map.get(key));
            }
            url = builder.build().toString();
        }
        // The same map is handed to get along with the URL that already holds it.
        Response response = HttpManager.get(url, map, header).execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ResponseHandler handler = new ResponseHandler(sensitiveWordsParser, 3);
        companion.getClass();
        // The body is parsed as AIVideoMessageListResponse, and handler index 3 passes the
        // response to the parser.
        return BaseHttpApiCompanion.parseResponse(response, AIVideoMessageListResponse.class, handler);
    }
}
