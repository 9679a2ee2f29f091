/*
 * Reacts to the result of a request about one history item, and type chooses the action. Type 0
 * finishes a delete, type 1 opens a delete-confirmation dialog from fetched video info, and any
 * other type sends an export analytics event. On failure every type shows an error toast. The
 * delete path removes the item from the fragment's historyList by index, so position must still
 * match. In the export path position means the export kind (0 video, 1 audio, 2 srt), and the
 * subtitle fields come from the fragment's jobInfo.
 */
package app.history

import app.analytics.Analytics
import android.util.Log
import callback.ResultCallback
import app.billing.PaymentActionListener
import app.agent.util.ColorUtils2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.http.data.quavenia.VTVideoInfo
import com.melvovan.reccloud.http.data.quavenia.QuaveNiaGenerationInfoNew
import app.common.RecCloudUtils
import app.util.StyleMatcher
import app.util.ToastUtils

class QuaveNiaResultCallback(
    private val fragment: HistoryFragment,
    private val item: VTItem,
    private val position: Int,
    // 0：删除成功回调，1：删除前查询视频信息，2：导出埋点
    private val type: Int
) : ResultCallback {

    /**
     * Fixes type to 2, which takes the export-analytics branch, so position here is the export
     * kind and not a list index.
     */
    constructor(position: Int, item: VTItem, fragment: HistoryFragment) : this(fragment, item, position, 2)

    override fun onFailure(code: Int, subCode: Int, message: String) {
        when (type) {
            // Type 0 passes null in place of subCode; every other type passes the received
            // subCode.
            0 -> ToastUtils.showErrorCode(fragment.requireActivity(), code, null)
            else -> ToastUtils.showErrorCode(fragment.requireActivity(), code, subCode)
        }
    }

    override fun onSuccess(result: Any) {
        when (type) {
            0 -> {
                // A speaker_identification of 1 is reported as multi-speaker; any other value,
                // including 0, is reported as single.
                val model = if (item.speaker_identification == 1) "mulit" else "single"
                HostFragment.reportClickEvent("delete_history", model)
                // position must still point at this item; an index at or past the list size throws
                // IndexOutOfBoundsException.
                fragment.historyList.removeAt(position)
                // If the adapter is null, the list still shrinks but nothing is redrawn.
                fragment.adapter?.notifyDataSetChanged()
                ToastUtils.showOnMainThread(
                    fragment.requireContext(),
                    fragment.getString(R.string.respuest_file_tips_common_yes),
                    false
                )
            }

            1 -> {
                val info = result as VTVideoInfo
                // A total_count of 2 or more selects the warning about deleting several items; 0
                // or 1 selects the single-item text.
                val hasMore = info.total_count >= 2
                val dialog: BaseFragmentDialog<*> = RecCloudUtils.newFragmentWithArgs(
                    androidx.core.os.bundleOf("tips" to fragment.getString(
                            if (hasMore) R.string.vtran_history_del_more else R.string.home_ts_mul_del_list_tips
                        ))
                )
                // The user's choice is passed to a PaymentActionListener built with the same
                // position, item and fragment and the code 1.
                dialog.setDialogChoiceCallback(PaymentActionListener(position, dialog, item, fragment, 1))
                dialog.show(fragment.childFragmentManager, "more_single_del")
            }

            else -> {
                // The result must be a QuaveNiaGenerationInfoNew here; any other type throws
                // ClassCastException before an event is logged.
                val used = (result as QuaveNiaGenerationInfoNew).translation.used
                // With no jobInfo on the fragment, no export event is sent at all.
                fragment.jobInfo?.let {
                    val subtitle_type = it.subtitle_type
                    val bgm_type = it.bgm_type
                    val translation_subtitles = it.translation_subtitles
                    // single is true for every speaker_identification other than 1.
                    val single = (item.speaker_identification == 1).not()
                    Analytics.logEvent(
                        "Click_VideoTranslate",
                        HashMap<String, String>().apply {
                            put("clickButton", "click_export")
                            val translationLang = it.translation_lang
                            Log.d(fragment.TAG, "setUpCps: $translationLang")
                            // The limit is 12 characters per second for ZH, TW and JA, compared
                            // case-insensitively, and 25 for every other language code.
                            val cpsLimit = if (!translationLang.equals("ZH", true) &&
                                !translationLang.equals("TW", true) &&
                                !translationLang.equals("JA", true)
                            ) 25 else 12
                            // Duration is end minus start divided by 1000, so times are taken as
                            // milliseconds. For example, 20 characters from 1000 to 2000 give 20
                            // cps: this counts for JA but not for EN. A duration that truncates to
                            // 0 is skipped so there is no division by zero, and a null list counts
                            // as 0.
                            val overCps = it.translation_subtitles?.filter { more ->
                                (more.end - more.start).toInt() != 0 &&
                                        more.text.length / ((more.end - more.start) / 1000.0f) > cpsLimit
                            }?.size ?: 0
                            put("over_cps", "$overCps")
                            // A null origin_lang is sent as a fixed placeholder label.
                            put("origin_lang", it.origin_lang ?: "源语言")
                            put("trans_lang", "${it.translation_lang}")

                            if (single) {
                                put("trans_voice", "${it.voice}")
                                put("voice_volume", "${it.volume}")
                            } else {
                                // Multi-speaker exports list each distinct voice as trans_voice1,
                                // trans_voice2 and so on, plus voice_count, except for position 2.
                                // HashSet order means the numbering does not follow subtitle
                                // order.
                                if (position != 2) {
                                    val voiceNames = HashSet<String>()
                                    translation_subtitles?.forEach { subtitleMore ->
                                        voiceNames.add(subtitleMore.voice)
                                    }

                                    val voiceList = voiceNames.toList()
                                    voiceList.forEachIndexed { index, s ->
                                        put("trans_voice${index + 1}", s)
                                    }
                                    put("voice_count", "${voiceList.size}")
                                }
                            }

                            // Positions other than 0, 1 and 2 leave out file_type.
                            when (position) {
                                0 -> put("file_type", "video")
                                1 -> put("file_type", "Audio")
                                2 -> put("file_type", "srt")
                            }

                            put("page", "edit")

                            put("is_bgmusic", "$bgm_type")
                            put("ai_trans_used", "$used")
                            // Unknown subtitle_type codes are reported as none, the same as 0.
                            put(
                                "subtitle_type", when (subtitle_type) {
                                    0 -> "none"
                                    1 -> "origin"
                                    2 -> "translate"
                                    3 -> "bilingual"
                                    else -> "none"
                                }
                            )

                            // 设置默认值
                            val defaultStyle = ResponseStyleDataVTran(
                                0, 1, 9, 12, "255,255,255,1", false, "255,255,255,1", 1, false, "0,0,0,0.4",
                                50, false, false, false, 1.0f, 1, 2
                            )
                            // Empty colour strings in the job's own style are overwritten in place
                            // with the defaults, which changes jobInfo itself. With no style at
                            // all, the default style is used.
                            val param = it.subtitle_styles?.also { style ->
                                if (style.font_color == "") {
                                    style.font_color = defaultStyle.font_color
                                }
                                if (style.stroke_color == "") {
                                    style.stroke_color = defaultStyle.stroke_color
                                }
                                if (style.backcolor == "") {
                                    style.backcolor = defaultStyle.backcolor
                                }
                            } ?: defaultStyle

                            // Style fields are reported only when subtitles are shown and the
                            // export is a video, which is position 0.
                            if (subtitle_type != 0 && position == 0) {
                                put("subtitle_font", "${param.font}")
                                put("subtitle_fontsize", "${param.font_size}")
                                // Colours are comma-separated strings whose last part is passed to
                                // parseAlpha; null font, background and stroke colours get fixed
                                // fallbacks.
                                put(
                                    "subtitle_fontcolor",
                                    ColorUtils2.formatColor(param.font_color ?: "0,0,0,1")
                                )
                                put(
                                    "subtitle_bgColor",
                                    if (param.enable_bg)
                                        ColorUtils2.formatColor(param.backcolor ?: "0,0,0,0")
                                    else "null"
                                )
                                val strokeColor = param.stroke_color ?: "0,0,0,0"
                                // The alpha is scaled to a whole percent, and toInt truncates: if
                                // parseAlpha yields 0.4 this is 40, and 0.555 gives 55.
                                val strokeColorWithOpacity = (ColorUtils2.parseAlpha(strokeColor) * 100).toInt()
                                put(
                                    "subtitle_outline",
                                    if (param.enable_stroke)
                                        "${ColorUtils2.formatColor(strokeColor)}_${strokeColorWithOpacity}_${param.stroke_width}"
                                    else "null"
                                )

                                put("subtitle_isUnderLine", if (param.font_underline) "1" else "0")
                                put("subtitle_isBlod", if (param.font_bold) "1" else "0")
                                put("subtitle_isSlant", if (param.font_italic) "1" else "0")
                                put("subtitle_letter_space", "${param.letter_spacing}")
                                val alignmentTmp = param.alignment
                                // Codes map by column: 1, 4 and 7 are left, and 2, 5 and 8 are
                                // center. Everything else is right, including 3, 6, 9, 0 and codes
                                // out of range.
                                val alignment = when (alignmentTmp) {
                                    1, 4, 7 -> "left"
                                    2, 5, 8 -> "center"
                                    else -> "right"
                                }
                                put("subtitle_alignment", alignment)
                                put("subtitle_position", "${param.vertical_position}")
                                // The key is matched against the plain presets followed by the
                                // background presets, combined into one list.
                                put(
                                    "subtitle_preset_style",
                                    StyleMatcher.buildStyleKey(
                                        fragment.requireActivity(),
                                        param,
                                        arrayListOf<com.melvovan.reccloud.http.data.quavenia.DefStyleInfo>().apply {
                                            addAll(StyleMatcher.stylePresets)
                                            addAll(StyleMatcher.bgStylePresets)
                                        }
                                    )
                                )
                            }
                            // uniqid and task_id go through string templates and toString, so null
                            // values are sent as the text null.
                            put("video_id", "${it.uniqid}")
                            put("task_id", it.task_id.toString())
                            put("model", if (single) "single" else "mulit")
                        }
                    )
                }
            }
        }
    }
}
