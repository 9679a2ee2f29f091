/*
 * Recomputes the credits needed as price times full minutes and logs the minutes, need and price.
 * It then sets the insufficient flag, without showing a dialog or submitting anything.
 */
package app.runnables

import android.util.Log
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity

// 计算本页面需要的点数，并记录余额是否不足。
class UpdateNeedPointCoroutine(
    private val activity: STChooseTemplatePageActivity,
) {

    suspend fun update() {
        val minutes = activity.getFullMinutes()
        activity.needPoint = activity.price * minutes.toLong()
        Log.i(
            activity.TAG,
            "getNeedPoint: fullMinutes=$minutes, needPoint=${activity.needPoint}, price=${activity.price}",
        )
        // Strictly greater, so a balance equal to the need does not count as insufficient.
        activity.creditInsufficient = activity.needPoint > activity.credits
    }
}
