/*
 * Suspend block that ignores its scope and has the activity persist the current session now,
 * passing the stored marker.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.CoroutineScope

class ActivityDelayCoroutine(
    val activity: ToolsChatDemoActivity,
    val marker: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.persistCurrentSessionNow(marker)
    }
}
