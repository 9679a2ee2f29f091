package app.download

import android.view.View
import app.observers.LanguageChooseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Row taps of a list; [kind] names the list. 17: the language list of the real-time transcription
 * language dialog ([target] LanguageChooseDialog) — the tapped language becomes the selection
 * that the start button hands on.
 */
class DownloadItemListener(private val target: Any, private val kind: Int) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            else -> {
                val dialog = target as LanguageChooseDialog
                val language = dialog.filteredLanguages.getOrNull(position) ?: return
                dialog.adapter?.selected = language
                dialog.adapter?.notifyDataSetChanged()
            }
        }
    }
}
