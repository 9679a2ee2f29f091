/*
 * Holds the saved state of a suspended call to SubtitleRemoveViewModel.pollTaskProgress: the
 * owning view model, a key and the value the call resumes with.
 */
package app.dispatch4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveResultContinuation extends ContinuationImpl {
    public String key;
    public final SubtitleRemoveViewModel owner;
    public Object result;
    public int state;

    public RemoveResultContinuation(SubtitleRemoveViewModel subtitleRemoveViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = subtitleRemoveViewModel;
    }

    @Override // uk.c
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of state tells pollTaskProgress that it is being resumed through
        // this object, so the call reuses it and reads the stored result.
        this.state |= Integer.MIN_VALUE;
        return SubtitleRemoveViewModel.pollTaskProgress(this.owner, null, this);
    }
}
