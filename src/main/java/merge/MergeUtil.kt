package merge

import androidx.lifecycle.LifecycleOwner
import app.common.VipManager
import procheck.ProCheckTask

object MergeUtil {
    /** Whether the user makes captions as a pro (VIP) user, from the stored VIP state. */
    fun checkCaptionPro(task: ProCheckTask, owner: LifecycleOwner) {
        // The answer comes at once from the stored state, and no request is made.
        task.onResult(VipManager.isVip)
    }
}
