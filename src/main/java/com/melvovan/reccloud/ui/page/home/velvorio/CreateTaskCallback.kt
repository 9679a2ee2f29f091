/*
 * Handles the answer to the caption-state update that follows a new generation task. On success it
 * marks the screen as changed, closes the progress dialog and, when a uniqid exists, syncs the
 * task's subtitles as the current language with state 1 through SubtitleSaveCallback. On error it
 * closes the dialog and shows the code.
 */
package com.melvovan.reccloud.ui.page.home.velvorio

import app.api.SubtitlesApi

import callback.ResultCallback

import com.melvovan.reccloud.http.data.captions.RequestSaveCaptions
import com.melvovan.reccloud.http.data.captions.ResponseCreateTaskJob
import com.melvovan.reccloud.http.data.captions.Subtitles

import app.util.ToastUtils.showErrorCode as toastErrorCode

class CreateTaskCallback(private val activity: VelvoRioEditActivity, private val job: ResponseCreateTaskJob) :
    ResultCallback {

    override fun onSuccess(data: Any?) {
        activity.hasChanges = true
        activity.progressDialog?.dismiss()
        activity.uniqid?.let {
            // The subtitles of every result in the job are joined in order into one list for the
            // current language.
            val reqSave = RequestSaveCaptions(
                it,
                listOf(Subtitles(job.subtitles.flatMap { result -> result.subtitles }, activity.currentLanguage.code, 1))
            )
            SubtitlesApi.syncCaptions(reqSave, SubtitleSaveCallback(activity, it), activity)
        }
    }

    override fun onError(code: Int, code1: Int, msg: String?) {
        activity.progressDialog?.dismiss()
        toastErrorCode(activity, code, null)
    }

}
