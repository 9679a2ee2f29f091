/*
 * Receives the caption style lookup result and the outcome of a translation task for the
 * multi-language edit screen. On style success it normalizes the returned style and loads a
 * matching font; on style failure it falls back to the default style. Both style paths then
 * refresh subtitles and apply the style state. Translation errors are shown and tracked, and a
 * finished translation is saved to the server and reported with its comparison text.
 */
package app.velvorio.callback

import android.util.Log
import callback.ResultCallback
import app.ui.ActionDispatcher
import app.util.LanguageUtils
import com.melvovan.reccloud.http.data.Subtitle
import com.melvovan.reccloud.http.data.captions.RequestSaveCaptions
import com.melvovan.reccloud.http.data.captions.ResponseCheckCaptionsStyleMul
import com.melvovan.reccloud.http.data.captions.ResponseCreateTranTaskJob
import com.melvovan.reccloud.http.data.captions.Subtitles
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

/**
 * 字幕样式查询结果与翻译任务结果的处理。
 */
class SubtitlesResultCallback(
    private val ui: VelvoRioEditMulActivity
) : ResultCallback {

    /** The screen these results update (the upload callback reads its state for analytics). */
    fun getActivity(): VelvoRioEditMulActivity = ui

    // 样式查询失败时回退到默认样式
    override fun onFailure(code: Int, subCode: Int, message: String) {
        val ui = this.ui
        ui.styleData = ui.defaultStyle
        VelvoRioEditMulActivity.refreshSubtitles(ui)
        ui.applyStyleState()
    }

    fun onTranslateError(code: Int, message: String, lang: String?, subCode: Int, extraCode: Int) {
        val ui = this.ui
        VelvoRioEditMulActivity.showTranslationError(ui, lang, subCode, extraCode, message)
        VelvoRioEditMulActivity.trackTranslationFailure(ui, code, subCode, extraCode, message)
    }

    /** Translation task failure as the task callbacks report it (same as [onTranslateError]). */
    fun onTaskProgress(code: Int, message: String, lang: String?, subCode: Int, extraCode: Int) =
        onTranslateError(code, message, lang, subCode, extraCode)

    /** Translation task finished, as the task callbacks report it (same as [onSubtitlesLoaded]). */
    fun onTranslationResult(one: ResponseCreateTranTaskJob, job: ResponseCreateTranTaskJob?) =
        onSubtitlesLoaded(one, job)

    /**
     * 翻译完成：保存翻译后的字幕，并上报译文与对照字幕。
     */
    fun onSubtitlesLoaded(one: ResponseCreateTranTaskJob, job: ResponseCreateTranTaskJob?) {
        val ui = this.ui
        // Translation state is cleared first, so it is reset even when no pending language exists
        // and nothing is saved.
        VelvoRioEditMulActivity.clearTranslationState(ui)
        Log.d(ui.TAG, "getTranSub:isSingleLang:${ui.isSingleLang},main:${one.lang},mul:${job?.lang ?: "null"}")

        val pendingLang = ui.pendingLanguage
        val source = ui.sourceLangCode
        var compareList: List<Subtitle>? = null

        if (pendingLang != null) {
            val subtitlesList = ArrayList<Subtitles>()
            // Single-language mode saves one entry tagged with the pending language code.
            // Otherwise each non-null result is saved under its own language, or under the source
            // code when that language is null.
            if (ui.isSingleLang) {
                val result = one.result
                if (result != null) {
                    subtitlesList.add(Subtitles(result, pendingLang.code, 1))
                }
            } else {
                val result = one.result
                if (result != null) {
                    subtitlesList.add(Subtitles(result, one.lang ?: source, 1))
                }
                if (job != null) {
                    val jobResult = job.result
                    if (jobResult != null) {
                        subtitlesList.add(Subtitles(jobResult, job.lang ?: source, 1))
                    }
                }
            }
            val taskId = ui.currentTaskId
            if (taskId != null) {
                // Saving needs a task id; the ActionDispatcher tagged 23 receives the save result.
                ui.saveCaptions(RequestSaveCaptions(taskId, subtitlesList), ActionDispatcher(23, ui, taskId))
            }
        }

        // Chooses what is reported. Single-language mode reports one.result alone, and with a
        // second job, job is the translation and one the comparison. With one job in
        // multi-language mode, take target fr and source en: if one.lang is fr, its result is the
        // translation and the stored en captions the comparison. Otherwise the stored fr captions
        // are the translation and one.result the comparison.
        val tranList: List<Subtitle>?
        if (ui.isSingleLang) {
            tranList = one.result
        } else if (job == null) {
            val targetLangCode = ui.currentLanguage?.code ?: source
            if (one.lang == targetLangCode) {
                tranList = one.result
                compareList = ui.captionList.find { it.lang == source }?.subtitles
            } else {
                val oneResult = one.result
                tranList = ui.captionList.find { it.lang == targetLangCode }?.subtitles
                compareList = oneResult
            }
        } else {
            Log.d(ui.TAG, job.toString())
            compareList = one.result
            tranList = job.result
        }

        // Nothing is reported when no translation list is found.
        if (tranList != null) {
            ui.trackTranslationResult(
                "Expose_AiSubtitles_TransResult", ui.currentLanguage?.code ?: source,
                one.task_id, tranList, compareList
            )
        }
    }

    override fun onSuccess(t: Any?) {
        // Any other result type throws ClassCastException here.
        t as ResponseCheckCaptionsStyleMul
        Log.d("getCaptionsStyle", t.toString())
        val style = t.style
        val ui = this.ui
        if (style != null) {
            // This clamp acts on the style held before this response replaces it.
            if ((ui.styleData?.vertical_position ?: 0) > 100) {
                ui.styleData?.vertical_position = 100
            }
            val def = ui.defaultStyle
            // Empty colours and a font size outside 11 to 29 take the default style's values; a
            // font of 8 or 30 becomes the default font.
            if (style.font_color == "") style.font_color = def.font_color
            if (style.stroke_color == "") style.stroke_color = def.stroke_color
            if (style.backcolor == "") style.backcolor = def.backcolor
            if (style.font <= 10 || style.font >= 30) style.font = def.font
            ui.styleData = style
            // 当前为源语言时，改用源语言代码或翻译语言决定字号
            val srcCode = ui.sourceLangCode
            // The font language is the current language unless that is the source. In that case
            // its sourceLangCode is used, or the app's translation language when that is empty or
            // equal to the source code.
            var targetLang = ui.currentLanguage?.code ?: srcCode
            if (targetLang == srcCode) {
                val desired = ui.currentLanguage?.sourceLangCode ?: ""
                targetLang = if (desired.length == 0 || desired == srcCode)
                    LanguageUtils.getTranslationLanguage()
                else
                    desired
            }
            // With no style font, tw and zh (ignoring case) get 11 and other languages get 22. The
            // chosen size also becomes the default style's font.
            val fontSize = ui.styleData?.font
                ?: if (targetLang.equals("tw", true)
                    || targetLang.equals("zh", true)) 11
                    else 22
            def.font = fontSize
            ui.fontViewModel.loadFont(fontSize, targetLang)
        }
        VelvoRioEditMulActivity.refreshSubtitles(ui)
        ui.applyStyleState()
    }
}
