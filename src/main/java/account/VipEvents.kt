package account

import androidx.lifecycle.MutableLiveData

/**
 * VIP status events shared between pages. A true value means the user has just become VIP, so
 * purchase pages observing it can close.
 */
object VipEvents {
    /**
     * The value stays unset until the first post, so observers receive nothing before then.
     */
    val statusLiveData = MutableLiveData<Boolean>()
}
