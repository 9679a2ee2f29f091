/*
 * Waits two seconds in the calling coroutine, then fetches translated item subtitles for the file
 * name through FileNameHelper.
 */
package app.upload

import q6.FileNameHelper
import app.listeners.ListenerAdapter
import com.melvovan.reccloud.base.BaseActivity

suspend fun delayedActivityActionOne(
    fileName: String,
    pagerHelper: ListenerAdapter,
    nameBuilder: BaseActivity<*>
) {
    // Cancelling the coroutine during this delay skips the fetch.
    kotlinx.coroutines.delay(2000)
    FileNameHelper.fetchTranslateItemSubtitles(fileName, pagerHelper, nameBuilder)
}
