/*
 * Calls SharedViewModel's static fetchTranslation with the view model passed in; the shared flag
 * becomes true only when the callback receives a non-null result.
 */
package app.speechtext

import kotlin.jvm.internal.Ref

class FetchOriginContentsLambda(
    private val viewModel: SharedViewModel,
    private val taskId: String,
    private val intArray: IntArray,
    private val isDone: Ref.BooleanRef
) {
    operator fun invoke() {
        SharedViewModel.fetchTranslation(
            viewModel, taskId, intArray
        ) {
            isDone.element = it != null
        }
    }
}
