package app.speechtext

import android.view.View

/**
 * Observer bodies of SpeechTextPolishFragment (through FunctionObserver), picked by [kind]:
 * 0 AI-polished contents of the result (AudioRecordResultViewModel.polishContents): the
 * "report AI polish" bar (llAiTips, PolishClickListener kind 0) shows only once polished text
 * exists. (The source contents are SpeechTextObserver kind 1.)
 */
class PolishLiveDataHandler(
    @JvmField val fragment: SpeechTextPolishFragment,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // A value delivered after the fragment's view is gone changes nothing.
        if (fragment.view == null) return Unit
        when (kind) {
            0 -> {
                // A null, non-list or empty value hides the bar.
                val polished = (value as? List<*>)?.isNotEmpty() == true
                fragment.binding.llAiTips.visibility = if (polished) View.VISIBLE else View.GONE
            }
            else -> {}
        }
        return Unit
    }
}
