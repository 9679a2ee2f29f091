/*
 * Publishes a `ListPageState` built from shared `Ref` cells, which are read at each `update`; its
 * flag is true only when loaded, visible and at page index 0.
 */
package app.history

import kotlin.jvm.internal.Ref

class ReadyStateUpdate(
    private val viewModel: SpeechTextViewModel,
    private val loaded: Ref.BooleanRef,
    private val visible: Ref.BooleanRef,
    private val pageIndex: Ref.IntRef,
    private val pageSize: Ref.IntRef
) {
    fun update() {
        viewModel.pageState.value = ListPageState(
            loaded.element &&
                    visible.element &&
                    pageIndex.element == 0,
            pageIndex.element,
            pageSize.element
        )
    }
}
