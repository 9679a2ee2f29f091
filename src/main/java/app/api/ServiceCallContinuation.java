/*
 * Holds the resume state for AgentService.getPrices: the last result, a label, and the service to
 * call back into.
 */
package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ AgentService service;

    public /* synthetic */ ServiceCallContinuation(AgentService agentService, ContinuationImpl continuation) {
        super(continuation);
        this.service = agentService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit (label 1 becomes -2147483647) marks this re-entry as a resume
        // before getPrices is called again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.service.getPrices(this);
    }
}
