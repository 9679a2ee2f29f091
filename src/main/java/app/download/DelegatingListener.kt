package app.download

import app.subtitle.QuaveNiaSourceDialog
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import app.agent.AgentAgreementDialog
import app.media.AudioLibFragment
import app.observers.LanguageChooseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.ui.widgets.SubtitlesLangChooseView
import app.dialog4.OnItemSelectedListener

/**
 * `type` picks which class `target` is cast to in methods that branch on it; other methods cast
 * unconditionally, so a target of the wrong class throws ClassCastException when the callback
 * fires.
 */
class DelegatingListener(
    val target: Any,
    val type: Int
) : OnItemSelectedListener, OnItemClickListener, NestedScrollView.OnScrollChangeListener {


    /**
     * `s` indexes the list of whichever receiver `type` selects: type 1 is QuaveNiaSourceDialog,
     * and any other type is SubtitlesLangChooseView.
     */
    override fun onItemSelected(s: Int) {
        when (type) {
            1 -> { // QuaveNiaSourceDialog
                val dialog = target as QuaveNiaSourceDialog
                val binding = dialog.binding
                val langItems = dialog.langItems

                // 更新标题
                binding.tvLangNameChoose.text = langItems[s].title

                // 更新选中状态
                dialog.langItemAdapter.apply {
                    // Mode and position are set before notifyDataSetChanged so the full rebind
                    // draws the new selection.
                    singleMode = true
                    selectedPosition = s
                    notifyDataSetChanged()
                }

                // 设置语言代码
                dialog.languageCode = langItems[s].code ?: ""
                Log.e("QuaveNiaSourceLanguageDialog", "onCreate: ${dialog.languageCode}")
            }
            else -> { // SubtitlesLangChooseView
                val view = target as SubtitlesLangChooseView
                val filteredList = view.filteredList
                view.selectedLanguage = filteredList[s] as LanguageBeanCreate

                // 更新标题
                view.binding.tvLangNameChoose.text = (filteredList[s] as LanguageBeanCreate).name

                // 更新选中状态
                view.langItemAdapter.updateSelection(s, null)

                // 更新提示文本
                view.updatePointTips(filteredList[s] as LanguageBeanCreate)
            }
        }
    }

    /**
     * `position` indexes the fragment's list; the callback also receives whether that position is
     * in the adapter's current selection.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            13 -> {
                (target as AudioLibFragment).run {
                    itemClickCallback?.invoke(audioFiles[position], (audioLibAdapter.selection as ArrayList<*>).contains(position))
                }
            }
            else -> {
                val dialog = target as LanguageChooseDialog
                // With no adapter, a click changes nothing.
                dialog.adapter?.let {
                    it.selected = dialog.filteredLanguages[position]
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (target as AgentAgreementDialog).checkReadToEnd()
    }

    // The other callback interfaces R8 merged into this class (media3, datatransport, okhttp,
    // Play services, window insets...) are used by no kind an app file constructs; they are kept
    // verbatim in DelegatingListenerUnusedKinds.kt, out of the build.
}
