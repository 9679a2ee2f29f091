/*
 * Handles clicks for the subtitle style dialog, with one listener per control whose fixed action
 * code picks the branch to run. Each branch changes the dialog's views, adapters and styleData
 * directly. Some branches switch between the text, stroke and background panels. Others pick which
 * colour the colour panel edits and load the stored colour into it, turn stroke or background off,
 * set bold, italic, underline or alignment, or toggle subtitles. Several branches report styleData
 * through styleChangeListener together with the ivOpenSub selection state.
 */
package app.subtitle

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.agent.util.ColorUtils2
import app.choosedialog.ColorValueInputDialog
import com.melvovan.reccloud.R
import logging.CallbackDispatcher

/**
 * The action code never changes after construction, so a control that needs a different behaviour
 * needs its own listener instance with another code.
 */
class SubtitleStyleClickListener(val dialog: ChooseSubtitleStyleDialog, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Codes with no branch of their own fall through to the else branch at the end.
        when (action) {
            0 -> {
                //切换文字-描边
                dialog.binding.llText.root.visibility = View.GONE
                // Each panel switch, here and in codes 16 to 20, hides one panel and shows one
                // other without touching the third, so it relies on the third panel already being
                // hidden.
                dialog.binding.llFrame.root.visibility = View.VISIBLE
            }

            1 -> {
                // The dialog is dismissed first and the listener is called afterwards. It receives
                // true as its second argument, as in code 7, while the in-place updates of codes
                // 3, 5 and 21 pass false.
                dialog.dismiss()
                dialog.styleChangeListener?.invoke(
                    dialog.styleData,
                    true,
                    dialog.binding.ivOpenSub.isSelected
                )
            }
            // 点击字体颜色
            2 -> {
                //1:显示和样式
                dialog.styleDefItemAdapter.setHighlightedPosition(-1)
                // Both default-style adapters are cleared with -1, so no preset stays highlighted
                // once the user starts editing a single property.
                dialog.styleDefItemAdapterTwo.setHighlightedPosition(-1)
                dialog.binding.llText.cvMy.setGradientColors(
                    ContextCompat.getColor(dialog.context, R.color.green_star_spla),
                    ContextCompat.getColor(dialog.context, R.color.green_end_spla)
                )
                dialog.frameItemAdapter.setSelectedPosition(-1)
                // This shows the colour panel in place of llShow; code 8 reverses the swap.
                dialog.binding.clColor.visibility = View.VISIBLE
                dialog.binding.llShow.visibility = View.GONE
                // The colour panel shows the colour for whatever colorTarget names, so this must
                // be set before the stored colour is loaded below.
                dialog.colorTarget = 0 //0:字体颜色 1:描边颜色 2:背景颜色
                val fc = dialog.styleData?.font_color
                if (fc != null) {
                    // The stored colour is expected as "r,g,b,a", with alpha as a fraction. For
                    // example, "255,0,0,0.5" becomes alpha (0.5*255).toInt() = 127 with red 255. A
                    // string with fewer than four parts throws IndexOutOfBoundsException, and
                    // non-numeric parts throw NumberFormatException.
                    val list = fc.split(",")
                    dialog.setHexColor(
                        ColorUtils2.toHexString(
                            ColorUtils2.fromArgb(
                                Color.argb(
                                    (list[3].toFloat() * 255).toInt(),
                                    list[0].toInt(), list[1].toInt(), list[2].toInt()
                                )
                            )
                        )
                    )
                }
            }
            // 点击删边
            3 -> {
                //2： 描边
                dialog.styleDefItemAdapter.setHighlightedPosition(-1)
                dialog.styleDefItemAdapterTwo.setHighlightedPosition(-1)
                // Turning stroke off disables both stroke seek bars and shows the tvGone label;
                // code 4 undoes all three.
                dialog.binding.llFrame.seekBarBg.isEnabled = false
                dialog.binding.llFrame.seekBarSizeCoarse.isEnabled = false
                dialog.binding.llFrame.tvGone.visibility = View.VISIBLE

                dialog.frameItemAdapter.setSelectedPosition(-1)
                // The green gradient moves to the "none" card and the normal card turns grey, so
                // the highlight marks the chosen option. Code 4 swaps these back.
                dialog.binding.llFrame.cvMyNo.setGradientColors(
                    ContextCompat.getColor(dialog.context, R.color.green_star_spla),
                    ContextCompat.getColor(dialog.context, R.color.green_end_spla)
                )
                dialog.binding.llFrame.cvMy.setGradientColors(
                    ContextCompat.getColor(dialog.context, R.color.speech_grey),
                    ContextCompat.getColor(dialog.context, R.color.speech_grey)
                )
                // Unlike code 4, this reports the change to the listener at once, because no
                // colour panel is opened for the user to continue editing.
                dialog.styleData?.enable_stroke = false
                dialog.styleChangeListener?.invoke(
                    dialog.styleData,
                    false,
                    dialog.binding.ivOpenSub.isSelected
                )
            }
            //点击描边
            4 -> {
                // enable_stroke is set to true before the colour panel opens. The listener is not
                // called here, so the change is reported only by a later listener call.
                dialog.styleData?.enable_stroke = true
                dialog.styleDefItemAdapter.setHighlightedPosition(-1)
                dialog.styleDefItemAdapterTwo.setHighlightedPosition(-1)
                dialog.binding.llFrame.tvGone.visibility = View.GONE
                dialog.binding.llFrame.seekBarSizeCoarse.isEnabled = true
                dialog.binding.llFrame.seekBarBg.isEnabled = true

                dialog.binding.llFrame.cvMy.setGradientColors(
                    ContextCompat.getColor(dialog.context, R.color.green_star_spla),
                    ContextCompat.getColor(dialog.context, R.color.green_end_spla)
                )
                dialog.binding.llFrame.cvMyNo.setGradientColors(
                    ContextCompat.getColor(dialog.context, R.color.speech_grey),
                    ContextCompat.getColor(dialog.context, R.color.speech_grey)
                )
                dialog.frameItemAdapter.setSelectedPosition(-1)
                dialog.binding.clColor.visibility = View.VISIBLE
                dialog.binding.llShow.visibility = View.GONE
                // colorTarget 1 makes the colour panel edit stroke_color; the parsing below
                // follows the same "r,g,b,a" format as code 2.
                dialog.colorTarget = 1 //0:字体颜色 1:描边颜色 2:背景颜色
                val fc = dialog.styleData?.stroke_color
                if (fc != null) {
                    val list = fc.split(",")
                    dialog.setHexColor(
                        ColorUtils2.toHexString(
                            ColorUtils2.fromArgb(
                                Color.argb(
                                    (list[3].toFloat() * 255).toInt(),
                                    list[0].toInt(), list[1].toInt(), list[2].toInt()
                                )
                            )
                        )
                    )
                }
            }

            //3:背景信息
            //点击关闭背景
            5 -> {
                // This mirrors code 3 for the background. There is a single seek bar to disable,
                // and the bgItemAdapter selection is cleared.
                dialog.styleData.enable_bg = false
                dialog.styleDefItemAdapter.setHighlightedPosition(-1)
                dialog.styleDefItemAdapterTwo.setHighlightedPosition(-1)
                dialog.binding.llBG.seekBarBg.isEnabled = false
                dialog.binding.llBG.tvGone.visibility = View.VISIBLE
                dialog.bgItemAdapter.setSelectedPosition(-1)

                dialog.binding.llBG.cvMyNo.setGradientColors(
                    ContextCompat.getColor(dialog.context, R.color.green_star_spla),
                    ContextCompat.getColor(dialog.context, R.color.green_end_spla)
                )
                dialog.binding.llBG.cvMy.setGradientColors(
                    ContextCompat.getColor(dialog.context, R.color.speech_grey),
                    ContextCompat.getColor(dialog.context, R.color.speech_grey)
                )
                // The background-off state is reported at once with false as the second argument,
                // like code 3.
                dialog.styleChangeListener?.invoke(
                    dialog.styleData,
                    false,
                    dialog.binding.ivOpenSub.isSelected
                )
            }
            //点击背景
            6 -> {
                // This mirrors code 4 for the background. It turns enable_bg on, re-enables the
                // seek bar and hides tvGone before opening the colour panel.
                dialog.styleData.enable_bg = true
                dialog.styleDefItemAdapter.setHighlightedPosition(-1)
                dialog.styleDefItemAdapterTwo.setHighlightedPosition(-1)
                dialog.binding.llBG.tvGone.visibility = View.GONE
                dialog.binding.llBG.seekBarBg.isEnabled = true

                dialog.binding.llBG.cvMy.setGradientColors(
                    ContextCompat.getColor(dialog.context, R.color.green_star_spla),
                    ContextCompat.getColor(dialog.context, R.color.green_end_spla)
                )
                dialog.binding.llBG.cvMyNo.setGradientColors(
                    ContextCompat.getColor(dialog.context, R.color.speech_grey),
                    ContextCompat.getColor(dialog.context, R.color.speech_grey)
                )
                // This clears frameItemAdapter, the same adapter codes 2 and 4 clear, not
                // bgItemAdapter.
                dialog.frameItemAdapter.setSelectedPosition(-1)
                dialog.binding.clColor.visibility = View.VISIBLE
                dialog.binding.llShow.visibility = View.GONE
                // colorTarget 2 makes the colour panel edit backcolor, parsed in the same
                // "r,g,b,a" format.
                dialog.colorTarget = 2 //0:字体颜色 1:描边颜色 2:背景颜色
                val fc = dialog.styleData?.backcolor
                if (fc != null) {
                    val list = fc.split(",")
                    dialog.setHexColor(
                        ColorUtils2.toHexString(
                            ColorUtils2.fromArgb(
                                Color.argb(
                                    (list[3].toFloat() * 255).toInt(),
                                    list[0].toInt(), list[1].toInt(), list[2].toInt()
                                )
                            )
                        )
                    )
                }
            }


            7 -> {
                // This behaves the same as code 1: dismiss, then report styleData with true.
                dialog.dismiss()
                dialog.styleChangeListener?.invoke(
                    dialog.styleData,
                    true,
                    dialog.binding.ivOpenSub.isSelected
                )
            }

            8 -> {
                // This leaves the colour panel and shows llShow again without changing colorTarget
                // or any stored colour.
                dialog.binding.clColor.visibility = View.GONE
                dialog.binding.llShow.visibility = View.VISIBLE
            }

            9 -> {
                Log.d(dialog.TAG, "binding.colorValue.text.toString():${dialog.binding.colorValue.text.toString()}");

                val bundle = Bundle().apply {
                    // The input dialog receives the text currently shown in colorValue under the
                    // key "colorValue".
                    putString("colorValue", dialog.binding.colorValue.text.toString())
                }
                val colorInputDialog = ColorValueInputDialog()
                colorInputDialog.arguments = bundle
                // The entered value comes back through a CallbackDispatcher built from this dialog
                // and the code 2.
                colorInputDialog.callback = CallbackDispatcher(dialog,2)
                // The fragment is shown with an empty tag through the activity's fragment manager.
                colorInputDialog.show(dialog.activity.supportFragmentManager, "")
            }

            //////////加粗斜体等
            10 -> {
                // toggleStyle is given the style key name and false; codes 11 and 12 do the same
                // for italic and underline.
                dialog.toggleStyle("isBold", false)
            }

            11 -> {
                dialog.toggleStyle("isItalic", false)
            }

            12 -> {
                dialog.toggleStyle("isUnderline", false)
            }

            13 -> {
                // Codes 13 to 15 each pass exactly one true flag, matching the value 1, 2 or 3
                // passed beside it, plus a final false.
                dialog.setAlignment(true, false, false,1, false)
            }

            14 -> {
                dialog.setAlignment(false, true, false,2, false)
            }

            15 -> {
                dialog.setAlignment(false, false, true,3, false)
            }


            16 -> {
                dialog.binding.llText.root.visibility = View.GONE
                // Codes 16 to 20 are one-way panel switches; each names the panel it hides and the
                // panel it shows.
                dialog.binding.llBG.root.visibility = View.VISIBLE
            }

            17 -> {
                dialog.binding.llText.root.visibility = View.VISIBLE
                dialog.binding.llBG.root.visibility = View.GONE
            }

            18 -> {
                dialog.binding.llFrame.root.visibility = View.VISIBLE
                dialog.binding.llBG.root.visibility = View.GONE
            }

            19 -> {
                dialog.binding.llText.root.visibility = View.VISIBLE
                dialog.binding.llFrame.root.visibility = View.GONE
            }

            20 -> {
                dialog.binding.llBG.root.visibility = View.VISIBLE
                dialog.binding.llFrame.root.visibility = View.GONE
            }

            21 -> {
                val view = dialog.binding.ivOpenSub
                // The new selection state drives everything after it: whether controls are
                // enabled, enable_subtitle (1 when selected, 0 otherwise) and the listener's third
                // argument.
                view.isSelected = !view.isSelected

                dialog.setControlsEnabled(view.isSelected)
                val status = if (view.isSelected) 1 else 0 // 1 for 开启, 0 for 关闭
                dialog.styleData.enable_subtitle = status
                // subtitleOpen is inverted rather than set from isSelected, so it matches the
                // button only if the two already matched before this click.
                dialog.subtitleOpen = !dialog.subtitleOpen
                // The listener gets false as its second argument and the new selection state, so
                // it is told about the toggle without the dialog closing.
                dialog.styleChangeListener?.invoke(dialog.styleData, false, view.isSelected)
            }

            else -> {
                // Any action value without its own branch opens the colour picker; if
                // fontsDialog is null, nothing happens.
                dialog.fontsDialog?.show(
                    dialog.activity.supportFragmentManager,
                    "recFontsDialog"
                )
            }
        }

    }


}
