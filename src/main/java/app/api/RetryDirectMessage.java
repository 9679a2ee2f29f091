/*
 * Coroutine block that asks the server to retry one direct video message. It builds the retry URL
 * from the message id and attaches SensitiveWordsParser's headers and combined parameters to a
 * RequestBuilder2. It then executes the request synchronously and parses the reply as
 * AIVideoMessageDetail.
 */
package app.api;

import app.http.factory.HttpManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;


import app.http.RequestBuilder2;


import api.http.BaseHttpApi;

import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageDetail;


public final class RetryDirectMessage extends SuspendLambda implements Function1<Object, Object> {
    public final String messageId;

    public RetryDirectMessage(String messageId, Continuation continuation) {
        super(1, continuation);
        this.messageId = messageId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RetryDirectMessage(messageId, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((RetryDirectMessage) create((Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        var coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SensitiveWordsParser proxy = SensitiveWordsParser.instance;
        // The id is inserted as given, without encoding. For id m42 the path is
        // /ai/agent/videos/direct/messages/m42/retry, and an id containing a slash would change
        // the path.
        String path = new StringBuilder("/ai/agent/videos/direct/messages/").append(messageId).append("/retry").toString();
        String url = proxy.getHostUrl() + path;
        RequestBuilder2 request = HttpManager.newRequest();
        request.url = url;
        request.tag = null;
        request.headers = proxy.getHeader();
        // combineParams gets no caller parameters here, so only the entries it adds itself are
        // sent.
        request.params = proxy.combineParams(null);
        // Variant 7 of ResponseHandler, bound to the same proxy, post-processes the response
        // before it becomes AIVideoMessageDetail.
        return BaseHttpApi.Companion.parseResponse(request.build().execute(), AIVideoMessageDetail.class, new ResponseHandler(proxy, 7));
    }
}
