// Branches 6 and 10 of app.download.ClickRouter.onClick(), moved here verbatim: no file of the app
// constructs ClickRouter with these kinds, and CancelDialog / EggShellActivity do not exist in the
// tree, so this file stays out of the build. The first commit's mvvmframework BaseActivity built
// kind 6 on its loading dialog (c1.BatchDeleteResult), whose cancel listener (app.listeners.ListenerAdapter
// kind 6, no such kind in the class written for that name) the branch reads, so its cancel button
// is a lambda.
package app.download

import android.view.View
import app.cancel.CancelDialog
import com.pelnemex.common.business.utils.shell.EggShellActivity
import com.pelnemex.mvvmframework.BaseActivity

internal fun clickRouterUnusedKinds(target: Any?, kind: Int, view: View?) {
        when (kind) {
            6 -> {
                target as CancelDialog
                target.dismiss()
                // The host must be a BaseActivity; any other host makes this cast throw.
                target.listener?.let { (it.host as BaseActivity).onCancelDialog() }
            }
            10 -> {
                target as EggShellActivity<*>
                EggShellActivity.onBackClicked(target, view)
            }
        }
}
