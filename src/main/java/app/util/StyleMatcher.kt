/*
 * Matches a text style sent by the server (a font color, optional stroke and background colors,
 * and their enable flags) against a list of color presets, and builds a string key from the
 * result. indexOfMatchingStyle looks up each preset's color resource ids through the activity's
 * resources. It compares those colors with the request colors parsed by ColorUtils2 and returns
 * the index of the first preset that passes. buildStyleKey calls it and turns a hit into a key
 * that starts with that index plus one. Callers pass in the preset lists, so reordering or
 * inserting entries changes both the returned index and every key built from it.
 */
package app.util

import android.app.Activity
import app.agent.util.ColorUtils2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.quavenia.DefStyleInfo
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran

object StyleMatcher {
    /**
     * These presets hold color resource ids, not color values, and the ids are resolved only at
     * match time. An entry has either no background or a background, and some add a stroke.
     * Because a list index becomes the key prefix, the order of the entries matters.
     */
    val stylePresets = arrayListOf(
        DefStyleInfo(
            fontColor = R.color.white,
            textStrokeColor = R.color.vt_def_style_stroke_1
        ),
        DefStyleInfo(
            fontColor = R.color.red
        ),
        DefStyleInfo(
            fontColor = R.color.yellow
        ),
        DefStyleInfo(
            fontColor = R.color.vt_def_style_stroke_2
        ),
        DefStyleInfo(
            fontColor = R.color.account_theme_color
        ),
        DefStyleInfo(
            fontColor = R.color.blue_three
        ),
        DefStyleInfo(
            fontColor = R.color.vt_def_style_stroke_3
        ),
        DefStyleInfo(
            fontColor = R.color.vt_def_style_stroke_4
        ),
        DefStyleInfo(
            fontColor = R.color.white,
            textStrokeColor = R.color.vt_def_style_ft_34
        ),
        DefStyleInfo(
            fontColor = R.color.white,
            textStrokeColor = R.color.vt_def_style_stroke_5
        ),
        DefStyleInfo(
            fontColor = R.color.white,
            textStrokeColor = R.color.black_mine
        ),
        DefStyleInfo(
            fontColor = R.color.black_mine,
            bgColor = R.color.vt_def_style_bg_1
        ),
        DefStyleInfo(
            fontColor = R.color.white,
            bgColor = R.color.black_mine
        ),
        DefStyleInfo(
            fontColor = R.color.vt_def_style_ft_1,
            bgColor = R.color.black_mine
        ),
        DefStyleInfo(
            fontColor = R.color.vt_def_style_ft_2,
            bgColor = R.color.black_mine
        ),
        DefStyleInfo(
            fontColor = R.color.vt_def_style_ft_3,
            bgColor = R.color.black_mine
        ),
        DefStyleInfo(
            fontColor = R.color.vt_def_style_ft_4,
            bgColor = R.color.black_mine
        ),
        DefStyleInfo(
            fontColor = R.color.vt_def_style_bg_7,
            bgColor = R.color.black_mine
        )
    )
    /**
     * Every entry here sets bgColor, so these presets only match requests whose background is
     * present and enabled. Entries that also set a stroke can only match when the stroke is
     * enabled too.
     */
    val bgStylePresets = arrayListOf(
        DefStyleInfo(
            fontColor = R.color.black_mine,
            bgColor = R.color.vt_def_style_bg_2
        ),
        DefStyleInfo(
            fontColor = R.color.black_mine,
            bgColor = R.color.vt_def_style_bg_3
        ),
        DefStyleInfo(
            fontColor = R.color.black_mine,
            bgColor = R.color.vt_def_style_bg_4
        ),
        DefStyleInfo(
            fontColor = R.color.black_mine,
            bgColor = R.color.vt_def_style_bg_5
        ),
        DefStyleInfo(
            fontColor = R.color.black_mine,
            bgColor = R.color.vt_def_style_bg_18
        ),
        DefStyleInfo(
            fontColor = R.color.white,
            bgColor = R.color.vt_def_style_bg_7
        ),
        DefStyleInfo(
            fontColor = R.color.white,
            bgColor = R.color.vt_def_style_bg_8
        ),
        DefStyleInfo(
            fontColor = R.color.black_mine,
            bgColor = R.color.vt_def_style_bg_9
        ),
        DefStyleInfo(
            fontColor = R.color.black_mine,
            bgColor = R.color.white
        ),
        DefStyleInfo(
            fontColor = R.color.vt_def_style_bg_19,
            bgColor = R.color.vt_def_style_bg_10,
            textStrokeColor = R.color.white
        ),
        DefStyleInfo(
            fontColor = R.color.white,
            bgColor = R.color.vt_def_style_bg_11
        ),
        DefStyleInfo(
            fontColor = R.color.white,
            bgColor = R.color.vt_def_style_bg_20,
            textStrokeColor = R.color.vt_def_style_stroke_6
        ),
        DefStyleInfo(
            fontColor = R.color.vt_def_style_bg_21,
            bgColor = R.color.vt_def_style_bg_12,
            textStrokeColor = R.color.vt_def_style_bg_22
        ),
        DefStyleInfo(
            fontColor = R.color.white,
            bgColor = R.color.vt_def_style_bg_13
        ),
        DefStyleInfo(
            fontColor = R.color.white,
            bgColor = R.color.vt_def_style_bg_14
        ),
        DefStyleInfo(
            fontColor = R.color.white,
            bgColor = R.color.vt_def_style_ft_1
        ),
        DefStyleInfo(
            fontColor = R.color.white,
            bgColor = R.color.vt_def_style_bg_16
        )
    )

    /**
     * 外部调用方法
     */
    fun indexOfMatchingStyle(
        activity: Activity,
        reqInfo: ResponseStyleDataVTran,
        colorDefList: ArrayList<DefStyleInfo>
    ): Int {
        // The request colors are parsed into the same form that Resources.getColor returns, so the
        // two can be compared directly. Background and stroke are null when the request leaves
        // them out.
        var targetStyle = DefStyleInfo(
            fontColor = ColorUtils2.parseColor(reqInfo.font_color),
            bgColor = ColorUtils2.parseOptionalColor(reqInfo.backcolor),
            textStrokeColor = ColorUtils2.parseOptionalColor(reqInfo.stroke_color)
        )

        // 直接遍历找到第一个匹配样式并返回其索引
        for (style in colorDefList) {
            // 匹配字体颜色（必需）
            if (activity.resources.getColor(style.fontColor) != targetStyle.fontColor) {
                // The font color must be exactly equal; there is no nearest-color fallback.
                continue
            }

            // 匹配阴影颜色（如果启用）
            if (targetStyle.textStrokeColor != null && reqInfo.enable_stroke) {
                // 目标样式启用了阴影但当前样式没有阴影，不匹配
                if (style.textStrokeColor == null) {
                    continue
                }
            } else {
                // 目标样式未启用阴影但当前样式有阴影，不匹配
                if (style.textStrokeColor != null) {
                    // This step only checks whether a stroke is present; the stroke color is
                    // compared later. A request that has a stroke color but enable_stroke false
                    // counts as having no stroke, so it only matches presets without one.
                    continue
                }
            }

            // 匹配背景颜色（如果启用）
            if (targetStyle.bgColor != null && reqInfo.enable_bg) {
                // 目标样式启用了背景但当前样式没有背景，不匹配
                if (style.bgColor == null) {
                    continue
                }

                // 匹配背景颜色值
                if (activity.resources.getColor(style.bgColor!!) != targetStyle.bgColor) {
                    // The background is matched by its resolved color value, not by resource id.
                    continue
                }

                // The stroke is compared last, so a preset that passes the font and background
                // checks is still skipped if its stroke color differs.
                if (targetStyle.textStrokeColor != null && reqInfo.enable_stroke) {
                    // 匹配阴影颜色
                    val styleStrokeColor = style.textStrokeColor
                    if (styleStrokeColor != null && activity.resources.getColor(styleStrokeColor) == targetStyle.textStrokeColor) {
                        // indexOf returns the first preset equal to this one. That is the current
                        // position unless an earlier entry is equal to it.
                        return colorDefList.indexOf(style)
                    } else continue
                } else {
                    // With the stroke disabled, this preset is already known to have no stroke, so
                    // it is accepted.
                    return colorDefList.indexOf(style)
                }
            } else {
                // 目标样式未启用背景但当前样式有背景，不匹配
                if (style.bgColor != null) {
                    continue
                }

                // Example: a request with a red font and with stroke and background disabled.
                // Preset 0 fails the stroke check and preset 1 (red only) passes. This branch then
                // returns 1, as long as the red resource resolves to the parsed font color.
                if (targetStyle.textStrokeColor != null && reqInfo.enable_stroke) {
                    // 匹配阴影颜色
                    val styleStrokeColor = style.textStrokeColor
                    if (styleStrokeColor != null && activity.resources.getColor(styleStrokeColor) == targetStyle.textStrokeColor) {
                        return colorDefList.indexOf(style)
                    } else continue
                } else {
                    return colorDefList.indexOf(style)
                }
            }
        }

        // 没有匹配项
        return -1
    }

    /**
     * 将样式信息转换为唯一标识键
     */
    fun buildStyleKey(
        activity: Activity, reqInfo: ResponseStyleDataVTran,
        colorDefList: ArrayList<DefStyleInfo>
    ): String {
        // When no preset matches, indexOfMatchingStyle returns -1, and this method returns the
        // literal string "null", not a Kotlin null.
        val matchIndex = indexOfMatchingStyle(activity, reqInfo, colorDefList)
        if (matchIndex < 0)
            return "null"

        var fontColor = reqInfo.font_color
        val enableStroke = reqInfo.enable_stroke
        var strokeColor = reqInfo.stroke_color
        val enableBg = reqInfo.enable_bg
        var bgColor = reqInfo.backcolor
        val fontKey = ColorUtils2.formatColor(fontColor)
        // The stroke and background parts become "null" when they are disabled or missing. So a
        // disabled color and an absent color give the same key part.
        val strokeKey = if (enableStroke && strokeColor != null) {
            ColorUtils2.formatColor(strokeColor)
        } else {
            "null"
        }

        val bgKey = if (enableBg && bgColor != null) {
            ColorUtils2.formatColor(bgColor)
        } else {
            "null"
        }
        // Example: a match at index 0 gives a key starting with "1_", followed by the formatted
        // font, stroke and background parts joined by underscores.
        return "${matchIndex + 1}_$fontKey" + "_$strokeKey" + "_$bgKey"

    }
}
