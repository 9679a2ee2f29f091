package app.speechtext

import android.view.View
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent

/**
 * Observer bodies of SpeechTextPolishFragment (through FunctionObserver), picked by [kind]:
 * 0 AI-polished contents of the result (AudioRecordResultViewModel.polishContents): the
 * "report AI polish" bar (llAiTips, PolishClickListener kind 0) shows only once polished text
 * exists;
 * 1 source contents (AudioRecordResultViewModel.originContents): the first list is the original
 * text and the second, when present, the translation; the list is shown again with them.
 */
class PolishLiveDataHandler(
    @JvmField val fragment: SpeechTextPolishFragment,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        if (fragment.view == null) return Unit
        when (kind) {
            0 -> {
                val polished = (value as? List<*>)?.isNotEmpty() == true
                fragment.binding.llAiTips.visibility = if (polished) View.VISIBLE else View.GONE
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val lists = value as? List<SpeechTextContent> ?: return Unit
                fragment.speechTextContents = lists
                val origin: List<STContent> = lists.getOrNull(0)?.content ?: ArrayList()
                val translated: List<STContent> = lists.getOrNull(1)?.content ?: ArrayList()
                fragment.contents = origin
                fragment.translatedContents = translated
                fragment.adapter?.let { adapter ->
                    adapter.translateContents.clear()
                    adapter.translateContents.addAll(translated)
                    adapter.setList(origin)
                }
            }
            else -> {}
        }
        return Unit
    }
}
