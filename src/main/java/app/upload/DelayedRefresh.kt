/*
 * Sleeps two seconds, then asks FileNameHelper for translation subtitles of the title, passing the
 * helper and lifecycle owner.
 */
package app.upload

import androidx.lifecycle.LifecycleOwner
import q6.FileNameHelper
import app.textvideo.ListenerAdapter

suspend fun delayedRefresh(
    title: String,
    helper: ListenerAdapter,
    dataSource: LifecycleOwner
) {
    kotlinx.coroutines.delay(2000)
    FileNameHelper.fetchTranslationSubtitles(title, helper, dataSource)
}
