/*
 * Resume state for a suspended call to TranslationListViewModel.mergeResponse. On resumption it
 * stores the result, sets the top bit of state and calls mergeResponse again with null, false and
 * this object.
 */
package app.history;

import com.melvovan.reccloud.http.data.quavenia.VTListResp;

public final class VtListContinuation extends uk.c {
    public final TranslationListViewModel repository;
    public Object result;
    public int state;
    public boolean isRefresh;
    public VTListResp listResp;

    public VtListContinuation(TranslationListViewModel translationListViewModel, uk.c completion) {
        super(completion);
        this.repository = translationListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return TranslationListViewModel.mergeResponse(this.repository, null, false, this);
    }
}
