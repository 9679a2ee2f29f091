/*
 * Gives the host activity's default ViewModel factory each time it is invoked; requireActivity
 * throws when the fragment is detached.
 */
package account.verify

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider2(
    private val owner: Fragment
) : Function0<@kotlin.jvm.JvmSuppressWildcards ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = owner.requireActivity().defaultViewModelProviderFactory
}
