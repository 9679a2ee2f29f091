/*
 * Coroutine body that turns an exception from a speech-to-text task into a failed RetryTaskOutcome
 * on messageLive, the same LiveData AddSpeechItemAction uses for success. The ViewModel's
 * buildErrorResult maps the exception to a pair of numbers. These fill the outcome's two numeric
 * slots, next to the item and the exception's message.
 */
package app.history;

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SpeechErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpeechTextViewModel viewModel;
    public final Exception error;
    public final SpeechTextResultItem item;

    public SpeechErrorAction(SpeechTextViewModel speechTextViewModel, Exception error, SpeechTextResultItem speechTextResultItem, Continuation completion) {
        super(2, completion);
        this.viewModel = speechTextViewModel;
        this.error = error;
        this.item = speechTextResultItem;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Exception error = this.error;
        SpeechTextResultItem speechTextResultItem = this.item;
        return new SpeechErrorAction(this.viewModel, error, speechTextResultItem, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SpeechErrorAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Both members of the pair are read as Number and narrowed with intValue.
        kotlin.Pair errorResult = SpeechTextViewModel.buildErrorResult(this.viewModel, this.error);
        // getMessage may return null, and then the outcome carries no message.
        this.viewModel.messageLive.setValue(new RetryTaskOutcome(false, this.item, ((Number) errorResult.getFirst()).intValue(), ((Number) errorResult.getSecond()).intValue(), this.error.getMessage()));
        return Unit.INSTANCE;
    }
}
