/*
 * Applies a scene item to the detail activity's scene list and keeps its adapter, total duration,
 * time labels, segment indicator and subtitle in step.
 */
package app.textvideo

import app.util.ToastUtils
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity

/**
 * Callback that updates the detail screen's scene list with a scene item.
 *
 * - type=0: replace the scene at [index] in place
 * - any other type: insert a copied scene after [index]
 */
class SceneUpdateCallback(
    private val activity: TextLongVideoDetailActivity,
    private val index: Int,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        val scene = data as VideoSceneItem
        when (type) {
            0 -> {
                activity.sceneList[index] = scene
                activity.sceneAdapter.notifyItemChanged(index)
                // Reselecting the displayed scene makes the view show the replaced content.
                if (activity.displaySceneIndex == index) {
                    activity.selectScene(index, false)
                }
            }
            else -> {
                // The last valid index is size - 1, which appends the copy at the end. Any index
                // outside the list only shows a toast.
                if (index in 0 until activity.sceneList.size) {
                    val insertAt = index + 1
                    activity.sceneList.add(insertAt, scene)
                    activity.sceneAdapter.notifyItemInserted(insertAt)
                    // Duration is counted as five seconds per scene, so four scenes give 4 * 5 *
                    // 1000 = 20000 ms.
                    activity.totalDurationMs = activity.sceneList.size * 5 * 1000L
                    activity.updateTimeLabels()
                    activity.binding.segmentIndicator.segmentCount = activity.sceneList.size
                    activity.updateSubtitleText()
                } else {
                    ToastUtils.showOnMainThread(activity, "复制失败：位置无效", false)
                }
            }
        }
    }
}
