/*
 * Holds coroutine state for the suspending QuaveRioViewModel.uploadLocalFile across suspension
 * points.
 */
package app.welvimex;

import android.content.Context;

import com.melvovan.reccloud.bean.LocalFileBean;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocalFileUploadContinuation extends ContinuationImpl {
    public Context context;
    public LocalFileBean file;
    public Object result;
    public int label;
    public final QuaveRioViewModel viewModel;

    public LocalFileUploadContinuation(QuaveRioViewModel quaveRioViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = quaveRioViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so uploadLocalFile reuses this object
        // and its saved fields, and the null arguments are ignored.
        this.label |= Integer.MIN_VALUE;
        return QuaveRioViewModel.uploadLocalFile(this.viewModel, null, null, this);
    }
}
