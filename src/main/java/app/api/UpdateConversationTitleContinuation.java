/*
 * Renames a video conversation as a one-shot suspend lambda whose body runs straight through.
 * invokeSuspend puts the title into a one-entry map and lets SensitiveWordsParser.instance's
 * combineParams produce the final parameters. It sends them as a form-encoded PUT with the service
 * headers to the conversation's URL, then parses the reply as a Boolean through a ResponseHandler.
 * create copies the id and title into a new instance tied to the given continuation, and invoke
 * runs that copy with Unit as input.
 */
package app.api;

import app.http.factory.HttpManager;

import api.http.ResponseParser;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Response;

public final class UpdateConversationTitleContinuation extends SuspendLambda implements Function1<Object, Object> {

    public final String conversationId;

    public final String title;

    public UpdateConversationTitleContinuation(String conversationId, String title, Continuation continuation) {
        super(1, continuation);

        this.conversationId = conversationId;
        this.title = title;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new UpdateConversationTitleContinuation(this.conversationId, this.title, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((UpdateConversationTitleContinuation) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SensitiveWordsParser videoClient = SensitiveWordsParser.instance;
        // The id is concatenated without encoding: id "c7" gives
        // "/ai/agent/videos/conversations/c7" after the host.
        String path = "/ai/agent/videos/conversations/" + this.conversationId;
        LinkedHashMap mapOf = kotlin.collections.MapsKt.linkedMapOf(new kotlin.Pair("title", this.title));
        String uri = videoClient.getHostUrl() + path;
        app.http.RequestBuilder request = HttpManager.putRequest();
        request.url = uri;
        request.headers = videoClient.getHeader();
        Map params = videoClient.combineParams(mapOf);
        FormBody.Builder builder = new FormBody.Builder();
        // Each key and value returned by combineParams is cast to String, so a non-String entry
        // throws ClassCastException here.
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            builder.add((String) entry.getKey(), (String) entry.getValue());
        }
        request.body = builder.build();
        Response response = request.build().execute();
        ResponseHandler handler = new ResponseHandler(videoClient, 9);
        return ResponseParser.parseResponse(response, Boolean.class, handler);
    }
}
