/*
 * Routes clicks in the language dialog to an action chosen by the index the listener was built
 * with. Most actions read or change dialog fields such as isSingle and filteredLanguages, then
 * refresh the dialog's views. Any index above 5 runs the dialog's pending task and then closes it.
 */
package app.dialog4

import android.os.Handler
import android.view.View
import app.util.ToastUtils
import com.melvovan.reccloud.bean.LanguageBeanCreate

class LanguageDialogClickListener(val dialog: VideoSubLanguageDialog, val index: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        val dialog = this.dialog
        when (index) {
            0 -> dialog.dismiss()
            // Mode switches are ignored until the language list has loaded. After isSingle
            // changes, the views are refreshed and the current search text is applied again, so
            // the list fits the new mode.
            1 -> if (dialog.filteredLanguages.isNotEmpty()) {
                dialog.isSingle = true
                dialog.updateModeViews()
                val dialog2 = dialog
                var langLayout = dialog.binding.langLayout
                dialog2.filterLanguages(langLayout.etSearch.text.toString())
            }
            2 -> if (dialog.filteredLanguages.isNotEmpty()) {
                dialog.isSingle = false
                dialog.updateModeViews()
                val dialog3 = dialog
                var langLayout2 = dialog.binding.langLayout
                dialog3.filterLanguages(langLayout2.etSearch.text.toString())
            }
            3 -> {
                ToastUtils.showRemainPoints(dialog.requireContext(), dialog.startTime)
            }
            4 -> if (dialog.filteredLanguages.isNotEmpty()) {
                val adapter = dialog.langItemAdapter
                val selected = adapter.selectedPosition
                // A selectedPosition of -1 means nothing is chosen, so no callback fires. The
                // third argument is true only when free mode is on and the free trial is still
                // unused.
                val create: LanguageBeanCreate? = if (selected != -1) adapter.data.get(selected) as LanguageBeanCreate else null
                if (create != null) {
                    dialog.progressTracker?.invoke(
                        create,
                        dialog.isSingle,
                        dialog.isFreeMode && !dialog.isFreeUsed,
                        dialog.startTime,
                        dialog.sortOrder
                    )
                }
            }
            5 -> {
                var langLayout3 = dialog.binding.langLayout
                // Clearing the text does not hide the clear icon by itself, so the icon is hidden
                // here explicitly.
                langLayout3.etSearch.setText("")
                var langLayout4 = dialog.binding.langLayout
                langLayout4.ivClear.setVisibility(View.INVISIBLE)
            }
            else -> {
                var pendingTask = dialog.pendingTask
                // The pending task, if set, runs before the dismiss.
                pendingTask?.invoke()
                dialog.dismiss()
            }
        }
    }
}
