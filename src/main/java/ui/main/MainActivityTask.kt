package ui.main

import app.common.LoginManager
import com.melvovan.reccloud.ui.page.MainActivity

/**
 * Delayed work posted by [MainObserver]. Kind 0 runs after a logout: while the user is still logged
 * out it refreshes the home data once and marks the activity so repeated updates do not refresh again.
 */
class MainActivityTask(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The post may run after the screen has gone, so a finishing or destroyed activity
                // is left alone.
                if (activity.isFinishing || activity.isDestroyed) return
                // Logging back in before the delay elapses skips the refresh.
                if (LoginManager.isLoggedIn() || activity.hasRefreshLoginout) return
                activity.hasRefreshLoginout = true
                activity.getHomeViewModel().refresh()
            }
        }
    }
}
