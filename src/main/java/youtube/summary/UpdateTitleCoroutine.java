/*
 * Renames a YouTube summary task on the server. If the server accepts, the new title is written
 * into the held detail object and the detail is re-posted on the activity view model's detail
 * LiveData. An ApiException is swallowed, which leaves the local title and the LiveData unchanged.
 * The detail, the new title and the activity are captured at construction and carried into each
 * copy made by create.
 */
package youtube.summary;

import com.melvovan.reccloud.http.data.youtube.YoutubeDetail;
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity;

import api.http.ApiException;
import app.api.YoutubeApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final YoutubeDetail $detail;
    public final YoutubeSummaryActivity activity;
    public final String newTitle;

    public UpdateTitleCoroutine(YoutubeDetail youtubeDetail, String newTitle, YoutubeSummaryActivity youtubeSummaryActivity, Continuation continuation) {
        super(2, continuation);
        this.$detail = youtubeDetail;
        this.newTitle = newTitle;
        this.activity = youtubeSummaryActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateTitleCoroutine(this.$detail, this.newTitle, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The copy runs without suspending, so the network call blocks the dispatcher thread that
        // invokes it.
        UpdateTitleCoroutine updateTitleCoroutine = (UpdateTitleCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updateTitleCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String newTitle = this.newTitle;
        YoutubeDetail youtubeDetail = this.$detail;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // lets the catch below accept ApiException from the undeclared call
            if (false) {
                throw (ApiException) null;
            }
            // The local object is changed only after a true result, so a false result keeps the
            // old title without any signal to the UI.
            if (YoutubeApi.getInstance().updateTitle(youtubeDetail.getTaskId(), newTitle)) {
                // The detail is changed in place, so anything already holding this instance sees
                // the new title even before the post arrives.
                youtubeDetail.setTitle(newTitle);
                YoutubeSummaryActivity youtubeSummaryActivity = this.activity;
                int i = YoutubeSummaryActivity.DEFAULT_TAB;
                // postValue makes the update safe from a background thread and prompts detail
                // observers to re-render with the same object.
                youtubeSummaryActivity.getViewModel().getDetailLiveData().postValue(youtubeDetail);
            }
        } catch (ApiException e) {
        }
        return Unit.INSTANCE;
    }
}
