/*
 * Hands out the activity's default ViewModel provider factory each time it is invoked.
 */
package ui.main

import com.melvovan.reccloud.ui.page.MainActivity
import kotlin.jvm.functions.Function0

class MainFactoryLambdaThree(private val activity: MainActivity) : Function0<Any> {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
