package app.result

import android.app.Activity

object ResultUtils {

    /**
     * Called by AccountBanHandler with the screen that was current when the account was blocked
     * (already finishing unless it is the main one). Written from that one caller: nothing in the
     * tree says what more the ban asks of that screen, so the handler's own steps (closing it, the
     * blocked-account dialog 2 s later) are the whole of the ban's handling.
     */
    @JvmStatic
    fun handleAccountBan(activity: Activity) {
    }
}
