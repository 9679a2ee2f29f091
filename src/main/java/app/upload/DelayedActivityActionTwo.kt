package app.upload

import app.helper.FileNameHelper
import app.listeners.ActivityListenerAdapter
import com.melvovan.reccloud.base.BaseActivity

/**
 * Same 2000 ms delayed activity refresh as the first variant; the two bodies are identical.
 */
suspend fun delayedActivityActionTwo(
    fileName: String,
    pagerHelper: ActivityListenerAdapter,
    nameBuilder: BaseActivity
) {
    kotlinx.coroutines.delay(2000)
    FileNameHelper.refreshInActivity(fileName, pagerHelper, nameBuilder)
}
