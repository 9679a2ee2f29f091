/*
 * Reacts to a save result: success marks the editor changed and refreshes its caption list and
 * view, while failure shows a toast built from the status alone.
 */
package com.melvovan.reccloud.ui.page.home.velvorio

import app.util.ToastUtils
import callback.ResultCallback

/** The current language's captions are saved empty: the editor empties its list and caption. */
class ClearSubtitlesCallback(private val activity: VelvoRioEditActivity) : ResultCallback {
    override fun onSuccess(data: Any?) {
        activity.hasChanges = true
        // If no saved caption has the current language code, only the on-screen list is cleared.
        activity.savedCaptions.find { it.lang == activity.currentLanguage.code }?.subtitles = emptyList()
        activity.subtitles.clear()
        activity.adapter?.showSubtitles(activity.subtitles)
        activity.addCaptionView()
    }

    override fun onError(status: Int, code: Int, message: String?) = ToastUtils.showErrorCode(activity, status, null)
}
