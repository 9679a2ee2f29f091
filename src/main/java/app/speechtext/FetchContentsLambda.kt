/*
 * Starts a translation fetch and, when the callback fires, records in the shared flag whether a
 * result arrived.
 */
package app.speechtext

import kotlin.jvm.internal.Ref

class FetchContentsLambda(
    private val viewModel: SharedViewModel,
    private val keys: String,
    private val ids: IntArray,
    private val isDone: Ref.BooleanRef
) {
    operator fun invoke() {
        viewModel.fetchTranslation(keys, ids) {
            isDone.element = it != null
        }
    }
}
