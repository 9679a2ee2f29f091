/*
 * Holds one thumbnail binding and, when it is created, fixes the background's height so the area
 * inside the padding keeps a 16:9 shape for the width given by dp_90.
 */
package app.agent

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemCharacterThumbBinding
import kotlin.math.roundToInt

class CharacterThumbViewHolder(
    val binding: ItemCharacterThumbBinding,
    val canRetry: () -> Boolean,
    val onClick: (Int) -> Unit,
    onRetryClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        val thumbBg = binding.layoutCharacterThumbBg
        // 16:9 thumbnail height from the fixed width minus horizontal padding
        var thumbHeight = (9f * (thumbBg.resources.getDimensionPixelSize(R.dimen.dp_90) - thumbBg.paddingLeft - thumbBg.paddingRight) / 16f).roundToInt()
        // The value is clamped to 1 so the thumbnail never collapses to zero height when the
        // padding uses up the whole width.
        if (thumbHeight < 1) {
            thumbHeight = 1
        }
        val layoutParams = thumbBg.layoutParams as ViewGroup.LayoutParams
        val paddedHeight = thumbBg.paddingTop + thumbHeight
        // The total height is the top padding plus the thumbnail plus the bottom padding. For
        // example, 270px with 6px padding on each side leaves 258px, 9×258/16 rounds to 145, and
        // the height becomes 157.
        layoutParams.height = thumbBg.paddingBottom + paddedHeight
        thumbBg.layoutParams = layoutParams
    }
}
