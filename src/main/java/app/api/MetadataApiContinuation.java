/*
 * Holds the suspended state of SubtitleRemoverManager.queryProgress, namely its resume value and
 * label. When resumed, it calls queryProgress again with itself as the continuation and null as
 * the first argument.
 */
package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MetadataApiContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SubtitleRemoverManager api;

   public MetadataApiContinuation(SubtitleRemoverManager api, ContinuationImpl continuation) {
      super(continuation);
      this.api = api;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Sets label's sign bit so the re-entered queryProgress recognises this object as its own
      // resumed state.
      this.label |= -2147483648;
      return this.api.queryProgress(null, this);
   }
}
