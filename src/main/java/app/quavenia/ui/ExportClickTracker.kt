/*
 * Result callback for an export request that, for exportType 0, turns the
 * QuaveNiaGenerationInfoNew result and the edit activity's current settings into one
 * Click_VideoTranslate analytics event. Every property goes into a single string map: task and
 * language info, the chosen voice, output file type, background music mode, translation usage and
 * subtitle mode. Subtitle styling is added only for video output with subtitles. Any other
 * exportType only casts the result to Boolean.
 */
package app.quavenia.ui

import app.analytics.Analytics
import app.agent.util.ColorUtils2
import app.callback.ResultCallback
import app.util.StyleMatcher
import app.util.ToastUtils
import com.melvovan.reccloud.http.data.quavenia.DefStyleInfo
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.http.data.quavenia.QuaveNiaGenerationInfoNew
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

class ExportClickTracker(
    private val activity: QuaveNiaEditActivity,
    private val exportType: Int
) : ResultCallback<Any>, callback.ResultCallback {

    override fun onSuccess(data: Any) {
        if (exportType == 0) {
            // For exportType 0 the result must be QuaveNiaGenerationInfoNew, otherwise the cast
            // throws.
            val generationInfoNew = data as QuaveNiaGenerationInfoNew
            val translate = generationInfoNew.translation

            // The used count comes from the result's translation block and is reported as
            // ai_trans_used.
            val usedCount = translate.used
            // CLICK
            val properties2: HashMap<String?, String?> = HashMap<String?, String?>()
            properties2.put("clickButton", "click_export")
            properties2.put("over_cps", "${activity.overCps}")
            properties2.put("source", if (activity.isTrackSource) "track" else "list")
            // A missing task info or origin_lang falls back to a fixed literal, whereas a missing
            // trans_lang is written as the text "null".
            properties2.put("origin_lang", "${activity.taskJobInfo?.origin_lang ?: "源语言"}")
            properties2.put("trans_lang", "${activity.taskJobInfo?.translation_lang}")
            // Voice and volume must be non-null, or the !! operators throw; volume is truncated to
            // Int.
            properties2.put("trans_voice", activity.selectedTimbre.voice!!)
            properties2.put("voice_volume", "${activity.selectedTimbre?.volume!!.toInt()}")
            // Output type: 0 video, 1 audio, 2 subtitle file
            when (activity.outputType) {
                // Any other outputType leaves the file_type key out of the map entirely.
                0 -> {
                    properties2.put("file_type", "video")
                }
                1 -> {
                    properties2.put("file_type", "Audio")
                }
                2 -> {
                    properties2.put("file_type", "srt")
                }
            }
            properties2.put("page", "edit")
            properties2.put("is_bgmusic", "${activity.bgmMode}")
            properties2.put("ai_trans_used", "$usedCount")
            // The subtitle_type key is always written. Any subtitleMode outside 1 to 3, or no
            // subtitles at all, reports none.
            if (activity.hasSubtitles) {
                val subtitleType = when (activity.subtitleMode) {
                    1 -> {
                        "origin"
                    }
                    2 -> {
                        "translate"
                    }
                    3 -> {
                        "bilingual"
                    }
                    else -> {
                        "none"
                    }
                }
                properties2.put("subtitle_type", subtitleType)
            } else {
                properties2.put("subtitle_type", "none")
            }
            // videoTime reports video_slow_down from the task info, or the text "null" when there
            // is no task info.
            properties2.put("videoTime", "${activity.taskJobInfo?.video_slow_down}")
            // For audio or srt exports, or when there are no subtitles, none of the subtitle_font
            // through subtitle_preset_style keys are added.
            if (activity.hasSubtitles && activity.outputType == 0) {
                // Font falls back to defaultCaptionStyle only when styleData is null; codes not
                // listed below report SourceHanSans.
                properties2.put("subtitle_font", when (activity.styleData?.font ?: activity.defaultCaptionStyle.font) {
                    12 -> "SourceHanSerif"
                    13 -> "AlibabaSans"
                    14 -> "JiangChengZhiYinTi"
                    15 -> "JiangChengYuanTi"
                    16 -> "Yozai"
                    17 -> "TsangerFeiBai"
                    18 -> "TsangerYuMo"
                    19 -> "MasaFont"
                    20 -> "Tanugo"
                    21 -> "QingSong"
                    22 -> "OpenSans"
                    23 -> "Lato"
                    24 -> "Montserrat"
                    25 -> "Poppins"
                    26 -> "Raleway"
                    27 -> "Cairo"
                    28 -> "TitilliumWeb"
                    29 -> "Comfortaa"
                    else -> "SourceHanSans"
                })
                // Unlike font, the remaining style fields do not fall back to defaultCaptionStyle,
                // so a null styleData yields "null" or the literal color defaults below.
                properties2.put("subtitle_fontsize", "${activity.styleData?.font_size}")
                properties2.put("subtitle_fontcolor", ColorUtils2.formatColor(activity.styleData?.font_color ?: "0,0,0,1"))
                val backColor = activity.styleData?.backcolor ?: "0,0,0,0"
                // The background color is reported only when enable_bg is true; otherwise the
                // value is the string "null".
                properties2.put(
                    "subtitle_bgColor",
                    if (activity.styleData?.enable_bg == true) ColorUtils2.formatColor(backColor) else "null"
                )
                val strokeColor = activity.styleData?.stroke_color ?: "0,0,0,0"
                // The parsed alpha is scaled by 100 and truncated, e.g. a parsed alpha of 0.5
                // reports 50.
                val strokeAlpha = (ColorUtils2.parseAlpha(strokeColor) * 100).toInt()
                // Outline is reported as color_alpha_width
                val outline = if (activity.styleData?.enable_stroke == true) {
                    "${ColorUtils2.formatColor(strokeColor)}_${strokeAlpha}_${activity.styleData?.stroke_width ?: "0"}"
                } else {
                    "null"
                }
                properties2.put("subtitle_outline", outline)
                properties2.put("subtitle_isUnderLine", if (activity.styleData?.font_underline == true) "1" else "0")
                properties2.put("subtitle_isBlod", if (activity.styleData?.font_bold == true) "1" else "0")
                properties2.put("subtitle_isSlant", if (activity.styleData?.font_italic == true) "1" else "0")
                properties2.put("subtitle_letter_space", "${activity.styleData?.letter_spacing}")
                // A null alignment or null styleData falls into the else branch and reports right,
                // as do codes outside the two listed groups.
                properties2.put("subtitle_alignment", when (activity.styleData?.alignment) {
                    1, 4, 7 -> "left"
                    2, 5, 8 -> "center"
                    else -> "right"
                })
                properties2.put("subtitle_position", "${activity.styleData?.vertical_position}")
                // The preset key is built only when styleData exists, matching against the regular
                // presets followed by the background presets.
                activity.styleData?.let { style ->
                    val presets = ArrayList<DefStyleInfo>()
                    presets.addAll(StyleMatcher.stylePresets)
                    presets.addAll(StyleMatcher.bgStylePresets)
                    properties2.put("subtitle_preset_style", StyleMatcher.buildStyleKey(activity, style, presets))
                }
            }
            properties2.put("video_id", "${activity.taskJobInfo?.uniqid}")
            properties2.put("task_id", "${activity.taskId}")
            properties2.put("model", "single")
            // Nullable fields interpolated with string templates reach the event as the text
            // "null" rather than being left out.
            Analytics.logEvent("Click_VideoTranslate", properties2)
        } else {
            data as Boolean
        }
    }

    // Both callback interfaces pass onFailed on to onFailure; onError ends the chain unhandled.
    override fun onFailed(code: Int, subCode: Int, message: String) = onFailure(code, subCode, message)

    override fun onError(code: Int, subCode: Int, message: String) {}

    override fun onFailure(code: Int, rpcCode: Int, message: String) {
        if (exportType == 0) {
            ToastUtils.showErrorCode(activity, code, rpcCode)
        } else {
            ToastUtils.showErrorCode(activity, code, rpcCode)
        }
    }
}
