// The else branch of app.textvideo.LanguageUpdateCallback (method invoke), moved here verbatim.
// No file constructs that kind (grep `LanguageUpdateCallback(`: only TextVideoFragment's kinds 0
// and 1, its chosen-language and detect-mode observers, are; no LiveData of the app carries a
// ResponseTxtLanguage). The imports are those of the original file. This file is not compiled and
// stays out of the build.
package app.textvideo

import androidx.core.view.isVisible
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.AiBaseFragmentTextVideoBinding
import com.melvovan.reccloud.http.data.textvideo.ResponseTxtLanguage
import com.melvovan.reccloud.http.data.textvideo.ResponseVoiceLanguage

// invoke, else
            else -> {
                // This cast holds only if this branch always receives a ResponseTxtLanguage, or it
                // throws.
                val selectedLang = data as ResponseTxtLanguage
                val voiceLanguages = fragment.textViewModel.voiceLanguages.value
                // Codes are compared exactly here, while the font-type check below lowercases
                // them.
                var foundLang = voiceLanguages?.find { it.code == selectedLang.language }
                (fragment.binding as AiBaseFragmentTextVideoBinding).tvTips.isVisible = foundLang == null
                
                // When no voice language matches, one is built from the scene list name, or an
                // empty name. The tips view stays visible to flag that there was no match.
                if (foundLang == null) {
                    val sceneLang = fragment.sceneList.find { (it as LanguageBeanCreate).code == selectedLang.language }
                    // The built entry keeps the text language's code, so the font type below still
                    // follows that code.
                    foundLang = ResponseVoiceLanguage(selectedLang.language, sceneLang?.name ?: "")
                }
                fragment.textViewModel.selectedVoice.value = foundLang
                
                // Chinese and Traditional Chinese use font type 10, everything else type 1
                val fontType = when {
                    // Both codes are lowercased first, so "ZH" and "Tw" match as well.
                    foundLang.code.lowercase() == "zh" -> 10
                    foundLang.code.lowercase() == "tw" -> 10
                    else -> 1
                }
                fragment.createRequest.font_type = fontType
                
                val selector = fragment.styleSelector
                // The style selector may not exist yet. In that case only the create request gets
                // the font type.
                if (selector != null) {
                    // The selector keeps its own request, so the font type is set on it apart from
                    // createRequest.
                    selector.request.font_type = fontType
                    // Type 1 uses size 22, and type 10 uses size 11.
                    if (fontType == 1) selector.setFontSize(22) else selector.setFontSize(11)
                }
                
                (fragment.binding as AiBaseFragmentTextVideoBinding).llLanguage.isVisible = 
                    (fragment.binding as AiBaseFragmentTextVideoBinding).edContent.text.toString().isNotEmpty()
            }
