package com.melvovan.reccloud.ui.page.home.velvorio

import aisubtitle.AiSubtitleHelper

import app.api.SubtitlesApi

import com.melvovan.reccloud.http.data.captions.RequestChangeCaptions

import app.util.ToastUtils.showErrorCode as toastErrorCode

/**
 * Callback for one language's save; only the one with the last index sends the final check-save.
 */
class SubtitleTaskCallback(
    private val index: Int,
    private val activity: VelvoRioEditActivity,
    private val uniqid: String,
    private val exit: Boolean
) : AiSubtitleHelper.SaveCallback {

    override fun onSuccess() {
        // The trigger depends on index, not completion order, so the final request may run before
        // earlier saves finish, and a failure elsewhere does not stop it.
        if (index == activity.savedCaptions.size - 1) {
            val reqSave = RequestChangeCaptions(uniqid, activity.currentLanguage.code, 1)
            SubtitlesApi.updateCaptions(reqSave, SaveCaptionsCallback(exit, activity), activity)
        }
    }

    override fun onFail(code: Int, msg: String) {
        toastErrorCode(activity, code, null)
    }

}
