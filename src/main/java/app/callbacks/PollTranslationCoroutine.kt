/*
 * Polls a translation task until it completes, fails or runs out of retries, and posts each
 * outcome to the view model. Each round runs one fetch on the main thread, because the fetch
 * registers LiveData observers there, and then waits pollInterval before the next round.
 * retryCount is shared with the caller and counts consecutive failed fetches; any successful fetch
 * resets it to 0. Each terminal result posts to translationState, cancels viewModel.pollJob and
 * leaves the loop.
 */
package app.callbacks

import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * 轮询翻译
 */
internal class PollTranslationCoroutine(
    private val retryCount: Ref.IntRef,
    private val viewModel: KeypointsViewModel,
    private val taskId: String,
    private val translationTaskId: String
) {

    suspend fun run(scope: CoroutineScope) {
        // Checked once per round; a cancellation during delay also ends the loop.
        while (scope.isActive) {
            val translationResult =
                withContext(Dispatchers.Main) { FetchTranslationCoroutine(viewModel, translationTaskId).run() }
            when (translationResult) {
                is TranslationSuccess -> {
                    retryCount.element = 0
                    viewModel.translationStatus.postValue(translationResult.resp.state)
                    val resp = translationResult.resp
                    // State 1 finishes with the result and refreshes the task detail, and any
                    // negative state is a failure. Other values, such as 0, fall through to the
                    // next poll.
                    if (resp.state == 1) {
                        viewModel.translationResult.postValue(resp)
                        viewModel.translationState.postValue(State.success())
                        viewModel.fetchTaskDetail(taskId)
                        viewModel.pollJob?.cancel()
                        break
                    } else if (resp.state < 0) {
                        viewModel.translationState.postValue(
                            State.error(
                                3,
                                resp.state,
                                "Translation task failed"
                            )
                        )
                        viewModel.pollJob?.cancel()
                        break
                    }
                }

                is TranslationFailure -> {
                    retryCount.element += 1
                    // With maxRetryCount 3, the third failure in a row stops polling. Code 19910
                    // stops it on the first failure.
                    if (retryCount.element >= viewModel.maxRetryCount || translationResult.code == 19910) {
                        viewModel.translationState.postValue(
                            State.error(
                                translationResult.errorType,
                                translationResult.code,
                                translationResult.message
                            )
                        )
                        viewModel.pollJob?.cancel()
                        break
                    }
                }
            }
            delay(viewModel.pollInterval)
        }
    }

}
