/*
 * Turns a single untyped payload into an update of the text-video fragment, and the constructor's
 * type chooses the branch. Type 0 shows a language item's title in the language label and then
 * refreshes the voice list; type 1 runs language detection when handed true.
 */
package app.textvideo

import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.ResponseVoiceLanguage

class LanguageUpdateCallback(
    private val fragment: TextVideoFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                val langItem = data as ResponseVoiceLanguage?
                if (fragment.textViewModel.autoDetect.value == true) {
                    // An empty language code leaves the parentheses after the auto-detect text
                    // empty.
                    fragment.binding.tvLang.text = 
                        "${fragment.getString(R.string.key_auto_detect)}(${if (langItem?.code.equals("", false)) "" else langItem?.title})"
                } else {
                    fragment.binding.tvLang.text = langItem?.title
                }
                fragment.refreshVoiceLanguage()
            }
            1 -> {
                if (data as Boolean) fragment.detectLanguage()
            }
            else -> {
                // Not constructed by any app file; body kept in LanguageUpdateCallbackUnusedKinds.kt.
            }
        }
    }
}
