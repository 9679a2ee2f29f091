package app.textvideo

import androidx.core.view.isVisible
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.AiBaseFragmentTextVideoBinding
import com.melvovan.reccloud.http.data.textvideo.ResponseTxtLanguage
import com.melvovan.reccloud.http.data.textvideo.ResponseVoiceLanguage

/**
 * Handles language results for the fragment: 0 shows the detected voice language, 1 triggers
 * detection when true, and any other value applies a chosen text language.
 */
class LanguageUpdateCallback(
    private val fragment: TextVideoFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                val langItem = data as ResponseVoiceLanguage?
                if (fragment.textViewModel.autoDetect.value == true) {
                    (fragment.binding as AiBaseFragmentTextVideoBinding).tvLang.text = 
                        "${fragment.getString(R.string.key_auto_detect)}(${if (langItem?.code.equals("", false)) "" else langItem?.title})"
                } else {
                    (fragment.binding as AiBaseFragmentTextVideoBinding).tvLang.text = langItem?.title
                }
                fragment.refreshVoiceLanguage()
            }
            1 -> {
                // A null data value throws here rather than being treated as false.
                if (data as Boolean) fragment.detectLanguage()
            }
            else -> {
                val selectedLang = data as ResponseTxtLanguage
                val voiceLanguages = fragment.textViewModel.voiceLanguages.value
                var foundLang = voiceLanguages?.find { it.code == selectedLang.language }
                (fragment.binding as AiBaseFragmentTextVideoBinding).tvTips.isVisible = foundLang == null
                
                // When no voice language matches, one is built from the scene list name, or an
                // empty name. The tips view stays visible to flag that there was no match.
                if (foundLang == null) {
                    val sceneLang = fragment.sceneList.find { (it as LanguageBeanCreate).code == selectedLang.language }
                    foundLang = ResponseVoiceLanguage(selectedLang.language, sceneLang?.name ?: "")
                }
                fragment.textViewModel.selectedVoice.value = foundLang
                
                // Chinese and Traditional Chinese use font type 10, everything else type 1
                val fontType = when {
                    foundLang.code.lowercase() == "zh" -> 10
                    foundLang.code.lowercase() == "tw" -> 10
                    else -> 1
                }
                fragment.createRequest.font_type = fontType
                
                val selector = fragment.styleSelector
                // The style selector may not exist yet. In that case only the create request gets
                // the font type.
                if (selector != null) {
                    selector.request.font_type = fontType
                    // Type 1 uses size 22, and type 10 uses size 11.
                    if (fontType == 1) selector.setFontSize(22) else selector.setFontSize(11)
                }
                
                (fragment.binding as AiBaseFragmentTextVideoBinding).llLanguage.isVisible = 
                    (fragment.binding as AiBaseFragmentTextVideoBinding).edContent.text.toString().isNotEmpty()
            }
        }
    }
}
