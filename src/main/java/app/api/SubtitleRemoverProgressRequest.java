/*
 * Queries subtitle-remover progress for the given task ids with a GET request and returns a
 * SubtitleRemoverProgressResponse. The ids go in as a single task_ids parameter, and
 * SubtitleRemoverManager.combineParams merges them with its own parameters. The merged map is
 * appended to the progress URL before the blocking call, and a ResponseDispatcher built from the
 * manager with the number 4 handles the response.
 */
package app.api;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import net.rentarex.ResponseDispatcher;
import app.http.factory.HttpManager;
import api.http.BaseHttpApi;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverProgressResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SubtitleRemoverProgressRequest extends SuspendLambda implements Function1<Object, Object> {
    /**
     * The task id string is captured as given and sent whole as one parameter; nothing here splits
     * or joins it.
     */
    public final /* synthetic */ String $taskIds;

    public SubtitleRemoverProgressRequest(String taskIds, Continuation continuation) {
        super(1, continuation);
        this.$taskIds = taskIds;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SubtitleRemoverProgressRequest(this.$taskIds, continuation);
    }

    @Override // cl.Function1
    public final Object invoke(Object completion) {
        return ((SubtitleRemoverProgressRequest) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A one-entry insertion-ordered map that combineParams receives as the caller's
        // parameters.
        LinkedHashMap mapOf = MapsKt.linkedMapOf(new Pair("task_ids", this.$taskIds));
        SubtitleRemoverManager subtitleRemoverManager = SubtitleRemoverManager.INSTANCE;
        String url = subtitleRemoverManager.getHostUrl() + "/ai/video/subtitle-remover/progress";
        HttpManager httpManager = HttpManager.instance;
        Map<String, String> map = new HashMap<>();
        Map<String, String> map2 = new HashMap<>();
        Map<String, String> header = subtitleRemoverManager.getHeader();
        Map<String, String> combineParams = subtitleRemoverManager.combineParams(mapOf);
        // With taskIds t1 and nothing else added, the URL becomes
        // host/ai/video/subtitle-remover/progress?task_ids=t1; a null or empty merged map leaves
        // the URL without a query.
        if (combineParams != null && url != null && !combineParams.isEmpty()) {
            Uri.Builder buildUpon = Uri.parse(url).buildUpon();
            for (String key : combineParams.keySet()) {
                buildUpon.appendQueryParameter(key, combineParams.get(key));
            }
            url = buildUpon.build().toString();
        }
        return BaseHttpApi.Companion.parseResponse(HttpManager.get(url, combineParams, header).execute(), SubtitleRemoverProgressResponse.class, new ResponseDispatcher(subtitleRemoverManager, 4));
    }
}
