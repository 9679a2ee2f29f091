/*
 * Renames a subtitle-remover task by sending its new title with a PUT request and returns a
 * SubtitleRemoverTitleResponse. Unlike the GET calls here, the parameters go in a form body:
 * combineParams merges the title with the manager's parameters, and each entry is added to an
 * OkHttp FormBody. The builder from HttpManager.putRequest gets the URL, headers and body before
 * build and execute.
 */
package app.api;

import kotlin.jvm.functions.Function1;
import net.rentarex.ResponseDispatcher;
import app.http.factory.HttpManager;
import api.http.BaseHttpApi;
import app.http.RequestBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTitleResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

public final class SubtitleRemoverTitleRequest extends SuspendLambda implements Function1<Object, Object> {
    public final /* synthetic */ String $taskId;
    public final /* synthetic */ String $title;

    public SubtitleRemoverTitleRequest(String taskId, String title, Continuation continuation) {
        super(1, continuation);
        this.$taskId = taskId;
        this.$title = title;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SubtitleRemoverTitleRequest(this.$taskId, this.$title, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((SubtitleRemoverTitleRequest) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SubtitleRemoverManager subtitleRemoverManager = SubtitleRemoverManager.INSTANCE;
        // Example: task 42 gives /ai/video/subtitle-remover/42/title, with the id inserted
        // unencoded.
        String path = "/ai/video/subtitle-remover/" + this.$taskId + "/title";
        LinkedHashMap mapOf = MapsKt.linkedMapOf(new Pair("title", this.$title));
        String url = subtitleRemoverManager.getHostUrl() + path;
        FormBody.Builder builder = new FormBody.Builder();
        RequestBuilder requestBuilder2 = HttpManager.putRequest();
        requestBuilder2.url = url;
        requestBuilder2.headers = subtitleRemoverManager.getHeader();
        Map<String, String> combineParams = subtitleRemoverManager.combineParams(mapOf);
        // The merged map is iterated directly, so combineParams must return a non-null map here;
        // FormBody.Builder form-encodes each key and value.
        for (Map.Entry<String, String> entry : combineParams.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        // The body has to be set before build, because the built request is executed at once.
        requestBuilder2.body = builder.build();
        return BaseHttpApi.Companion.parseResponse(requestBuilder2.build().execute(), SubtitleRemoverTitleResponse.class, new ResponseDispatcher(subtitleRemoverManager, 7));
    }
}
