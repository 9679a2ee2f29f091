/*
 * Saved suspension state for EditStoryboardAction.handle: on resume it stores the value, sets the
 * label's sign bit to mark re-entry, and calls handle again with null for its first two arguments
 * and itself as the continuation.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public Object result;
    public int continuationLabel;
    public final EditStoryboardAction owner;

    public OwnerContinuation(EditStoryboardAction editStoryboardAction, ContinuationImpl continuation) {
        super(continuation);
        this.owner = editStoryboardAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationLabel |= Integer.MIN_VALUE;
        return this.owner.handle(null, null, this);
    }
}
