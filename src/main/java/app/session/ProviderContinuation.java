/*
 * Saved suspension state for BannedWordFilter.process: on resume it stores the incoming value,
 * sets the label's sign bit to mark re-entry, and calls process again with itself.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderContinuation extends ContinuationImpl {
    public BannedWordFilter state;
    public Object result;
    public int continuationLabel;
    public final BannedWordFilter filter;

    public ProviderContinuation(BannedWordFilter bannedWordFilter, ContinuationImpl continuation) {
        super(continuation);
        this.filter = bannedWordFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationLabel |= Integer.MIN_VALUE;
        return this.filter.process(this);
    }
}
