package app.history;

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that turns an error about a local file item into a failed outcome on
 * errorLive, where the rename's observer reads it.
 */
public final class SpeechItemErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpeechTextViewModel viewModel;
    public final Exception error;
    public final SpeechTextResultItem item;

    public SpeechItemErrorHandler(SpeechTextViewModel speechTextViewModel, Exception error, SpeechTextResultItem speechTextResultItem, Continuation completion) {
        super(2, completion);
        this.viewModel = speechTextViewModel;
        this.error = error;
        this.item = speechTextResultItem;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Exception error = this.error;
        SpeechTextResultItem speechTextResultItem = this.item;
        // Copies the ViewModel, exception and item into a new instance bound to completion; the
        // value argument is not used.
        return new SpeechItemErrorHandler(this.viewModel, error, speechTextResultItem, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates the instance for this call and runs it at once with Unit as the resumed value.
        return ((SpeechItemErrorHandler) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result, and then no outcome is
        // posted.
        ResultKt.throwOnFailure(result);
        Pair errorResult = SpeechTextViewModel.buildErrorResult(this.viewModel, this.error);
        // The pair's first and second numbers fill the outcome's two int slots, and a null
        // exception message is passed on as null.
        this.viewModel.errorLive.setValue(new RenameTaskOutcome(false, this.item, ((Number) errorResult.getFirst()).intValue(), ((Number) errorResult.getSecond()).intValue(), this.error.getMessage()));
        return Unit.INSTANCE;
    }
}
