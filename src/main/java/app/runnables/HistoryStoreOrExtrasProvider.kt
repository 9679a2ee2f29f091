/*
 * Returns a zero-argument lookup on the history activity: type 0 gives its viewModelStore, and any
 * other type gives its defaultViewModelCreationExtras, read at each call.
 */
package app.runnables

import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import kotlin.jvm.internal.Lambda

class HistoryStoreOrExtrasProvider(val activity: SpeechTextHistoryListActivity, val type: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (this.type) {
            0 -> this.activity.viewModelStore
            else -> this.activity.defaultViewModelCreationExtras
        }
    }
}
