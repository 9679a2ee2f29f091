/*
 * Posts an AI video message as a one-shot suspend lambda whose body runs straight through to a
 * result. invokeSuspend serializes the captured request with SensitiveWordsParser.jsonSerializer
 * and appends a fixed path to that service's host. It passes the URL and JSON through
 * handleRequest, sends a POST with the service headers, and parses the reply into
 * AIVideoMessageCreatedResponse through a ResponseHandler. create copies the request into a new
 * instance tied to the given continuation, and invoke runs that copy with Unit as input.
 */
package app.api;

import api.http.ResponseParser;
import app.http.factory.HttpManager;
import app.http.request.RequestBuilder2;
import app.log.Logger2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import java.util.HashMap;

import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageCreatedResponse;
import com.melvovan.reccloud.http.data.aivideo.AIVideoSendMessageRequest;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Response;

public final class SendAiVideoMessageContinuation extends SuspendLambda implements Function1<Object, Object> {

    public final AIVideoSendMessageRequest request;

    public SendAiVideoMessageContinuation(AIVideoSendMessageRequest aIVideoSendMessageRequest, Continuation continuation) {
        super(1, continuation);

        this.request = aIVideoSendMessageRequest;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SendAiVideoMessageContinuation(this.request, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((SendAiVideoMessageContinuation) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any request is built.
        ResultKt.throwOnFailure(result);
        SensitiveWordsParser videoClient = SensitiveWordsParser.instance;
        String json = SensitiveWordsParser.jsonSerializer.toJson(this.request);
        StringBuilder builder = new StringBuilder();
        builder.append(videoClient.getHostUrl());
        builder.append("/ai/agent/videos/direct/messages");
        String uri = builder.toString();
        // The string that handleRequest returns, not the raw JSON, becomes the body; a null return
        // is logged and ends the call with a NullPointerException before anything is sent.
        String handleRequest = videoClient.handleRequest(uri, "POST", json);
        HttpManager okHttpUtils = HttpManager.instance;
        HashMap params = new HashMap();
        Map header = videoClient.getHeader();
        MediaType type = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBuilder2 postRequest = new RequestBuilder2(uri, params, header);
        postRequest.content = handleRequest;
        postRequest.mediaType = type;
        if (handleRequest == null) {
            Logger2.error("the content can not be null !");
            throw null;
        }
        // If parse gave null for the type string, the builder's DEFAULT_MEDIA_TYPE is used
        // instead.
        if (type == null) {
            postRequest.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE;
        }
        Response response = postRequest.build().execute();
        ResponseHandler handler = new ResponseHandler(videoClient, 8);
        return ResponseParser.parseResponse(response, AIVideoMessageCreatedResponse.class, handler);
    }
}
