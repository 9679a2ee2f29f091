/*
 * The kind fixed at construction decides how invoke reads its single argument. Kind 0 treats it as
 * an upload status: a negative value resets the file's upload type, shows a save-failed toast and
 * closes the loading dialog. Kind 1 treats it as a progress fraction shown as a percentage. Any
 * other kind treats it as a file id and requests a file task when it differs from the current
 * file's id. Every branch returns Unit.
 */
package app.runnables

import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import app.util.ToastUtils
import app.upload.FileTaskUtils
import app.textvideo.CallbackDispatcher

// 按 kind 分派的三种回调：状态码、进度和文件 id。
class ChooseTemplateInvoker(
    private val activity: STChooseTemplatePageActivity,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // For this kind the argument must be an Int; any other type makes the cast throw.
                val status = p1 as Int
                if (status < 0) {
                    activity.localFileBean?.uploadType = 0
                    ToastUtils.showOnMainThread(
                        activity,
                    activity.getString(R.string.ai_st_free_tips_save_false),
                    true,
                    )
                    activity.loadingDialog?.dismiss()
                }
                return Unit
            }
            1 -> {
                // Example: 0.456 becomes 45.6, and toInt truncates it to 45, so the dialog shows
                // "45%".
                val progress = p1 as Float
                activity.loadingDialog?.let { dialog ->
                    val percent = (progress * 100).toInt()
                    // Views are touched only while the dialog fragment is added; progress that
                    // arrives before or after that is dropped.
                    if (dialog.isAdded) {
                        val llProcess = dialog.binding.llProcess
                        if (llProcess.visibility != View.VISIBLE) {
                            llProcess.visibility = View.VISIBLE
                        }
                        dialog.binding.tvProcess.text = "$percent%"
                    }
                }
                return Unit
            }
            else -> {
                val uploadId = p1 as Long
                // A null localFileBean gives a null id, which never equals the Long, so the
                // request is made in that case too.
                if (uploadId != activity.localFileBean?.id) {
                    FileTaskUtils.requestWithActivity(
                        CallbackDispatcher(activity, 26),
                        activity,
                        activity,
                    )
                }
                return Unit
            }
        }
    }
}
