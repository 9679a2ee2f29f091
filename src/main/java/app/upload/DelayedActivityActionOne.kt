package app.upload

import app.helper.FileNameHelper
import app.listeners.ActivityListenerAdapter
import com.melvovan.reccloud.base.BaseActivity

/**
 * Refreshes the file name in an activity after a 2000 ms delay; cancellation during the delay
 * means the refresh never runs.
 */
suspend fun delayedActivityActionOne(
    fileName: String,
    pagerHelper: ActivityListenerAdapter,
    nameBuilder: BaseActivity
) {
    kotlinx.coroutines.delay(2000)
    FileNameHelper.refreshInActivity(fileName, pagerHelper, nameBuilder)
}
