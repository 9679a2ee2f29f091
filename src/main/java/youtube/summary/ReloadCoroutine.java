/*
 * Coroutine body that asks the summary dialog to refresh its points and free-use state. It runs
 * inline when invoked and returns Unit.
 */
package youtube.summary;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadCoroutine extends SuspendLambda implements Function2 {
    /**
     * The owning dialog, which is carried into each copy made by create.
     */
    public final YoutubeSummaryDialog this$0;

    public ReloadCoroutine(YoutubeSummaryDialog youtubeSummaryDialog, Continuation continuation) {
        super(2, continuation);
        this.this$0 = youtubeSummaryDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy bound to the continuation runs synchronously, and the receiver object
        // passed in is never used.
        ReloadCoroutine reloadCoroutine = (ReloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        reloadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Any thread requirement of the refresh depends on the dispatcher that launched this
        // coroutine.
        this.this$0.refreshPointsAndFree();
        return Unit.INSTANCE;
    }
}
