/*
 * Keeps the suspended state of AgentService.exportVideo, namely the value it resumes with and a
 * label. When resumed, it calls exportVideo again with itself as the continuation and null as the
 * first argument.
 */
package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AgentVideoExportContinuation extends ContinuationImpl {
   public AgentService cachedApi;
   public Object result;
   public int label;
   public final AgentService api;

   public AgentVideoExportContinuation(AgentService api, ContinuationImpl continuation) {
      super(continuation);
      this.api = api;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets the sign bit of label so that the re-entered exportVideo recognises this object as
      // its own resumed state.
      this.label |= -2147483648;
      return this.api.exportVideo(null, this);
   }
}
