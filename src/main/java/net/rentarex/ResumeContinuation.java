/*
 * Continuation state for ApiRequest.resumeUpload. When the awaited work completes, it stores the
 * outcome and calls resumeUpload again with itself so the function carries on from its saved
 * label.
 */
package net.rentarex;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public String savedValue;
    public int label;
    public final ApiRequest apiRequest;

    public ResumeContinuation(ApiRequest apiRequest, Continuation continuation) {
        super(continuation);
        this.apiRequest = apiRequest;
    }
    public Object result;
    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Returns whatever resumeUpload returns: the final value, or the suspension marker if it
        // suspends again.
        return this.apiRequest.resumeUpload(null, this);
    }
}
