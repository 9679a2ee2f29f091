/*
 * Finishes a caption save once the final check-save request succeeds. With exit set, it drops the
 * cached captions and opens the main screen. It picks tab 2 when fromInfo is SpaceFragment or
 * FilePlayerActivity, and tab 0 otherwise. Without exit, a cloud file reopens in the file player.
 * For a local file, it asks for basic video info under the file's aliUniqidTemp, and
 * LocalFileSavedCallback handles the reply. Errors only show a toast of the code.
 */
package com.melvovan.reccloud.ui.page.home.velvorio

import android.content.Intent

import app.api.VideoApi

import cache.SubtitleCache

import callback.ResultCallback

import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

import subtitleedit.LocalFileSavedCallback

import app.util.ToastUtils.showErrorCode as toastErrorCode
import app.util.ToastUtils.showToast as toastText

class SaveCaptionsCallback(
    private val exit: Boolean,
    private val activity: VelvoRioEditActivity
) : ResultCallback {
    override fun onSuccess(data: Any?) {
        if (exit) {
            // Set before leaving, so a later call to the activity's finish override skips the
            // unsaved-changes prompt.
            activity.finishing = true
            SubtitleCache.captions.clear()
            toastText(activity, activity.getString(R.string.home_vs_save), false)
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("tabType", if (activity.fromInfo.equals("SpaceFragment") || activity.fromInfo.equals("FilePlayerActivity")) 2 else 0)
            activity.startActivity(intent)
        } else {
            if (activity.fileBean != null) {
                toastText(activity, activity.getString(R.string.home_vs_save), false)
                val intent = Intent(activity, FilePlayerActivity::class.java)
                intent.putExtra("fileBean", activity.fileBean)
                activity.startActivity(intent)
            } else {
                activity.localFile?.aliUniqidTemp?.let {
                    val createActivityPath = LocalFileSavedCallback(activity, it)
                    VideoApi.getVideoBasicInfo(it, createActivityPath, activity)
                }
            }
        }
    }

    override fun onError(code: Int, code2: Int, msg: String?) {
        toastErrorCode(activity, code, null)
    }
}
