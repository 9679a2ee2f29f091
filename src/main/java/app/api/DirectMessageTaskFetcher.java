/*
 * Fetches the task of one direct video message with a GET and parses the body into an
 * AIVideoMessageDetail. The request carries no fields of its own. combineParams(null) supplies
 * whatever common parameters SensitiveWordsParser adds, and these are appended as a query string.
 * Parsing goes through BaseHttpApiCompanion with a ResponseHandler built with selector 5.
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

import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageDetail;
import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;

import java.util.Map;
import java.util.Set;

import okhttp3.Response;

public final class DirectMessageTaskFetcher extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Message id placed in the path without any encoding, so "m7" yields
     * /ai/agent/videos/direct/messages/m7/task.
     */
    public final String messageId;

    public DirectMessageTaskFetcher(String messageId, Continuation continuation2) {
        super(1, continuation2);
        this.messageId = messageId;
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        return new DirectMessageTaskFetcher(this.messageId, continuation2);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((DirectMessageTaskFetcher) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SensitiveWordsParser api = SensitiveWordsParser.instance;
        String path = new StringBuilder("/ai/agent/videos/direct/messages/").append(this.messageId).append("/task").toString();
        String url = api.getHostUrl() + path;
        HttpManager httpManager = HttpManager.instance;
        Map headers = new HashMap();
        Map params = new HashMap();
        Map header = api.getHeader();
        // Passing null gives no request-specific fields; the query holds only what combineParams
        // returns for null.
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
        ResponseHandler responseHandler = new ResponseHandler(api, 5);
        companion.getClass();
        return BaseHttpApiCompanion.parseResponse(response, AIVideoMessageDetail.class, responseHandler);
    }
}
