/*
 * Renames a trending replicate as a one-shot suspend lambda whose body runs straight through.
 * invokeSuspend puts the title into a one-entry map and lets ApiClient.INSTANCE's combineParams
 * produce the final parameters. It sends them as a form-encoded PUT with the client headers to the
 * replicate's URL, then parses the reply as a Boolean through a ReplicaResponseHandler. create
 * copies the id and title into a new instance tied to the given continuation, and invoke runs that
 * copy with Unit as input.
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

public final class UpdateReplicateTitleContinuation extends SuspendLambda implements Function1<Object, Object> {

    public final String replicateId;

    public final String title;

    public UpdateReplicateTitleContinuation(String replicateId, String title, Continuation continuation) {
        super(1, continuation);

        this.replicateId = replicateId;
        this.title = title;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new UpdateReplicateTitleContinuation(this.replicateId, this.title, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((UpdateReplicateTitleContinuation) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ApiClient videoExtractionClient = ApiClient.INSTANCE;
        // The id is concatenated without encoding: id "r42" gives
        // "/ai/agent/trending-replicates/r42" after the host.
        String path = "/ai/agent/trending-replicates/" + this.replicateId;
        LinkedHashMap mapOf = kotlin.collections.MapsKt.linkedMapOf(new kotlin.Pair("title", this.title));
        String uri = videoExtractionClient.getHostUrl() + path;
        app.http.RequestBuilder request = HttpManager.putRequest();
        request.url = uri;
        request.headers = videoExtractionClient.getHeader();
        Map params = videoExtractionClient.combineParams(mapOf);
        FormBody.Builder builder = new FormBody.Builder();
        // Each key and value returned by combineParams is cast to String, so a non-String entry
        // throws ClassCastException here.
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            builder.add((String) entry.getKey(), (String) entry.getValue());
        }
        request.body = builder.build();
        Response response = request.build().execute();
        ReplicaResponseHandler parser = new ReplicaResponseHandler(videoExtractionClient, 7);
        return ResponseParser.parseResponse(response, Boolean.class, parser);
    }
}
