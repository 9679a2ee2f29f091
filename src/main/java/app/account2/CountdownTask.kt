package app.account2

import app.common.LoginManager
import app.common.VipManager
import java.util.TimerTask

/**
 * After a purchase, asks the server for the user's membership again on every tick (the host
 * schedules it every 1.5 s) until the membership shows up or MAX_TICKS ticks (one minute) have
 * passed; the host cancels its timer when it goes away. host is the purchase screen, or a
 * VerificationViewModel, whose captcha countdown it runs instead.
 */
class CountdownTask(private val host: Any) : TimerTask() {
    private var ticks = 0

    override fun run() {
        // The captcha countdown of the account screens: one tick a second until it is over.
        if (host is VerificationViewModel) {
            // onCountdownTick returns false once the countdown is over, which cancels this task.
            if (!host.onCountdownTick()) cancel()
            return
        }
        // Counted before the check: ticks 1 to 40 refresh and the 41st cancels. At 1.5 s per tick
        // that is 60 s.
        ticks++
        if (VipManager.isVip || ticks > MAX_TICKS) {
            cancel()
            return
        }
        VipManager.refreshRecCloudInfo(LoginManager.userInfo.value)
    }

    private companion object {
        const val MAX_TICKS = 40
    }
}
