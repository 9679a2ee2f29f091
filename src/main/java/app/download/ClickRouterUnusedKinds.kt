// Branch 10 of app.download.ClickRouter.onClick(), moved here verbatim: no file of the app
// constructs ClickRouter with this kind, and EggShellActivity does not exist in the tree, so this
// file stays out of the build. (Kind 6, the loading dialog's cancel of mvvmframework BaseActivity,
// is back in ClickRouter.)
package app.download

import android.view.View
import com.pelnemex.common.business.utils.shell.EggShellActivity

internal fun clickRouterUnusedKinds(target: Any?, kind: Int, view: View?) {
        when (kind) {
            10 -> {
                // Kind 10 casts target to EggShellActivity, so a target of any other class throws
                // ClassCastException before the back handler runs.
                target as EggShellActivity<*>
                EggShellActivity.onBackClicked(target, view)
            }
        }
}
