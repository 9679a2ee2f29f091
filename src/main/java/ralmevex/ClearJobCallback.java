/*
 * Callback that clears one of the view model's job references, but only if that field still holds
 * the job captured here.
 */
package ralmevex;

import kotlin.Unit;
import coroutines.CoroutineJob;
import functions.Callback2;

public final class ClearJobCallback implements Callback2 {
    public final int kind;
    public final AIVideoViewModel viewModel;
    public final CoroutineJob job;

    public ClearJobCallback(AIVideoViewModel aIVideoViewModel, CoroutineJob coroutineJob, int i) {
        this.kind = i;
        this.viewModel = aIVideoViewModel;
        this.job = coroutineJob;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        CoroutineJob job = this.job;
        AIVideoViewModel viewModel = this.viewModel;
        switch (i) {
            // Kind 0 targets pagingJob and any other kind targets conversationJob. The identity
            // check keeps an older job from wiping out a newer job that has since replaced it in
            // the field.
            case 0:
                if (viewModel.pagingJob == job) {
                    viewModel.pagingJob = null;
                }
                return Unit.INSTANCE;
            default:
                if (viewModel.conversationJob == job) {
                    viewModel.conversationJob = null;
                }
                return Unit.INSTANCE;
        }
    }
}
