/*
 * Coroutine body that sets the history view model's loadingState to true. It runs inline when
 * invoked and must be dispatched on the main thread because it uses setValue.
 */
package youtube.summary;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowLoadingCoroutine extends SuspendLambda implements Function2 {
    public final YoutubeHistoryViewModel viewModel;

    public ShowLoadingCoroutine(YoutubeHistoryViewModel youtubeHistoryViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = youtubeHistoryViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowLoadingCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh copy for the continuation and runs it at once, so the
        // result is always Unit.
        ShowLoadingCoroutine showLoadingCoroutine = (ShowLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showLoadingCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // LoadListCoroutine sets this same flag to true after applying a page.
        this.viewModel.loadingState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
