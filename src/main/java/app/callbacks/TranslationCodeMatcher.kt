/*
 * Predicate used to filter translation lists, keeping items whose language code equals the code of
 * the given language.
 */
package app.callbacks

import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.speechtext.STTTranslation

/**
 * 功能：STT 翻译语言列表过滤条件：判断翻译项的语言代码是否与所选语言一致。
 */
class TranslationCodeMatcher(
    val language: LanguageBeanCreate,
    val kind: Int
) : (STTTranslation) -> Boolean {
    override operator fun invoke(translation: STTTranslation): Boolean {
        return translation.code == language.code
    }
}
