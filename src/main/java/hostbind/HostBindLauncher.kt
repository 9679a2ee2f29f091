package hostbind

import android.content.Context
import com.dratalor.accountui.ui.activity.AccountHostBindActivity

/** Opens the host-bind page (see AccountHostBindActivity) for an account bound elsewhere. */
object HostBindLauncher {
    /**
     * Forwards unchanged to AccountHostBindActivity.start and returns whatever it returns.
     */
    fun start(context: Context, solutionUrl: String, displayText: String) =
        AccountHostBindActivity.start(context, solutionUrl, displayText)
}
