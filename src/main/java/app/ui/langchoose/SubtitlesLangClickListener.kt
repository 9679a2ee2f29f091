/*
 * Routes clicks on the subtitle-language chooser to an action picked by the mode given at
 * construction: show remaining points, switch between single and multi-language selection, confirm
 * the chosen language, or clear the search box. The mode-switch and confirm branches do nothing
 * while the filtered list is empty.
 */
package app.ui.langchoose

import android.view.View
import app.util.ToastUtils
import com.melvovan.reccloud.ui.widgets.SubtitlesLangChooseView

/**
 * One listener class serves several buttons; each instance is bound to one chooser view and one
 * fixed mode, so the action depends on the mode, not on the clicked View.
 */
class SubtitlesLangClickListener(
    val view: SubtitlesLangChooseView,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            2 -> { // remaining points
                ToastUtils.showRemainPoints(view.context, view.createTime)
            }
            1 -> { // multi-language mode
                if (view.filteredList.size >= 1) {
                    view.isSingle = false
                    view.updateSingleMulVisibility()
                    // Re-running the filter with the current query rebuilds the list for the new
                    // mode and keeps what the user typed.
                    view.filterLanguages(view.binding.etSearch.text.toString())
                }
            }
            0 -> { // single-language mode
                if (view.filteredList.size >= 1) {
                    view.isSingle = true
                    view.updateSingleMulVisibility()
                    view.filterLanguages(view.binding.etSearch.text.toString())
                }
            }

            3 -> { // confirm selection
                if (view.filteredList.size >= 1) {
                    val selectedPosition = view.langItemAdapter.selectedPosition
                    // A selected position of -1 means nothing is chosen, so selected stays null
                    // and no callback fires.
                    val selected = if (selectedPosition != -1) {
                        view.langItemAdapter.data[selectedPosition]
                    } else null
                    selected?.apply {
                        // Hands back the chosen item with the current mode and quota fields; a
                        // null listener makes this a no-op.
                        view.onSelectListener?.invoke(
                            selected,
                            view.isSingle,
                            view.hasFreeTime,
                            view.createTime,
                            view.maxCount
                        )
                    }
                }
            }

            else -> { // clear search
                // Any mode outside 0 to 3 lands here and clears the query.
                view.binding.etSearch.setText("")
                view.binding.ivClear.visibility = View.INVISIBLE
            }
        }

    }
}
