package app.history;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that sets a batch delete outcome on the view model's delete result LiveData.
 * setValue must run on the main thread, so this is expected to run on a main dispatcher.
 */
public final class SetLiveValue extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RealTimeSttHistoryViewModel viewModel;
    public final BatchDeleteOutcome value;

    public SetLiveValue(RealTimeSttHistoryViewModel realTimeSttHistoryViewModel, BatchDeleteOutcome batchDeleteOutcome, Continuation continuation) {
        super(2, continuation);
        this.viewModel = realTimeSttHistoryViewModel;
        this.value = batchDeleteOutcome;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetLiveValue(this.viewModel, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetLiveValue) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.viewModel.deleteResultLiveData.setValue(this.value);
        return Unit.INSTANCE;
    }
}
