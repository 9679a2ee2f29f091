package app.events

import app.account.AccountBanHandler
import com.melvovan.reccloud.init.GlobalApplication

/**
 * Merged main-thread runnable; [kind] selects the work and [arg] is the caller's value.
 * Kind 2 (ErrorReportingInterceptor, status 19013): hands the user id in [arg] to the app's
 * AccountBanHandler, which closes the current screen and then shows the blocked-account notice.
 */
class AccountBlockedRunnable(private val arg: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Without the base application, nothing runs. Any kind other than 2 also does nothing.
            2 -> AccountBanHandler(GlobalApplication.mBaseApp ?: return).onAccountBanned(arg as String?)
        }
    }
}
