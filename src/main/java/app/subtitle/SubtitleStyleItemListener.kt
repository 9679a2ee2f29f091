/*
 * Handles taps in the style dialog's lists by writing the tapped choice into the owner's styleData
 * and updating its views. The mode given at construction picks the list: 0 is text color, 1 is
 * stroke color, 2 is background color, 3 is the first preset list, and any other value is the
 * second preset list. Every branch acts only while owner.binding.ivOpenSub is selected. The color
 * branches clear the highlight in both preset adapters, so a hand-picked color never shows
 * alongside a preset, and then pass the updated styleData to owner.styleChangeListener.
 */
package app.subtitle

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.base.BaseRecyclerAdapter
import app.adapter.OnItemClickListener
import com.melvovan.reccloud.R

class SubtitleStyleItemListener(
    private val owner: ChooseSubtitleStyleDialog,
    private val mode: Int
) : OnItemClickListener {

    override fun onItemClick(baseRecyclerAdapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        when (mode) {
            0 -> {
                // Taps are ignored while ivOpenSub is not selected, so styleData and the views
                // stay as they were.
                if (owner.binding.ivOpenSub.isSelected) {
                    owner.binding.llText.cvMy.setGradientColors(ContextCompat.getColor(owner.context, R.color.speech_grey), ContextCompat.getColor(owner.context, R.color.speech_grey))
                    owner.styleDefItemAdapter.setHighlightedPosition(-1)
                    owner.styleDefItemAdapterTwo.setHighlightedPosition(-1)
                    owner.textColItemAdapter.setSelectedPosition(position)
                    val styleData = owner.styleData
                    if (styleData != null) {
                        // Colors are stored as "r,g,b,a" text, and text color always uses alpha
                        // 1.0, so a tapped 0xFF0000 becomes "255,0,0,1.0". The textColors entry
                        // for the tapped position must be non-null.
                        val color = owner.activity.resources.getColor(owner.textColors[position]!!)
                        styleData.font_color = Color.red(color).toString() + "," + Color.green(color) + "," + Color.blue(color) + ",1.0"
                    }
                    owner.styleChangeListener?.invoke(owner.styleData, false, owner.binding.ivOpenSub.isSelected)
                }
            }
            1 -> {
                if (owner.binding.ivOpenSub.isSelected) {
                    val styleData = owner.styleData
                    if (styleData != null) {
                        // Picking a stroke color turns stroke on, enables both seek bars, hides
                        // tvGone and greys both swatches.
                        styleData.enable_stroke = true
                    }
                    owner.styleDefItemAdapter.setHighlightedPosition(-1)
                    owner.styleDefItemAdapterTwo.setHighlightedPosition(-1)
                    owner.binding.llFrame.seekBarBg.setEnabled(true)
                    owner.binding.llFrame.tvGone.setVisibility(View.GONE)
                    owner.binding.llFrame.seekBarSizeCoarse.setEnabled(true)
                    owner.binding.llFrame.cvMy.setGradientColors(ContextCompat.getColor(owner.context, R.color.speech_grey), ContextCompat.getColor(owner.context, R.color.speech_grey))
                    owner.binding.llFrame.cvMyNo.setGradientColors(ContextCompat.getColor(owner.context, R.color.speech_grey), ContextCompat.getColor(owner.context, R.color.speech_grey))
                    owner.frameItemAdapter.setSelectedPosition(position)
                    // Alpha is the opacity seek bar read as a percentage: progress 80 with color
                    // 0x3366FF gives "51,102,255,0.8". If styleData is null, the adapters and
                    // views still update and the listener receives null.
                    val alphaPercent = owner.binding.llFrame.seekBarBg.progress
                    val alpha = alphaPercent / 100.0f
                    if (styleData != null) {
                        val color = owner.activity.resources.getColor(owner.defaultColorList[position]!!)
                        styleData.stroke_color = Color.red(color).toString() + "," + Color.green(color) + "," + Color.blue(color) + "," + alpha
                    }
                    owner.styleChangeListener?.invoke(owner.styleData, false, owner.binding.ivOpenSub.isSelected)
                }
            }
            2 -> {
                if (owner.binding.ivOpenSub.isSelected) {
                    val styleData = owner.styleData
                    // Unlike the stroke branch, this branch needs styleData to be non-null, as the
                    // !! asserts.
                    styleData!!.enable_bg = true
                    owner.binding.llBG.tvGone.setVisibility(View.GONE)
                    owner.binding.llBG.seekBarBg.setEnabled(true)
                    owner.binding.llBG.cvMyNo.setGradientColors(ContextCompat.getColor(owner.context, R.color.speech_grey), ContextCompat.getColor(owner.context, R.color.speech_grey))
                    owner.binding.llBG.cvMy.setGradientColors(ContextCompat.getColor(owner.context, R.color.speech_grey), ContextCompat.getColor(owner.context, R.color.speech_grey))
                    owner.styleDefItemAdapter.setHighlightedPosition(-1)
                    owner.styleDefItemAdapterTwo.setHighlightedPosition(-1)
                    owner.bgItemAdapter.setSelectedPosition(position)
                    val alphaPercent = owner.binding.llBG.seekBarBg.progress
                    val alpha = alphaPercent / 100.0f
                    // Background uses the same defaultColorList as stroke, so a given position
                    // means the same color in both lists.
                    val color = owner.activity.resources.getColor(owner.defaultColorList[position]!!)
                    styleData.backcolor = Color.red(color).toString() + "," + Color.green(color) + "," + Color.blue(color) + "," + alpha
                    owner.styleChangeListener?.invoke(owner.styleData, false, owner.binding.ivOpenSub.isSelected)
                }
            }
            3 -> {
                if (owner.binding.ivOpenSub.isSelected) {
                    owner.styleDefItemAdapter.setHighlightedPosition(position)
                    owner.styleDefItemAdapterTwo.setHighlightedPosition(-1)
                    // A preset tap hands the whole preset to owner.applyStyleInfo instead of
                    // editing styleData field by field. The position indexes defaultColorsOne here
                    // and defaultColorsTwo in the else branch.
                    owner.applyStyleInfo(owner.defaultColorsOne[position])
                }
            }
            else -> {
                if (owner.binding.ivOpenSub.isSelected) {
                    owner.styleDefItemAdapterTwo.setHighlightedPosition(position)
                    owner.styleDefItemAdapter.setHighlightedPosition(-1)
                    owner.applyStyleInfo(owner.defaultColorsTwo[position])
                }
            }
        }
    }
}
