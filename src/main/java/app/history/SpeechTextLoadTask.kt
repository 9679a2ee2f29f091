/*
 * Runnable whose work depends on type: 0 polls task progress for the host's items, and any other
 * value shows a file-error toast. Polling needs a logged-in user with an api_token; otherwise it
 * starts the login flow. It walks host.items, requests task info for state 1, reports negative
 * states, and keeps only items in state 0 or 4. The task ids it keeps go out in a single
 * loadProgress call.
 */
package app.history

import android.util.Log
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import app.util.ToastUtils
import app.api.QuaveNiaApi
import app.common.LoginManager
import app.textvideo.MultiCallback
import app.upload.DispatchCallback
import auth.ResultUtils

class SpeechTextLoadTask(
    private val host: HostFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                if (LoginManager.isLoggedIn() && LoginManager.userInfoLiveData.value?.api_token != null) {
                    val taskList: ArrayList<String> = arrayListOf()
                    // An explicit iterator lets items be removed during the walk without a
                    // ConcurrentModificationException.
                    val iterator = host.items.iterator()
                    while (iterator.hasNext()) {
                        val it = iterator.next()
                        if (it.state == 1) {
                            QuaveNiaApi.getTaskInfo(
                                it.task_id,
                                MultiCallback(13, host, it),
                                host
                            )
                        }
                        // State 1 and negative items are acted on here and then still removed
                        // below, because they are not 0 or 4.
                        if (it.state < 0) {
                            HostFragment.reportTranslateResult(it)
                        }
                        if (it.state == 0 || it.state == 4) {
                            taskList.add(it.task_id)
                        } else {
                            iterator.remove()
                        }
                    }
                    // No progress request is sent when nothing is pending.
                    if (taskList.isNotEmpty()) {
                        Log.d(host.TAG, "loadSpeechTextList-taskList:${taskList}")
                        QuaveNiaApi.loadProgress(
                            taskList,
                            DispatchCallback(host, 6),
                            host
                        )
                    }
                } else {
                    Logger.d("loadSpeechTextList", "无登录loadProgress")
                    ResultUtils.startLogin(host.requireActivity())
                }
            }

            else -> {
                ToastUtils.showOnMainThread(host.requireActivity(), host.getString(R.string.key_file_error), false)
            }
        }
    }
}
