/*
 * Coroutine body that handles the result of a removal-task request. On success it logs an
 * analytics event that describes the removal, then tells the owner's callback which task ID was
 * created. On failure it passes the failure's message, status and response code to the callback
 * and to DialogHelper.reportFailure. The captured item list and SubtitleRemoveTask feed only the
 * analytics map.
 */
package app.upload;

import app.analytics.Analytics;
import app.common.FileUploadCallback;
import kotlin.collections.CollectionsKt;
import com.melvovan.reccloud.bean.SubtitleRemoveTask;
import com.melvovan.reccloud.http.data.ApiResult;
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverRemoveItem;
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskIdResponse;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import ranges.DialogHelper;

public final class RemoveWatermarkResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final ApiResult result;
    public final FileUploadTask owner;
    public final SubtitleRemoveTask task;
    public final String uniqid;

    public RemoveWatermarkResultCoroutine(ApiResult apiResult, FileUploadTask owner, List items, SubtitleRemoveTask subtitleRemoveTask, String uniqid, Continuation continuation2) {
        super(2, continuation2);
        this.result = apiResult;
        this.owner = owner;
        this.items = items;
        this.task = subtitleRemoveTask;
        this.uniqid = uniqid;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation2) {
        // All five captured values are copied, and the first argument is ignored.
        return new RemoveWatermarkResultCoroutine(result, owner, items, task, uniqid, continuation2);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation2) {
        // The scope argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((RemoveWatermarkResultCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ApiResult apiResult = result;
        if (apiResult instanceof ApiResult.Success) {
            // The success data must be a SubtitleRemoverTaskIdResponse, and any other data type
            // throws ClassCastException.
            String taskId = ((SubtitleRemoverTaskIdResponse) ((ApiResult.Success) apiResult).getData()).getTaskId();
            int removeModelType = task.getRemoveModelType();
            owner.getClass();
            // LinkedHashMap keeps insertion order, so the event's parameters come out in the order
            // they are put.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("clickButton", "realRemove");
            // Count items per remove type (0 and 1).
            int size = 0;
            // The raw list is cast one element at a time, so an element that is not a
            // SubtitleRemoverRemoveItem throws ClassCastException. The ++size < 0 test trips only
            // if the count wraps past Integer.MAX_VALUE, and throwCountOverflow then throws.
            for (SubtitleRemoverRemoveItem item : (List<SubtitleRemoverRemoveItem>) items) {
                if (item.getRemoveType() == 0 && ++size < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
            int size2 = 0;
            for (SubtitleRemoverRemoveItem item : (List<SubtitleRemoverRemoveItem>) items) {
                if (item.getRemoveType() == 1 && ++size2 < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
            // Two type-0 items and one type-1 item give "2_1". Items of any other remove type are
            // counted in neither number.
            map.put("erase_type", size + "_" + size2);
            // Only model type 0 maps to "basic". Any other value, such as 1 or 2, is logged as
            // "advanced".
            map.put("model", removeModelType == 0 ? "basic" : "advanced");
            // Reads the owner's localFile, so the owner must hold a file at this point.
            map.put("time", String.valueOf(owner.localFile.getDuration() / 1000));
            map.put("task_id", taskId);
            Analytics.logEvent("Expose_RemoveWatermark", map);
            FileUploadCallback fileUploadCallback = owner.callback;
            if (fileUploadCallback != null) {
                // The task ID is read from the response again instead of reusing taskId. The
                // analytics event above is logged first, and it is logged even when no callback is
                // set.
                fileUploadCallback.onTaskCreated(uniqid, ((SubtitleRemoverTaskIdResponse) ((ApiResult.Success) apiResult).getData()).getTaskId());
            }
        } else {
            if (!(apiResult instanceof ApiResult.Failure)) {
                // An ApiResult that is neither Success nor Failure throws
                // NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
            FileUploadCallback fileUploadCallback2 = owner.callback;
            if (fileUploadCallback2 != null) {
                ApiResult.Failure failure = (ApiResult.Failure) apiResult;
                // Here the last two arguments carry the real status and response code, while the
                // other failure reports in this package pass zeros.
                fileUploadCallback2.onFail(-2, failure.getMessage(), uniqid, failure.getStatus(), failure.getResponseCode());
            }
            ApiResult.Failure failure2 = (ApiResult.Failure) apiResult;
            // Runs whether or not a callback is set, with an empty string as the third argument.
            DialogHelper.reportFailure(failure2.getStatus(), failure2.getResponseCode(), "", failure2.getMessage());
        }
        // Both branches return Unit, even when no callback exists.
        return Unit.INSTANCE;
    }
}
