/*
 * Returns NewMainActivity's default ViewModelProvider.Factory on every invocation, and stores
 * nothing besides the activity reference.
 */
package ui.main

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.NewMainActivity

internal class NewMainFactoryLambda2(private val activity: NewMainActivity) :
    (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
