package app.agent

import androidx.recyclerview.widget.RecyclerView
import app.download2.TaskRunnable
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogScriptEditBinding

/**
 * One callback type shared by several call sites; kind selects the branch, and p1 must carry the
 * type that branch casts to or the cast throws.
 */
class ScriptEditLambda(
    val owner: ScriptEditDialog,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {} // constructed by no file; the original branch is in ScriptEditLambdaUnusedKinds.kt
            1 -> {} // constructed by no file; the original branch is in ScriptEditLambdaUnusedKinds.kt
            2 -> {} // constructed by no file; the original branch is in ScriptEditLambdaUnusedKinds.kt
            else -> {
                val holder = p1 as RecyclerView.ViewHolder
                owner.inputState = SelectionState.NONE
                owner.clearEditorFocus()
                holder.itemView.performHapticFeedback(0)
                val view = holder.itemView
                // Cancelling first stops a running lift animation from stacking its end action
                // with this one.
                view.animate().cancel()
                // Lifts the row by 8dp, e.g. 24px at density 3, over 90 ms, then runs the
                // follow-up task.
                view.animate().translationY(-8f * owner.resources.displayMetrics.density).setDuration(90).withEndAction(TaskRunnable(28, holder, owner)).start()
                Unit
            }
        }
    }
}
