package app.history;

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem;

/**
 * Coroutine body that turns an error about a local file item into a failed outcome on
 * localFileLive.
 */
public final class SpeechItemErrorHandler extends uk.i_2 implements cl.e_2 {
    public final SpeechTextViewModel viewModel;
    public final Exception error;
    public final SpeechTextResultItem item;

    public SpeechItemErrorHandler(SpeechTextViewModel speechTextViewModel, Exception error, SpeechTextResultItem speechTextResultItem, sk.d completion) {
        super(2, completion);
        this.viewModel = speechTextViewModel;
        this.error = error;
        this.item = speechTextResultItem;
    }

    @Override
    public final sk.d create(Object value, sk.d completion) {
        Exception error = this.error;
        SpeechTextResultItem speechTextResultItem = this.item;
        return new SpeechItemErrorHandler(this.viewModel, error, speechTextResultItem, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SpeechItemErrorHandler) create((nl.c0_2) scope, (sk.d) completion)).invokeSuspend(nk.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tk.a_2 coroutineSuspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(result);
        // buildErrorResult yields a pair whose two numbers become the outcome's two int codes,
        // next to the error message.
        nk.h errorResult = SpeechTextViewModel.buildErrorResult(this.viewModel, this.error);
        this.viewModel.localFileLive.setValue(new RenameTaskOutcome(false, this.item, ((Number) errorResult.a).intValue(), ((Number) errorResult.b).intValue(), this.error.getMessage()));
        return nk.p_2.a;
    }
}
