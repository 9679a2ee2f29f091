/*
 * Turns taps in the subtitle style dialog into edits of the dialog's shared requestInfo and
 * immediate updates to its preview views. One listener is bound per control, and the action code
 * given at construction picks the branch in onClick. Font size moves in steps of 4 and only while
 * it is above 20 or below 80. Stroke width moves in steps of 1 and only while it is above 0 or
 * below 10. Saving dismisses the dialog and hands requestInfo to the callback's fragment as
 * createRequest.
 */
package app.choosedialog

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import app.callbacks2.MultiCallback
import com.melvovan.reccloud.R

/**
 * Action codes for SubtitleClickListener. Each maps to one branch of onClick, and any value
 * outside 0–9 falls to the else branch, which enlarges the font.
 */
const val SUBTITLES_TOGGLE = 0
const val FONT_SIZE_SUBTRACT = 1
const val SAVE_AND_DISMISS = 2
const val POSITION_BOTTOM = 3
const val POSITION_CENTER = 4
const val POSITION_TOP = 5
const val STROKE_WIDTH_INCREASE = 6
const val STROKE_WIDTH_DECREASE = 7
const val CLOSE_COLOR_PANEL = 8
const val OPEN_COLOR_INPUT_DIALOG = 9

/**
 * onClick reads dialog.binding and dialog.requestInfo when it runs, so the dialog's views must be
 * inflated before any bound control is tapped.
 */
class SubtitleClickListener(val dialog: SubtitleStyleDialog, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            SUBTITLES_TOGGLE -> {
                // The flag is flipped first, so the branch below acts on the new value. When
                // enabled, the live preview tvSettingShow is shown. When disabled, tvClose is
                // styled from the stored settings and shown instead.
                dialog.requestInfo.subtitle_enabled = !dialog.requestInfo.subtitle_enabled
                if (dialog.requestInfo.subtitle_enabled) {
                    v?.setBackgroundResource(R.mipmap.home_tv_subtitles_open)
                    dialog.binding.tvClose.visibility = View.GONE
                    dialog.binding.tvSettingShow.visibility = View.VISIBLE
                } else {
                    v?.setBackgroundResource(R.mipmap.home_tv_subtitles_close)
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so stroke_color and text_fore_color must hold a valid colour string
                    // such as "#FFFFFF".
                    dialog.binding.tvClose.setStrokeColor(
                        Color.parseColor(dialog.requestInfo.stroke_color))
                    dialog.binding.tvClose.setTextColor(Color.parseColor(dialog.requestInfo.text_fore_color))
                    // Size is applied in raw pixels, so font_size is a pixel count, not sp.
                    dialog.binding.tvClose.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        dialog.requestInfo.font_size.toFloat()
                    )
                    dialog.binding.tvClose.setStrokeWidth(dialog.requestInfo.stroke_width.toFloat())
                    dialog.applyFont(dialog.requestInfo.font_type)
                    dialog.binding.tvSettingShow.visibility = View.GONE
                    dialog.binding.tvClose.visibility = View.VISIBLE
                    val layoutParams =
                        dialog.binding.tvClose.layoutParams as RelativeLayout.LayoutParams
                    // Codes 0, 1 and 2 mean bottom, centre and top, the same codes the position
                    // buttons store. Each case adds one rule and removes the other two, so only
                    // one alignment is active. Any other value leaves the current rules untouched.
                    when (dialog.requestInfo.subtitle_position) {
                        0 -> {
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                        }

                        1 -> {
                            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                        }

                        2 -> {
                            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        }
                    }
                    // Reassigning layoutParams makes the view request a new layout, so the changed
                    // rules take effect.
                    dialog.binding.tvClose.layoutParams = layoutParams

                }
                dialog.requestInfo.subtitle_enabled = dialog.requestInfo.subtitle_enabled
            }

            FONT_SIZE_SUBTRACT -> {
                // Shrinking the font leaves room to grow, so the add button gets its active icon
                // back before the limit check.
                dialog.binding.tvFontControlSizeAdd.setBackgroundResource(R.mipmap.home_tv_subtitles_add_choose)
                // Steps only while the size is above 20. From 24, one tap gives 20 and the reduce
                // icon switches to its plain form; further taps then change nothing.
                if (dialog.requestInfo.font_size > 20) {
                    dialog.requestInfo.font_size -= 4
                    dialog.requestInfo.font_size = dialog.requestInfo.font_size
                    dialog.binding.tvSettingShow.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        dialog.requestInfo.font_size.toFloat()
                    )
                    dialog.binding.tvFontSize.text = dialog.requestInfo.font_size.toString() + ""
                    if (dialog.requestInfo.font_size <= 20) {
                        v?.setBackgroundResource(R.mipmap.home_tv_subtitles_reduce)
                    } else {
                        v?.setBackgroundResource(R.mipmap.home_tv_subtitles_reduce_choose)
                    }
                }
            }

            // Dismiss runs before the hand-off. The fragment receives the same requestInfo object;
            // no copy is made here.
            SAVE_AND_DISMISS -> {
                dialog.dismiss()
                Log.d(dialog.TAG, dialog.requestInfo.toString())
                dialog.callback.fragment.run {
                    createRequest = dialog.requestInfo
                }
            }

            POSITION_BOTTOM -> {
                // Exactly one of the three position buttons is left selected, and the stored code
                // matches the cases in the SUBTITLES_TOGGLE branch.
                dialog.binding.tvPositionBottom.setSelected(true)
                dialog.binding.tvPositionCenter.setSelected(false)
                dialog.binding.tvPositionTop.setSelected(false)
                dialog.requestInfo.subtitle_position = 0
                // These edits move only the live preview. Within this listener, tvClose picks up
                // the stored position only in the toggle-off branch.
                val layoutParams =
                    dialog.binding.tvSettingShow.layoutParams as RelativeLayout.LayoutParams
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                dialog.binding.tvSettingShow.layoutParams = layoutParams
            }

            POSITION_CENTER -> {
                dialog.binding.tvPositionCenter.setSelected(true)
                dialog.binding.tvPositionBottom.setSelected(false)
                dialog.binding.tvPositionTop.setSelected(false)
                dialog.requestInfo.subtitle_position = 1
                val layoutParams =
                    dialog.binding.tvSettingShow.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                dialog.binding.tvSettingShow.layoutParams = layoutParams
            }

            POSITION_TOP -> {
                dialog.binding.tvPositionTop.setSelected(true)
                dialog.binding.tvPositionCenter.setSelected(false)
                dialog.binding.tvPositionBottom.setSelected(false)
                dialog.requestInfo.subtitle_position = 2
                val layoutParams =
                    dialog.binding.tvSettingShow.layoutParams as RelativeLayout.LayoutParams

                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                dialog.binding.tvSettingShow.layoutParams = layoutParams
            }

            STROKE_WIDTH_INCREASE -> {
                // Widening the stroke leaves room to shrink, so the decrease button's icon is
                // re-enabled first. From a width of 9, one tap gives 10 and the add icon switches
                // to its plain form.
                dialog.binding.tvWidthControlWidthReduce.setBackgroundResource(R.mipmap.home_tv_subtitles_reduce_choose)
                if (dialog.requestInfo.stroke_width < 10) {
                    dialog.requestInfo.stroke_width += 1
                    dialog.binding.tvSettingShow.setStrokeWidth(dialog.requestInfo.stroke_width.toFloat())
                    dialog.binding.tvFontWidth.text = dialog.requestInfo.stroke_width.toString()
                    if (dialog.requestInfo.stroke_width >= 10) {
                        v?.setBackgroundResource(R.mipmap.home_tv_subtitles_add)
                    } else {
                        v?.setBackgroundResource(R.mipmap.home_tv_subtitles_add_choose)
                    }
                }
            }

            STROKE_WIDTH_DECREASE -> {
                dialog.binding.tvWidthControlWidthAdd.setBackgroundResource(R.mipmap.home_tv_subtitles_add_choose)
                // Steps down only while the width is above 0, so this button never lowers it below
                // 0. From 1, one tap reaches 0 and the reduce icon switches to its plain form.
                if (dialog.requestInfo.stroke_width > 0) {
                    dialog.requestInfo.stroke_width -= 1
                    dialog.binding.tvSettingShow.setStrokeWidth(dialog.requestInfo.stroke_width.toFloat())
                    dialog.binding.tvFontWidth.text = dialog.requestInfo.stroke_width.toString()
                    if (dialog.requestInfo.stroke_width <= 0) {
                        v?.setBackgroundResource(R.mipmap.home_tv_subtitles_reduce)
                    } else {
                        v?.setBackgroundResource(R.mipmap.home_tv_subtitles_reduce_choose)
                    }
                }
            }

            CLOSE_COLOR_PANEL -> {
                // Hides the colour panel and brings back the main settings panel, llShow.
                dialog.binding.clColor.visibility = View.GONE
                dialog.binding.llShow.visibility = View.VISIBLE
            }

            OPEN_COLOR_INPUT_DIALOG -> {
                // The current hex text is passed to the input dialog as an argument under the key
                // colorValue.
                val text = dialog.binding.colorValue.text.toString()
                val bundle = Bundle().apply {
                    putString("colorValue", text)
                }
                val colorValueInputDialog = ColorValueInputDialog().apply {
                    arguments = bundle
                    // The input dialog's result is routed back to this SubtitleStyleDialog through
                    // MultiCallback.
                    callback = MultiCallback(this@SubtitleClickListener.dialog, 6)
                }
                colorValueInputDialog.show(
                    dialog.activity.supportFragmentManager, ""
                )
                // The style dialog is dismissed right after the input dialog is shown, so the two
                // are not on screen together.
                dialog.dismiss()

            }

            else -> {
                // Handles any action value not matched above. The reduce button is re-enabled
                // first, then the size steps up by 4 while it is below 80. From 76, one tap gives
                // 80 and the add icon switches to its plain form.
                dialog.binding.tvFontControlSizeReduce.setBackgroundResource(R.mipmap.home_tv_subtitles_reduce_choose)
                if (dialog.requestInfo.font_size < 80) {
                    dialog.requestInfo.font_size += 4
                    dialog.binding.tvFontSize.text = dialog.requestInfo.font_size.toString() + ""
                    dialog.binding.tvSettingShow.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        dialog.requestInfo.font_size.toFloat()
                    )
                    if (dialog.requestInfo.font_size >= 80) {
                        v?.setBackgroundResource(R.mipmap.home_tv_subtitles_add)
                    } else {
                        v?.setBackgroundResource(R.mipmap.home_tv_subtitles_add_choose)
                    }
                }
            }
        }
    }

}
