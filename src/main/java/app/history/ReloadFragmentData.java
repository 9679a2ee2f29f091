package app.history;

import cl.Function2;
import nk.Unit;
import nl.CoroutineScope;
import q8.ResultUtils;
import sk.Continuation;
import app.coroutine.CoroutineSingletons;
import uk.SuspendLambda;

/**
 * Coroutine body that makes the fragment reload its task list, for example after a change made
 * elsewhere.
 */
public final class ReloadFragmentData extends SuspendLambda implements Function2 {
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
        ResultUtils.throwOnFailure(obj);
        this.fragment.reloadTasks();
        return Unit.INSTANCE;
    }
}
