/*
 * Both type values take the same path: the dialog's input state becomes LIST_ITEM, and then
 * hideCursorAndReset runs.
 */
package app.agent

import android.view.View

class ViewModeSetter(
    val dialog: ScriptEditDialog,
    val type: Int,
) : (Int, View) -> Unit {
    override fun invoke(viewId: Int, selectedView: android.view.View) {
        when (type) {
            0 -> {
                dialog.inputState = SelectionState.LIST_ITEM
                dialog.hideCursorAndReset()
            }
            else -> {
                dialog.inputState = SelectionState.LIST_ITEM
                dialog.hideCursorAndReset()
            }
        }
    }
}
