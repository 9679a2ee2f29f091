/*
 * Pauses two seconds, then asks FileNameHelper for translated item subtitles of the given file
 * name.
 */
package app.upload

import q6.FileNameHelper
import app.listeners.ListenerAdapter
import com.melvovan.reccloud.base.BaseActivity

suspend fun delayedActivityActionTwo(
    fileName: String,
    pagerHelper: ListenerAdapter,
    nameBuilder: BaseActivity<*>
) {
    // A cancellation during the wait ends the function before the fetch.
    kotlinx.coroutines.delay(2000)
    FileNameHelper.fetchTranslateItemSubtitles(fileName, pagerHelper, nameBuilder)
}
