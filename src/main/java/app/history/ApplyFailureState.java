/*
 * Runs as a coroutine body that passes one ApiResult.Failure to
 * QuaveRioViewModel.applyFailureState and finishes with Unit. The view model and failure are
 * captured at construction. create copies both into a fresh instance for each new continuation,
 * and invoke builds that instance and runs its body at once.
 */
package app.history;

import com.melvovan.reccloud.http.data.ApiResult;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ApplyFailureState extends SuspendLambda implements Function2 {
    public final QuaveRioViewModel viewModel;
    public final ApiResult.Failure failure;

    public ApplyFailureState(QuaveRioViewModel quaveRioViewModel, ApiResult.Failure failure, Continuation continuation) {
        // The 2 is the lambda's arity: a coroutine scope plus the continuation.
        super(2, continuation);
        this.viewModel = quaveRioViewModel;
        this.failure = failure;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyFailureState(this.viewModel, this.failure, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyFailureState) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so applyFailureState runs only
        // after a normal start.
        ResultKt.throwOnFailure(obj);
        QuaveRioViewModel quaveRioViewModel = this.viewModel;
        quaveRioViewModel.applyFailureState(this.failure);
        return Unit.INSTANCE;
    }
}
