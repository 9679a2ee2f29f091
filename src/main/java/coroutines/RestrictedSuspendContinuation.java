/*
 * Base continuation for coroutines that may only run with the empty context. The constructor
 * rejects a completion with any other context, and getContext always reports the empty context
 * whatever completion was given.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import continuations.CoroutineContinuation;
import continuations.EmptyContext;

import org.jetbrains.annotations.NotNull;

public abstract class RestrictedSuspendContinuation extends ContinuationImpl {
    public RestrictedSuspendContinuation(Continuation completion) {
        super(completion);
        // A null completion skips the check and is accepted.
        if (completion != null) {
            if (completion.getContext() != EmptyContext.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
            }
        }
    }

    @Override
    @NotNull
    public CoroutineContinuation getContext() {
        return EmptyContext.INSTANCE;
    }
}
