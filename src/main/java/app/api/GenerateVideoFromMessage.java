/*
 * Asks the server to generate a video from one direct message and returns the resulting message
 * detail. The host, headers and parameters come from the SensitiveWordsParser singleton. The
 * request is built by HttpManager.newRequest with no content and with the combined parameters
 * attached. The reply is parsed as AIVideoMessageDetail through ResponseHandler with index 0. The
 * coroutine body never suspends, and the network call blocks.
 */
package app.api;

import app.http.factory.HttpManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageDetail;

import api.http.BaseHttpApi;
import api.http.BaseHttpApiCompanion;
import app.http.RequestBuilder2;
import okhttp3.Response;

public final class GenerateVideoFromMessage extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Inserted into the path without encoding, between the messages segment and /generate.
     */
    public final String messageId;

    public GenerateVideoFromMessage(String messageId, Continuation continuation) {
        super(1, continuation);
        this.messageId = messageId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new GenerateVideoFromMessage(this.messageId, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((GenerateVideoFromMessage) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SensitiveWordsParser sensitiveWordsParser = SensitiveWordsParser.instance;
        StringBuilder sb2 = new StringBuilder("/ai/agent/videos/direct/messages/");
        // For example, the messageId m1 gives /ai/agent/videos/direct/messages/m1/generate.
        String path = sb2.append(this.messageId).append("/generate").toString();
        String requestUrl = sensitiveWordsParser.getHostUrl() + path;
        RequestBuilder2 newRequest = HttpManager.newRequest();
        newRequest.url = requestUrl;
        // The content is set to null on purpose: this request carries only parameters and no raw
        // body.
        newRequest.content = null;
        newRequest.headers = sensitiveWordsParser.getHeader();
        // With null input, only the parameters the parser adds by itself are sent.
        newRequest.params = sensitiveWordsParser.combineParams(null);
        Response response = newRequest.build().execute();
        BaseHttpApiCompanion companion = BaseHttpApi.Companion;
        ResponseHandler handler = new ResponseHandler(sensitiveWordsParser, 0);
        companion.getClass();
        // The body is parsed as AIVideoMessageDetail, and the response goes through handler index
        // 0.
        return BaseHttpApiCompanion.parseResponse(response, AIVideoMessageDetail.class, handler);
    }
}
