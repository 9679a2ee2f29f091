/*
 * Fetches the details of one subtitle-remover task with a GET request and returns a
 * SubtitleRemoverTaskDetailResponse. The task id is part of the path, and any parameters that
 * combineParams(null) provides are appended as a query string. The manager's headers and a
 * ResponseDispatcher of kind 5 go with the blocking call.
 */
package app.api;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import net.rentarex.ResponseDispatcher;
import app.http.factory.HttpManager;
import api.http.BaseHttpApi;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskDetailResponse;

import java.util.HashMap;
import java.util.Map;

public final class SubtitleRemoverTaskDetailRequest extends SuspendLambda implements Function1<Object, Object> {
    /**
     * The task id is captured at construction and copied by create into each new instance.
     */
    public final /* synthetic */ String $taskId;

    public SubtitleRemoverTaskDetailRequest(String taskId, Continuation continuation) {
        super(1, continuation);
        this.$taskId = taskId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SubtitleRemoverTaskDetailRequest(this.$taskId, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((SubtitleRemoverTaskDetailRequest) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SubtitleRemoverManager subtitleRemoverManager = SubtitleRemoverManager.INSTANCE;
        // The id is concatenated without encoding, so 42 gives /ai/video/subtitle-remover/42 and a
        // null id gives /ai/video/subtitle-remover/null; a slash in the id adds a path segment.
        String path = "/ai/video/subtitle-remover/" + this.$taskId;
        String url = subtitleRemoverManager.getHostUrl() + path;
        HttpManager httpManager = HttpManager.instance;
        Map<String, String> map = new HashMap<>();
        Map<String, String> map2 = new HashMap<>();
        Map<String, String> header = subtitleRemoverManager.getHeader();
        Map<String, String> combineParams = subtitleRemoverManager.combineParams(null);
        // Parameters are added only for a non-null, non-empty map; Uri.Builder keeps the path with
        // the id and appends each key and value encoded.
        if (combineParams != null && url != null && !combineParams.isEmpty()) {
            Uri.Builder buildUpon = Uri.parse(url).buildUpon();
            for (String key : combineParams.keySet()) {
                buildUpon.appendQueryParameter(key, combineParams.get(key));
            }
            url = buildUpon.build().toString();
        }
        return BaseHttpApi.Companion.parseResponse(HttpManager.get(url, combineParams, header).execute(), SubtitleRemoverTaskDetailResponse.class, new ResponseDispatcher(subtitleRemoverManager, 5));
    }
}
