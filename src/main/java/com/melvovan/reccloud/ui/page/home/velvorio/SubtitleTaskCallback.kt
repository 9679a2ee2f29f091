package com.melvovan.reccloud.ui.page.home.velvorio

import aisubtitle.AiSubtitleHelper

import app.api.SubtitlesApi

import com.melvovan.reccloud.http.data.captions.RequestChangeCaptions

import app.util.ToastUtils.showErrorCode as toastErrorCode

/**
 * Callback for one language's save; the last language to be saved sends the final check-save.
 */
class SubtitleTaskCallback(
    private val activity: VelvoRioEditActivity,
    private val uniqid: String,
    private val exit: Boolean
) : AiSubtitleHelper.SaveCallback {

    override fun onSuccess() {
        // A failed save is never counted down, so the final request runs only after every
        // language is saved, whatever order their answers come in.
        if (--activity.savesLeft == 0) {
            val reqSave = RequestChangeCaptions(uniqid, activity.currentLanguage.code, 1)
            SubtitlesApi.updateCaptions(reqSave, SaveCaptionsCallback(exit, activity), activity)
        }
    }

    override fun onFail(code: Int, msg: String) {
        toastErrorCode(activity, code, null)
    }

}
