/*
 * Deletes one video conversation by id with an HTTP DELETE. Unlike the asset calls, it takes its
 * host, headers and parameters from the SensitiveWordsParser singleton instead of a client that
 * was passed in. The combined parameters are written into a form-encoded body. The Boolean reply
 * is parsed through ResponseHandler with index 1. The body runs to completion without suspending.
 */
package app.api;

import app.http.factory.HttpManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import app.http.RequestBuilder2;
import okhttp3.FormBody;
import okhttp3.Response;

public final class DeleteVideoConversation extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Goes straight into the path with no encoding, so it must already be a valid path segment.
     */
    public final String conversationId;

    public DeleteVideoConversation(String conversationId, Continuation continuation) {
        super(1, continuation);
        this.conversationId = conversationId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // There is no other captured state, so only the id is carried into the new instance.
        return new DeleteVideoConversation(this.conversationId, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((DeleteVideoConversation) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SensitiveWordsParser sensitiveWordsParser = SensitiveWordsParser.instance;
        // For example, the id c9 gives /ai/agent/videos/conversations/c9.
        String path = "/ai/agent/videos/conversations/" + this.conversationId;
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        String url = sensitiveWordsParser.getHostUrl() + path;
        RequestBuilder2 newDeleteRequest = HttpManager.newDeleteRequest();
        newDeleteRequest.url = url;
        newDeleteRequest.headers = sensitiveWordsParser.getHeader();
        // An empty map is passed instead of null, so the result holds only what combineParams adds
        // by itself.
        Map map = sensitiveWordsParser.combineParams(linkedHashMap);
        FormBody.Builder builder = new FormBody.Builder();
        // Each entry becomes a form field; keys and values must be Strings, or the cast throws.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            builder.add((String) entry.getKey(), (String) entry.getValue());
        }
        newDeleteRequest.requestBody = builder.build();
        // The DELETE is sent synchronously, and the response goes to the shared parser below.
        Response response = newDeleteRequest.build().execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ResponseHandler handler = new ResponseHandler(sensitiveWordsParser, 1);
        companion.getClass();
        // The response is read as a Boolean, with ResponseHandler index 1 passing it to the
        // parser's handleResponse.
        return BaseHttpApiCompanion.parseResponse(response, Boolean.class, handler);
    }
}
