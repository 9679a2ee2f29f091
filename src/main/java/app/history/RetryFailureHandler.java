/*
 * Coroutine body that reports a failed QuaveRio list request to the ViewModel, but only while it
 * is the latest request and its loading flag is still set. For a refresh it rolls the page back.
 * It then publishes the message, an error State and is_success true, logs the failure and clears
 * the matching loading flag. An older or already finished request leaves the ViewModel unchanged.
 */
package app.history;

import com.pelnemex.common.logger.Logger;
import com.melvovan.reccloud.http.data.ApiResult;
import com.zhy.http.okhttp.model.State;

public final class RetryFailureHandler extends uk.i_2 implements cl.e_2 {
    public final QuaveRioViewModel viewModel;
    /**
     * Compared with getLatestRequest to tell whether this failure belongs to the newest request.
     */
    public final int requestId;
    public final boolean isLoadMore;
    public final int page;
    public final ApiResult.Failure failure;

    public RetryFailureHandler(QuaveRioViewModel quaveRioViewModel, int requestId, boolean isLoadMore, int page, ApiResult.Failure failure, sk.d completion) {
        super(2, completion);
        this.viewModel = quaveRioViewModel;
        this.requestId = requestId;
        this.isLoadMore = isLoadMore;
        this.page = page;
        this.failure = failure;
    }

    @Override
    public final sk.d create(Object value, sk.d completion) {
        int requestId = this.requestId;
        boolean isLoadMore = this.isLoadMore;
        return new RetryFailureHandler(this.viewModel, requestId, isLoadMore, this.page, this.failure, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RetryFailureHandler) create((nl.c0_2) scope, (sk.d) completion)).invokeSuspend(nk.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tk.a_2 coroutineSuspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(result);
        QuaveRioViewModel quaveRioViewModel = this.viewModel;
        // A load-more failure checks isLoadingMore, and a refresh failure checks isRefreshing.
        boolean isLoading = this.isLoadMore ? quaveRioViewModel.isLoadingMore() : quaveRioViewModel.isRefreshing();
        // only the latest request that is still loading may report its failure
        boolean isCurrent = this.requestId == quaveRioViewModel.getLatestRequest() && isLoading;
        if (isCurrent) {
            if (!this.isLoadMore) {
                // Only refresh failures step the page back, and never below 1. For example, page 3
                // becomes 2, and page 1 stays 1.
                int previousPage = this.page - 1;
                if (previousPage < 1) {
                    previousPage = 1;
                }
                quaveRioViewModel.setPage(previousPage);
            }
            quaveRioViewModel.getMessageData().setValue(this.failure.getMessage());
            // is_success becomes true even on failure, so anything waiting for a first load is
            // released too.
            quaveRioViewModel.is_success().setValue(Boolean.TRUE);
            quaveRioViewModel.getRefreshState().setValue(State.error(this.failure.getResponseCode(), this.failure.getStatus(), this.failure.getMessage()));
            Logger.d(quaveRioViewModel.getTag(), this.failure.toString());
            if (this.isLoadMore) {
                // Clears only the flag this kind of request set.
                quaveRioViewModel.setLoadingMore(false);
            } else {
                quaveRioViewModel.setRefreshing(false);
            }
        }
        return nk.p_2.a;
    }
}
