/*
 * Resumption frame for a Selector: it stores the incoming result, sets the top bit of label while
 * keeping its lower bits, then calls owner.awaitSelection with itself and returns that result.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final Selector owner;
    public Selector parent;
    public Object result;
    public int label;
    public SuspendContinuation(Selector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.awaitSelection(this);
    }
}
