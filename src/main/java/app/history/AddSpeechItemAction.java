/*
 * Coroutine body that records a speech-to-text item as newly added. It resets the item's state to
 * 0, appends it to the ViewModel's cachedItems, publishes itemsLive again, reports a success
 * outcome on messageLive and then calls reload. None of these steps suspend, and they use
 * LiveData.setValue, so the coroutine has to be resumed on the main thread.
 */
package app.history;

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AddSpeechItemAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpeechTextResultItem item;
    public final SpeechTextViewModel viewModel;

    public AddSpeechItemAction(SpeechTextResultItem speechTextResultItem, SpeechTextViewModel speechTextViewModel, Continuation completion) {
        super(2, completion);
        this.item = speechTextResultItem;
        this.viewModel = speechTextViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Makes a new instance bound to the given completion, carrying over the item and the
        // ViewModel; the value argument is ignored.
        return new AddSpeechItemAction(this.item, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AddSpeechItemAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.item.setState(0);
        this.viewModel.cachedItems.add(this.item);
        List list = (List) this.viewModel.itemsLive.getValue();
        if (list == null) {
            list = new ArrayList();
        }
        // Setting the current list again, or an empty list if none is set, makes itemsLive notify
        // its observers.
        this.viewModel.itemsLive.setValue(list);
        // This is the same outcome shape SpeechErrorAction posts on failure, here with true, zero
        // for both numbers and no message.
        this.viewModel.messageLive.setValue(new RetryTaskOutcome(true, this.item, 0, 0, null));
        this.viewModel.reload();
        return Unit.INSTANCE;
    }
}
