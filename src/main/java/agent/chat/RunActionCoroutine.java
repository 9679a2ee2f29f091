package agent.chat;

import base.Unit;
import continuations.SuspendLambda;
import coroutines.Continuation2;
import functions.Function0;
import functions.Function2;
import results.ResultUtils;

/**
 * Runs a plain action as a coroutine body; the scope argument is ignored.
 */
public final class RunActionCoroutine extends SuspendLambda implements Function2 {
    public final Function0 $action;

    public RunActionCoroutine(Function0 function0, Continuation2 continuation) {
        super(2, continuation);
        this.$action = function0;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new RunActionCoroutine(this.$action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RunActionCoroutine) create(obj, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume is rethrown, so the action never runs after a failure.
        ResultUtils.throwOnFailure(obj);
        // Runs on whatever dispatcher launched the coroutine.
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
