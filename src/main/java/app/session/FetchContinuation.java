/*
 * Saved suspension state for a suspending call on ColorInputCallback: when resumed, it stores the
 * incoming value, flags the label, and hands itself back to the fetcher's resume method to
 * continue where the call stopped.
 */
package app.session;

import app.config.AgentConfig;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public AgentConfig fetchState;
    public Object input;
    public Object result;
    public int continuationLabel;
    public final ColorInputCallback fetcher;

    public FetchContinuation(ColorInputCallback colorInputCallback, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = colorInputCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Setting the sign bit marks the label as a resume rather than a first call.
        this.continuationLabel |= Integer.MIN_VALUE;
        return this.fetcher.resume(this);
    }
}
