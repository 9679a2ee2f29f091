package app.callback4

import android.content.Context
import dispatch.AuthState

/**
 * Shared starter of a one-key login phone-info request (AuthController.init fills it;
 * PhoneInfoTask calls [dispatchRequest] while [AuthState.phase] is 0).
 *
 * The carrier SDK's own remote set-up step is not part of this tree, so a request goes on with the
 * stored (or default) channel switches: the phase moves to 2 and the SIM's carrier is checked by
 * [CallbackDispatcher.checkCarrier], which reports every outcome through the usual listener.
 */
class EditStoryboardAction private constructor() {

    /** The result listener AuthController attaches (a ListenerAdapter bound to the controller). */
    @JvmField
    var listener: Any? = null

    @JvmField
    var appKey: String? = null

    @JvmField
    var context: Context? = null

    /** 0 until a request has been dispatched, then 1. */
    @JvmField
    var status: Int = 0

    /**
     * Marks the request as dispatched and moves the phase to 2 before the carrier check, so
     * anything the check reads from AuthState already sees phase 2.
     */
    fun dispatchRequest(requestType: Int, baseTime: Long, sessionTime: Long) {
        status = 1
        AuthState.phase.set(2)
        CallbackDispatcher.getInstance().checkCarrier(baseTime, null, sessionTime, requestType)
    }

    companion object {
        @Volatile
        private var instance: EditStoryboardAction? = null

        @JvmStatic
        fun getInstance(): EditStoryboardAction =
            instance ?: synchronized(EditStoryboardAction::class.java) {
                instance ?: EditStoryboardAction().also { instance = it }
            }
    }
}
