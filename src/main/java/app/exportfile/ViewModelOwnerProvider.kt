/*
 * Returns a ViewModelStoreOwner chosen by index. Indexes 22 and 26 cast source straight to a
 * fragment or dialog. Index 23 and any index above 26 treat source as another provider of this
 * class and return whatever it resolves to.
 */
package app.exportfile

import account.verify.ResetPwdFragment
import androidx.lifecycle.ViewModelStoreOwner
import youtube.summary.YoutubeSummaryDialog

class ViewModelOwnerProvider(private val source: Any, private val index: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return when (index) {
            // Not constructed by any app file; bodies kept in ViewModelOwnerProviderUnusedKinds.kt.
            in 0..21, 24, 25 -> throw IllegalStateException("ViewModelOwnerProvider kind $index is not used")
            22 -> source as ResetPwdFragment
            23 -> (source as ViewModelOwnerProvider).invoke()
            26 -> source as YoutubeSummaryDialog
            else -> (source as ViewModelOwnerProvider).invoke()
        }
    }
}
