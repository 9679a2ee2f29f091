/*
 * Opens the result of a finished subtitle-removal task from inside a coroutine body. With no
 * usable content id it hides the loading dialog and shows an error toast. Otherwise it merges
 * title, duration and cover from the task detail and the list item, preferring the detail, into a
 * MediaInfoRequest and asks VideoApi for the video's basic info. The dialog is hidden on every
 * path except the one where the request is sent.
 */
package app.history;

import app.api.VideoApi;
import app.media.MediaInfoRequest;
import app.util.ToastUtils;
import kotlin.jvm.functions.Function2;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskDetailResponse;
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowSubtitleRemoverResult extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubtitleRemoveHistoryFragment fragment;
    public final SubtitleRemoverTaskDetailResponse detail;
    public final SubtitleRemoverTaskListItem listItem;
    public final String content;

    /**
     * Parameter order differs from field order; create passes detail, listItem, content, fragment
     * in this constructor's order.
     */
    public ShowSubtitleRemoverResult(SubtitleRemoverTaskDetailResponse subtitleRemoverTaskDetailResponse, SubtitleRemoverTaskListItem subtitleRemoverTaskListItem, String content, SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment, Continuation continuation) {
        super(2, continuation);
        this.content = content;
        this.fragment = subtitleRemoveHistoryFragment;
        this.detail = subtitleRemoverTaskDetailResponse;
        this.listItem = subtitleRemoverTaskListItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowSubtitleRemoverResult(this.detail, this.listItem, this.content, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowSubtitleRemoverResult) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String contentId = this.content;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment = this.fragment;
        // A null, empty or whitespace-only id such as "  " ends the body here with the toast.
        if (contentId == null || kotlin.text.StringsKt.isBlank(contentId)) {
            subtitleRemoveHistoryFragment.hideLoadingDialog();
            ToastUtils.showOnMainThread(subtitleRemoveHistoryFragment.requireContext(), subtitleRemoveHistoryFragment.getString(R.string.home_st_ai_content_tips_erro_2), false);
            return unit;
        }
        String title = this.detail.getTitle();
        // The title falls back from detail to list item to "", e.g. detail null and list item
        // "Clip" gives "Clip", both null gives "".
        if (title == null && ((title = this.listItem.getTitle()) == null)) {
            title = "";
        }
        Integer duration = this.listItem.getDuration();
        // The Integer is widened to long and a missing duration becomes 0, e.g. 95 becomes 95L.
        long duration_mil = duration != null ? duration.intValue() : 0L;
        String coverUrl = this.detail.getCoverUrl();
        // Same fallback order as the title: detail cover, then list-item cover, then "".
        if(coverUrl == null &&((coverUrl = this.listItem.getCoverUrl()) == null)) {
            coverUrl = "";
        }
        String cover = coverUrl;
        // A detached fragment or one without an activity only gets its dialog hidden; the request,
        // which receives the fragment, is skipped.
        if (!subtitleRemoveHistoryFragment.isAdded() || subtitleRemoveHistoryFragment.getActivity() == null) {
            subtitleRemoveHistoryFragment.hideLoadingDialog();
         } else {
            MediaInfoRequest request = new MediaInfoRequest();
            request.fragment = subtitleRemoveHistoryFragment;
            request.mediaId = this.content;
            request.fileTitle = title;
            request.durationMil = duration_mil;
            request.cover = cover;
            // The content id goes in both as the call's first argument and as request.mediaId.
            VideoApi.INSTANCE.getVideoBasicInfo(this.content, request, subtitleRemoveHistoryFragment);
        }
        return unit;
    }
}
