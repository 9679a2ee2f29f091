package com.melvovan.reccloud.ui.page.home.velvorio

import api.CaptionsApi

import callbacks.RequestCallback

import com.melvovan.reccloud.http.data.captions.RequestSaveCaptions
import com.melvovan.reccloud.http.data.captions.ResponseCreateTaskJob

import util.toastErrorCode

/**
 * After the server accepts a new task, saves its result as captions for the current language.
 */
class CreateTaskCallback(private val activity: VelvoRioEditActivity, private val job: ResponseCreateTaskJob) :
    RequestCallback<Boolean> {

    override fun onSuccess(obj: Boolean) {
        // Set before the save so leaving now still prompts, since the new captions are not yet in
        // the user's saved set.
        activity.hasChanges = true
        activity.progressDialog?.dismiss()
        activity.uniqid?.let {
            val reqSave = RequestSaveCaptions(
                it,
                activity.currentLanguage.code,
                activity.currentLanguage.code,
                job.result
            )
            CaptionsApi.saveCaptions(reqSave, SubtitleSaveCallback(activity, it), activity)
        }
    }

    override fun onFail(code: Int, code1: Int, msg: String) {
        activity.progressDialog?.dismiss()
        toastErrorCode(activity, code, null)
    }

}
