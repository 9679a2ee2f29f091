/*
 * Computes the credits a task needs from the activity's price and full minutes, and stores the
 * total and a shortfall flag on the activity. It then switches to the main thread and does one of
 * two things: it shows an insufficient-credit dialog and resets playback, or it submits the task.
 */
package app.runnables

import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import app.dialog.DialogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 计算所需点数，余额不足时弹出提示，否则提交任务。
class CheckCreditPriceCoroutine(
    private val activity: STChooseTemplatePageActivity,
) {

    suspend fun check() {
        val fullMinutes = activity.getFullMinutes()
        // The minutes are widened to Long before multiplying. For example, price 3 times 7 full
        // minutes gives needPoint 21.
        activity.needPoint = activity.price * fullMinutes.toLong()
        // The test is strictly greater, so a balance equal to the need is enough: need 21 with 21
        // credits submits the task.
        activity.creditInsufficient = activity.needPoint > activity.credits
        // Showing a dialog fragment and submitting from the UI must happen on the main thread,
        // whatever dispatcher check() was called from.
        withContext(Dispatchers.Main) {
            if (activity.creditInsufficient) {
                val dialog = DialogFactory.create(
                    null,
                    null,
                    null,
                    0L,
                    false,
                    "Function",
                    "SpeechToText",
                    "extract",
                    "credit_insufficient",
                    60,
                )
                dialog.show(activity.supportFragmentManager, "AiTextExtraction_NotEnough")
                activity.resetPlayback()
            } else {
                activity.submitTask()
            }
        }
    }
}
