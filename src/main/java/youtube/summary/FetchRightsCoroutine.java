/*
 * Fetches the user's YouTube rights from the API, caches the response in the static VipManager
 * field, and publishes it on the summary view model's rights LiveData. Any exception is printed
 * and swallowed, so on failure neither the cache nor the LiveData changes.
 */
package youtube.summary;

import com.melvovan.reccloud.http.data.youtube.YoutubeRightsResp;

import app.api.YoutubeApi;
import app.common.VipManager;
import json.JsonSerializer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchRightsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final YoutubeSummaryViewModel viewModel;

    public FetchRightsCoroutine(YoutubeSummaryViewModel youtubeSummaryViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = youtubeSummaryViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchRightsCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The lambda is copied for the given continuation and run straight through, and the result
        // is always Unit.
        FetchRightsCoroutine fetchRightsCoroutine = (FetchRightsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        fetchRightsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // This call runs on whatever dispatcher launched the coroutine, and it is the step
            // that can throw.
            YoutubeRightsResp youtubeRightsResp = YoutubeApi.INSTANCE.fetchRights();
            JsonSerializer jsonSerializer = VipManager.repository;
            // The global cache is written before the post, so an observer reacting to the post can
            // already read the new value from VipManager.
            VipManager.youtubeRightsResp = youtubeRightsResp;
            // postValue is used rather than setValue because this may run off the main thread.
            // Rapid successive posts may coalesce to the last value.
            this.viewModel.rightsLiveData.postValue(youtubeRightsResp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
