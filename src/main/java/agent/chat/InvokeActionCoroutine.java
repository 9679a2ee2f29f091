package agent.chat;

import base.Unit;
import continuations.SuspendLambda;
import coroutines.Continuation2;
import functions.Function0;
import functions.Function2;
import results.ResultUtils;

/**
 * Coroutine wrapper that runs a plain action; it behaves the same as RunActionCoroutine.
 */
public final class InvokeActionCoroutine extends SuspendLambda implements Function2 {
    public final Function0 $action;

    public InvokeActionCoroutine(Function0 function0, Continuation2 continuation) {
        super(2, continuation);
        this.$action = function0;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The scope argument is dropped; only the action is carried into the new instance.
        return new InvokeActionCoroutine(this.$action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InvokeActionCoroutine) create(obj, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume, so the action is skipped on failure.
        ResultUtils.throwOnFailure(obj);
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
