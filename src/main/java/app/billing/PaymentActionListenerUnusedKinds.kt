// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Member moved verbatim out of app/billing/PaymentActionListener.kt: postError has no caller in the
// tree (grep `postError`), and it needs QuaveRioViewModel members (requestIndex, pendingJob,
// pendingRequest, uiState) and a public app.welvimex.FailedResult that do not exist. Its imports follow.
package app.billing

import app.welvimex.FailedResult
import app.welvimex.QuaveRioViewModel
import kotlinx.coroutines.CompletableDeferred

    /**
     * Only the request this listener was made for is failed. A different current request index
     * means it is stale, and nothing changes.
     */
    fun postError(messageId: String, message: String) {
        val viewModel = host as QuaveRioViewModel
        // 只处理当前这一次请求的失败
        if (position != viewModel.requestIndex) return
        // Clears the pending request, fails the awaiting deferred with [message] and posts a
        // FailedResult.
        viewModel.pendingJob = null
        viewModel.pendingRequest = null
        (holder as CompletableDeferred<*>).completeExceptionally(IllegalStateException(message))
        // postValue, so this may run off the main thread.
        viewModel.uiState.postValue(FailedResult(messageId, message))
    }
