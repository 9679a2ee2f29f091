/*
 * Runs as a coroutine body that hands a captured list to QuaveRioViewModel.applyListState and
 * returns Unit without suspending. create rebinds the same view model and list to each new
 * continuation, and invoke creates that copy and runs it straight away.
 */
package app.history;

import kotlin.jvm.functions.Function2;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ApplyListState extends SuspendLambda implements Function2 {
    public final QuaveRioViewModel viewModel;
    /**
     * Raw List passed through unchanged; its element type is decided by applyListState.
     */
    public final List items;

    public ApplyListState(QuaveRioViewModel quaveRioViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = quaveRioViewModel;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyListState(this.viewModel, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyListState) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the view model is touched.
        ResultKt.throwOnFailure(obj);
        QuaveRioViewModel quaveRioViewModel = this.viewModel;
        quaveRioViewModel.applyListState(this.items);
        return Unit.INSTANCE;
    }
}
