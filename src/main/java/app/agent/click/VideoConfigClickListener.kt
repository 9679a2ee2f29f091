/*
 * Sends a click on one row of a video config card to the holder's onFieldSelected, with the
 * message item, the config, a category and that row's view. Flag values 0 to 3 pick style, total
 * duration, per-scene duration and ratio; any other value picks resolution.
 */
package app.agent.click

import android.view.View
import android.widget.LinearLayout
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.agent.adapters.VideoConfigViewHolder

class VideoConfigClickListener(
  val owner: VideoConfigViewHolder,
  val item: ChatMessageItem.AI.VideoConfig,
  val config: AgentVideoBaseConfig,
  val flag: Int,
) : View.OnClickListener {

  override fun onClick(v: View) {
    // Each category goes with its own binding row, so the picker can attach to the view that was
    // clicked.
    when (flag) {
      0 -> owner.onFieldSelected(
        item,
        config,
        ItemCategory.STYLE,
        owner.binding.rowStyle
      )

      1 -> owner.onFieldSelected(
        item,
        config,
        ItemCategory.DURATION,
        owner.binding.rowDuration
      )

      2 -> owner.onFieldSelected(
        item,
        config,
        ItemCategory.EACH_SCENES_DURATION,
        owner.binding.rowEachScenesDuration
      )

      3 -> owner.onFieldSelected(
        item,
        config,
        ItemCategory.RATIO,
        owner.binding.rowRatio
      )

      else -> owner.onFieldSelected(
        item,
        config,
        ItemCategory.RESOLUTION,
        owner.binding.rowResolution
      )
    }
  }
}
