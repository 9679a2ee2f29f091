package app.history;

import cl.Function2;
import nk.Unit;
import nl.CoroutineScope;
import q8.ResultUtils;
import sk.Continuation;
import app.coroutine.CoroutineSingletons;
import uk.SuspendLambda;

/**
 * Coroutine body that sets a batch delete outcome on deleteResultLiveData. It does the same thing
 * as SetLiveValue.
 */
public final class EmitStateValue extends SuspendLambda implements Function2 {
    public final RealTimeSttHistoryViewModel viewModel;
    public final BatchDeleteOutcome value;

    public EmitStateValue(RealTimeSttHistoryViewModel realTimeSttHistoryViewModel, BatchDeleteOutcome batchDeleteOutcome, Continuation continuation) {
        super(2, continuation);
        this.viewModel = realTimeSttHistoryViewModel;
        this.value = batchDeleteOutcome;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmitStateValue(this.viewModel, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmitStateValue) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        this.viewModel.deleteResultLiveData.setValue(this.value);
        return Unit.INSTANCE;
    }
}
