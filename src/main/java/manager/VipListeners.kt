package manager

import com.dratalor.commondata.bean.VipInfo
import java.util.concurrent.CopyOnWriteArrayList

/** Receives a changed VIP state; null when it is no longer known (e.g. after an HTTP 401). */
fun interface VipInfoListener {
    fun onVipInfoChanged(info: VipInfo?)
}

/** Registered VIP-state listeners; app.events.TaskRunnable kind 10 tells each of them. */
object VipListeners {
    @JvmField
    val listeners: MutableList<VipInfoListener> = CopyOnWriteArrayList()
}
