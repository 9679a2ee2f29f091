package app.speechtext

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class TranslationPollingTask(
    private val taskId: String,
    private val finished: Ref.BooleanRef,
    private val viewModel: SharedViewModel,
    private val positions: IntArray
) {
    // Fetches on the main thread, then keeps polling at the view model's interval
    // until the task is finished or the scope is no longer active.
    suspend fun originContents(scope: CoroutineScope) {
        // The first fetch always runs, even when the task is already finished or the scope is
        // inactive; only later fetches are gated.
        withContext(Dispatchers.Main) {
            FetchOriginContentsLambda(viewModel, taskId, positions, finished)()
        }
        if (scope.isActive && !finished.element) {
            delay(viewModel.pollIntervalMillis)
            while (true) {
                withContext(Dispatchers.Main) {
                    FetchOriginContentsLambda(viewModel, taskId, positions, finished)()
                }
                // Checked after each fetch, so a fetch that marks the task finished ends the loop
                // without another wait.
                if (!scope.isActive || finished.element) {
                    break
                }
                delay(viewModel.pollIntervalMillis)
            }
        }
    }
}
