/*
 * Wraps, as a zero-argument function, a read of the history activity's
 * defaultViewModelProviderFactory, taken at each call.
 */
package app.runnables

import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import kotlin.jvm.internal.Lambda

class HistoryDefaultViewModelFactory(val activity: SpeechTextHistoryListActivity) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return this.activity.defaultViewModelProviderFactory
    }
}
