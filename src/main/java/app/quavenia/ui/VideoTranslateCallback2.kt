/*
 * Applies a one-argument result to VideoTranslateActivity, picked by action: a language pick, a
 * changed box list or a source choice. Other action values take a language and request its timbre
 * list. Each cast is unchecked, and every path returns Unit.
 */
package app.quavenia.ui

import app.api.QuaveNiaApi
import app.textspeech.MultiCallback
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.quavenia.LangBeanVT
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity

/**
 * VideoTranslateActivity 的单参回调，按 action 分发
 */
class VideoTranslateCallback2(
    private val activity: VideoTranslateActivity,
    private val action: Int
) : Function1<Any?, Any> {
    override fun invoke(parama: Any?): Any {
        with(activity){
            when(action){
                0 -> {
                    val lang = parama as LangBeanVT
                    // A code of only spaces clears selectedLang, yet applyLanguage still receives
                    // that bean.
                    selectedLang = if (!lang.code.isBlank()) lang else null
                    applyLanguage(lang)
                }
                1 -> {
                    val lang = parama as LangBeanVT
                    selectedLang = lang
                    applyLanguage(lang)
                }
                2 -> {
                    // The erase boxes changed: the point count and tips are refreshed, and removing
                    // the last box in subtitle mode leaves that mode.
                    val timbres = parama as List<*>
                    updateNumber()
                    updateTipsVisibility()
                    if (timbres.isEmpty() && subtitleMode) {
                        resetSubtitleSelection()
                    }
                }
                3 -> {
                    val source = parama as Int
                    // Only 0 and 1 are tracked; other values reach selectSource without an event.
                    when (source) {
                        0 -> trackEvent("click_asr")
                        1 -> trackEvent("click_ocr")
                    }
                    selectSource(source, true)
                }
                else -> {
                    val lng = parama as LangBeanVT
                    releaseSelection()
                    // The request asks for type 0 timbres of lng.code; the final argument is the
                    // activity, since this here is the with receiver.
                    QuaveNiaApi.getTimbreList(
                        RequestTimbre(lng.code, type = 0),
                        MultiCallback(27,  activity,lng),  this)
                }
            }
        }
        return Unit
    }
}
