/*
 * Acts as a callback that applies results to the subtitle remove screen, and the constructor's
 * dispatch code chooses how the result is read. Code 0 is a list that refreshes the guides, merge
 * button and erase text, 1 is the remover equity, 2 is a RemoveState, and any other value is user
 * info. Every branch casts the untyped result before touching the screen, so a result of the wrong
 * type throws first. In the state branch, a task started on this screen shows the comparison
 * preview; any other success fetches the output video's basic info through CallbackDispatcher with
 * code 3. Failures reset the task flags and choose a dialog or toast from the error codes.
 */
package app.dispatch4

import app.analytics.Analytics
import android.os.Bundle
import app.api.VideoApi
import app.callback4.CallbackDispatcher
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverEquity
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity
import app.dialog.DialogFactory
import app.history.ListIndexHolder
import app.dialog2.BuyQuotaDialog
import app.util.ToastUtils

class SubtitleRemoveResultHandler(
    private val activity: SubtitleRemoveActivity,
    private val dispatch: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (dispatch) {
            0 -> {
                result as List<*>
                activity.hideGuides()
                activity.updateMergeButton()
                activity.updateEraseAreaText()
            }
            1 -> {
                // A null equity is accepted and stored, and the price text and preview button are
                // then refreshed from it.
                activity.equity = result as SubtitleRemoverEquity?
                activity.updatePriceText()
                activity.updatePreviewButton()
            }
            2 -> {
                when (val previewState = result as RemoveState) {
                    // EMPTY does nothing, while IDLE records 4 as the recent list index.
                    IdleState.EMPTY -> {
                    }
                    IdleState.IDLE -> {
                        ListIndexHolder.setRecentListIndex(4)
                    }
                    is UploadingState,
                    is Processing -> {
                        // Nothing to show while the task is running.
                    }
                    is Success -> {
                        // The result is cached with the current remove type (empty if there is
                        // none), and the type and started flag are cleared so that a repeated
                        // Success takes the else path; equity is then reloaded and the comparison
                        // is shown.
                        if (activity.isTaskStarted) {
                            val aiContentType = activity.removeType ?: ""
                            activity.previewDialog = PreviewCache(aiContentType, previewState.taskDetail)
                            activity.removeType = null
                            activity.isTaskStarted = false
                            activity.videoViewModel.loadEquity()
                            activity.updatePreviewButton()
                            activity.showComparePreview(previewState.taskDetail)
                        } else {
                            val taskDetail = previewState.taskDetail
                            val taskId = taskDetail.taskId
                            Analytics.logEvent("Expose_RemoveWatermark", linkedMapOf("isSuccess" to "1", "task_id" to taskId))
                            val outputUniqid = taskDetail.outputUniqid
                            // A success without an output id cannot be looked up, so the loading
                            // dialog closes and an error toast is shown.
                            if (outputUniqid.isNullOrBlank()) {
                                activity.loadingDialog?.dismissAllowingStateLoss()
                                activity.loadingDialog = null
                                ToastUtils.showOnMainThread(
                                    activity,
                                    activity.getString(R.string.home_st_ai_content_tips_erro_2),
                                    false
                                )
                            } else {
                                // The loading dialog is not closed here; the lookup result goes to
                                // CallbackDispatcher with code 3 and the task detail.
                                VideoApi.instance.getVideoBasicInfo(
                                    outputUniqid,
                                    CallbackDispatcher(activity, outputUniqid, 3, taskDetail),
                                    activity
                                )
                            }
                        }
                    }
                    is Failure -> {
                        // Every failure clears the loading dialog, the remove type and the started
                        // flag before a message is chosen.
                        activity.loadingDialog?.dismissAllowingStateLoss()
                        activity.loadingDialog = null
                        activity.removeType = null
                        activity.isTaskStarted = false
                        activity.updatePreviewButton()
                        val status = previewState.status
                        val code = previewState.code
                        // Either field may carry the code, so status and code are both checked:
                        // 19105 opens the credit dialog, and 19106 or 19107 open the quota
                        // purchase dialog with the bundle below.
                        if (status == 19105 || code == 19105) {
                            val dialog = DialogFactory.createCreditDialog(
                                functionName = "RemoveWatermark",
                                subFeature = if (activity.isBasicModel) "basic" else "advance",
                                triggerPoint = "credit_insufficient"
                            )
                            dialog.show(activity.supportFragmentManager, "VideoTranslate_NotEnough")
                        } else if (status == 19106 || code == 19106 || status == 19107 || code == 19107) {
                            val subFeature = if (activity.isBasicModel) "basic" else "advance"
                            val bundle = Bundle()
                            bundle.putString("sourceNum", "VideoTranslate_QuantityMax")
                            bundle.putString("sourceSpace", "VideoTranslate_QuantityMax")
                            bundle.putString("entryPage", "Function")
                            bundle.putString("functionName", "RemoveWatermark")
                            bundle.putString("subFeature", subFeature)
                            val limitDialog = BuyQuotaDialog()
                            limitDialog.arguments = bundle
                            limitDialog.show(activity.supportFragmentManager, "")
                        } else if (status == 0 && code == 0) {
                            ToastUtils.showOnMainThread(activity, previewState.message, false)
                        } else {
                            ToastUtils.showErrorCode(activity, status, code)
                        }
                    }
                }
            }
            else -> {
                val info = result as UserRecCloudInfo?
                if (info != null) {
                    val permanent = info.points.permanent
                    // Example: 30 bonus and 70 permanent points give 100; a null info leaves the
                    // previous value unchanged.
                    activity.initialRemainingTime = (info.points.bonus + permanent).toLong()
                }
            }
        }
    }
}
