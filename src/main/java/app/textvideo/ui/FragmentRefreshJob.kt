/*
 * Suspends for two seconds, then calls submitTask if the dialog is still added and not detached.
 */
package app.textvideo.ui

import kotlinx.coroutines.delay

internal suspend fun ShortVideoLoadingDialog.FragmentRefreshJob() {
    delay(2000L)
    // 检测当前 Fragment 的状态
    if (isAdded && !isDetached) {
        submitTask()
    }
}
