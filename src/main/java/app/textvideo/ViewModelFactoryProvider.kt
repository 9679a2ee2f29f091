/*
 * Returns the activity's defaultViewModelProviderFactory on each invoke, acting as a zero-argument
 * Kotlin function.
 */
package app.textvideo

import com.melvovan.reccloud.ui.page.home.textvideo.TextVideoActivity
import kotlin.jvm.internal.Lambda

/**
 * 提供 TextVideoActivity 的默认 ViewModel 工厂
 */
class ViewModelFactoryProvider(val activity: TextVideoActivity) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
