/*
 * Zero-argument function that yields the activity's default ViewModelProvider.Factory whenever
 * invoked, reading it fresh on each call.
 */
package ui.main

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.NewMainActivity
import kotlin.jvm.internal.Lambda

class FactoryGetterThree(private val activity: NewMainActivity) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke() =  activity.defaultViewModelProviderFactory
}
