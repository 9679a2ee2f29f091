/*
 * A zero-argument function object that returns the activity's viewModelStore when which is 0 or 2,
 * and its defaultViewModelCreationExtras for 1 or any other value.
 */
package app.textvideo

import com.melvovan.reccloud.ui.page.home.textvideo.TextVideoActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelProvider(private val activity: TextVideoActivity, private val which: Int) :
    Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return when (which) {
            0 -> this.activity.viewModelStore
            1 -> this.activity.defaultViewModelCreationExtras
            2 -> this.activity.viewModelStore
            else -> this.activity.defaultViewModelCreationExtras
        }
    }
}
