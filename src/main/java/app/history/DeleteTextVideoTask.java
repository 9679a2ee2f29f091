/*
 * Coroutine body that deletes one text-to-video history entry and updates the history screen's
 * LiveData. It picks one of two TextVideoApi calls depending on whether the entry has a uniqid,
 * and turns an ApiException into an ErrorInfo on resultData. On success it removes the entry from
 * a copy of the list and lowers the history count by one. Every update goes through postValue, so
 * the body may run off the main thread.
 */
package app.history;

import app.api.TextVideoApi;
import app.callback.ActionDispatcher;
import app.subtitle.PredicateAdapter;

import com.melvovan.reccloud.http.data.textvideo.TVInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import api.http.ApiException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteTextVideoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TVInfo info;
    public final int position;
    public final TextVideoHistoryViewModel viewModel;

    public DeleteTextVideoTask(TVInfo tvInfo, int position, TextVideoHistoryViewModel textVideoHistoryViewModel, Continuation completion) {
        super(2, completion);
        this.info = tvInfo;
        this.position = position;
        this.viewModel = textVideoHistoryViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int position = this.position;
        TextVideoHistoryViewModel textVideoHistoryViewModel = this.viewModel;
        return new DeleteTextVideoTask(this.info, position, textVideoHistoryViewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteTextVideoTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Collection remaining;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        TVInfo tvInfo = this.info;
        TextVideoHistoryViewModel textVideoHistoryViewModel = this.viewModel;
        boolean succeeded;
        try {
            // lets the checked ApiException be caught around calls that do not declare it
            if (false) {
                throw (ApiException) null;
            }
            // An entry with a non-empty uniqid goes to queryGenerationType, whose boolean decides
            // success. An entry with an empty uniqid calls requestGeneration and counts as
            // succeeded unless that call throws.
            if (tvInfo.getUniqid().length() > 0) {
                succeeded = TextVideoApi.INSTANCE.queryGenerationType(this.position, tvInfo.getTask_id());
            } else {
                TextVideoApi.INSTANCE.requestGeneration(tvInfo.getTask_id());
                succeeded = true;
            }
        } catch (ApiException e) {
            // The exception's message, status and code reach observers of resultData; succeeded
            // stays false, so the list and count are left untouched.
            textVideoHistoryViewModel.resultData.postValue(new ErrorInfo(e.getMessage(), new Integer(e.status), new Integer(e.code)));
            succeeded = false;
        }
        // Posted on both paths, once the request has finished or failed.
        textVideoHistoryViewModel.errorData.postValue(Boolean.FALSE);
        if (succeeded) {
            List list = (List) textVideoHistoryViewModel.getListData().getValue();
            if (list != null) {
                // toMutableList builds a new list, so the removal below does not touch the list
                // still held by listData until the copy is posted.
                remaining = kotlin.collections.CollectionsKt.toMutableList((Collection) list);
            } else {
                remaining = new ArrayList();
            }
            remaining.removeIf(new PredicateAdapter(3, new ActionDispatcher(tvInfo, 12)));
            Integer count = textVideoHistoryViewModel.getHistoryData().getValue();
            // An unset count is treated as 0, so in that case -1 is posted.
            textVideoHistoryViewModel.getHistoryData().postValue(new Integer((count != null ? count.intValue() : 0) - 1));
            textVideoHistoryViewModel.getListData().postValue((List) remaining);
        }
        return Unit.INSTANCE;
    }
}
