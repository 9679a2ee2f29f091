/*
 * Supplies the host activity's default ViewModel factory when the fragment's ContactViewModel is
 * first created; requireActivity throws if the fragment is detached.
 */
package account.verify

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda(val fragment: LoginLessPwdFragment) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
