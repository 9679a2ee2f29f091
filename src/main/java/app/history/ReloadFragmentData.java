/*
 * Asks a SubtitleRemoveHistoryFragment to reload its task list from inside a coroutine body, then
 * finishes with Unit. Only the fragment is captured. create binds it to each new continuation, and
 * invoke builds that copy and runs it without suspending.
 */
package app.history;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReloadFragmentData extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubtitleRemoveHistoryFragment fragment;

    public ReloadFragmentData(SubtitleRemoveHistoryFragment subtitleRemoveHistoryFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = subtitleRemoveHistoryFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadFragmentData(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadFragmentData) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The fragment is the one captured at construction; a failed resume result has already
        // been rethrown above, so reloadTasks is reached only on a normal start.
        this.fragment.reloadTasks();
        return Unit.INSTANCE;
    }
}
