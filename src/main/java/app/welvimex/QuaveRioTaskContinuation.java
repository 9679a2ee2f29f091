/*
 * Holds suspension state for QuaveRioViewModel.generate: a name, an index, the last result and the
 * resume label. invokeSuspend sets the sign bit of label and calls generate again with this
 * object, which then continues from the saved label.
 */
package app.welvimex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QuaveRioTaskContinuation extends ContinuationImpl {
    public String name;
    public int index;
    public Object result;
    public int label;
    public final QuaveRioViewModel viewModel;

    public QuaveRioTaskContinuation(QuaveRioViewModel quaveRioViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = quaveRioViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return QuaveRioViewModel.generate(this.viewModel, null, this);
    }
}
