package com.melvovan.reccloud.ui.page.home.velvorio

import app.util.ToastUtils
import callback.ResultCallback

/** A new language's captions are saved: the editor loads the file's captions again. */
class SubtitleSaveCallback(private val activity: VelvoRioEditActivity, private val uniqid: String) : ResultCallback {
    /**
     * Reloads the captions of the uniqid given at construction.
     */
    override fun onSuccess(data: Any?) = activity.loadSubtitles(uniqid, true)

    /**
     * Only the status is shown; code and message are ignored.
     */
    override fun onError(status: Int, code: Int, message: String?) = ToastUtils.showErrorCode(activity, status, null)
}
