/*
 * Holds the suspended state of AgentService.createVideoV1Batch, namely its resume value and label.
 * When resumed, it calls createVideoV1Batch again with itself as the continuation and null as the
 * first argument.
 */
package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiFetchContinuation extends ContinuationImpl {
   public AgentService cachedApi;
   public Object result;
   public int label;
   public final AgentService api;

   public ApiFetchContinuation(AgentService api, ContinuationImpl continuation) {
      super(continuation);
      this.api = api;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets label's sign bit so the re-entered createVideoV1Batch treats this object as its
      // existing resumed state.
      this.label |= -2147483648;
      return this.api.createVideoV1Batch(null, this);
   }
}
