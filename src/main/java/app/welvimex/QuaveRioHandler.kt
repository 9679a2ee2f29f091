/*
 * Routes one untyped argument to an action on QuaveRioActivity, chosen by the type given at
 * construction. 0 applies generation settings and 1 removes a reference image. 2 reports
 * source-upload failures. 3 drives the loading dialog, generate button, analytics and error UI
 * from a task result. 4 passes prices on. Any other type adds picked reference images. Each branch
 * casts p1 without checking, so an argument of the wrong type throws ClassCastException.
 */
package app.welvimex

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import app.analytics.Analytics
import app.api.VideoApi
import app.callback5.MultiCallback
import app.dialog.DialogFactory
import app.history.ListIndexHolder
import app.task.isTaskInProgress
import com.blankj.utilcode.util.ToastUtils as r
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity

class QuaveRioHandler(
    private val activity: QuaveRioActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit = when (type) {
        0 -> {
            val v = p1 as QuaveRioGenerateSetting
            // The old resolution is compared before the assignment below, so this order must stay.
            // Only a change of resolution sets isBusy.
            if (activity.generateSettings.resolution != v.resolution) {
                activity.isBusy = true
            }
            activity.generateSettings = v
            activity.updateGenerateSettingSummary()
            Unit
        }

        1 -> {
            val index = p1 as Int
            // Stale indexes are ignored. With three images, index 3 removes nothing.
            if (index in 0..<activity.referenceImageList.size) {
                activity.referenceImageList.removeAt(index)
                // The adapter is notified after removeAt, so it sees the already shrunk list.
                activity.referenceImageAdapter.notifyItemRemoved(index)
            }
            Unit
        }

        2 -> {
            val state = p1 as GenerateState
            val currentPath = activity.sourceVideo?.filePath
            when (state) {
                is FailedResult -> {
                    // Only a failure for the file currently selected shows a message. Failures
                    // from a previously chosen file are ignored.
                    if (state.filePath == currentPath) {
                        r.showShort(activity.getString(R.string.key_video_replica_upload_source_failed))
                    }
                }

                is GenerateIdleState, is SuccessResult, is UploadingResult -> {}
            }
            Unit
        }

        3 -> {
            val result = p1 as TaskResult
            // The button stays disabled and dimmed to 0.6 while isTaskInProgress reports the
            // result as running.
            activity.binding.btnGenerate.isEnabled = !isTaskInProgress(result)
            activity.binding.btnGenerate.alpha = if (activity.binding.btnGenerate.isEnabled) 1.0f else 0.6f

            when (result) {
                is IdleUploadState -> Unit
                is UploadingState -> {
                    activity.showLoadingDialog()
                    activity.setCheckLaterVisible(false)
                    activity.loadingDialog?.updateTip(activity.getString(R.string.key_video_replica_uploading_material))
                    activity.loadingDialog?.updateProgress(result.progress)
                }

                is Creating -> {
                    activity.showLoadingDialog()
                    val taskId = result.taskId
                    // Check-later appears only once the server has assigned a task id.
                    activity.setCheckLaterVisible(!taskId.isNullOrBlank())
                    activity.loadingDialog?.updateTip(activity.getString(R.string.key_video_replica_creating_task))
                    activity.loadingDialog?.updateProgress(10)
                    // Analytics fire only for a result carrying a task id, so a Creating state
                    // without an id is not tracked.
                    if (!taskId.isNullOrBlank()) {
                        Analytics.trackEvent(
                            "Expose_VideoRecreation",
                            mapOf(
                                "clickButton" to "realRecreation",
                                "task_id" to taskId
                            )
                        )
                    }
                }

                is Processing -> {
                    activity.showLoadingDialog()
                    activity.setCheckLaterVisible(true)
                    activity.loadingDialog?.updateTip(activity.getString(R.string.key_video_replica_generating_video))
                    activity.loadingDialog?.updateProgress(result.progress)
                }

                is Success -> {
                    // Clearing the reference makes the later ?. calls on loadingDialog do nothing.
                    activity.loadingDialog?.dismissAllowingStateLoss()
                    activity.loadingDialog = null
                    Analytics.trackEvent(
                        "Expose_VideoRecreation",
                        mapOf(
                            "isSuccess" to "1",
                            "task_id" to result.taskId
                        )
                    )
                    // The recent-list index is set before the basic-info request for result.uniqid
                    // is made.
                    ListIndexHolder.setRecentListIndex(ListIndexHolder.statusResume)
                    VideoApi.instance.getVideoBasicInfo(
                        result.uniqid,
                        MultiCallback(
                            15,
                            activity,
                            result),
                        activity)
                }

                is ProhibitedWords -> {
                    activity.loadingDialog?.dismissAllowingStateLoss()
                    activity.loadingDialog = null
                    // Prohibited words are tracked as a Failure with both codes set to -1 and no
                    // task id.
                    activity.trackGenerateResult(
                        Failure(
                            messageRes = R.string.key_text_prohibited_words,
                            message = null,
                            responseCode = -1,
                            status = -1,
                            taskId = null
                        )
                    )
                    activity.showProhibitedWordsDialog(result.words)
                    activity.viewModel.onGenerateFailed()
                }

                is Failure -> {
                    activity.loadingDialog?.dismissAllowingStateLoss()
                    activity.loadingDialog = null
                    activity.trackGenerateResult(result)
                    val errorCode = result.responseCode
                    // A sensitive code in either responseCode or status shows the violation banner
                    // instead of a message or buy dialog.
                    if (errorCode !in QuaveRioActivity.sensitiveErrorCodes &&
                        result.status !in QuaveRioActivity.sensitiveErrorCodes
                    ) {
                        // responseCode is checked before status. For example, responseCode 200
                        // with status 19107 gives 19107, which maps to "quantity_limit". 19105
                        // maps to "credit_insufficient" with no title, and 19106 maps to
                        // "capacity_limit" with the space-not-enough title.
                        val quotaError = listOf(errorCode, result.status).firstOrNull {
                            it == 19105 || it == 19106 || it == 19107
                        }
                        if (quotaError != null) {
                            // The tag lookup keeps a second buy dialog from stacking over one
                            // already showing.
                            if (activity.supportFragmentManager.findFragmentByTag("QuaveRioBuyDialog") == null) {
                                val isCreditInsufficient = quotaError == 19105
                                DialogFactory.createBuyDialog(
                                    title = if (isCreditInsufficient) null else activity.getString(R.string.st_space_not_enough),
                                    eventCategory = "Function",
                                    eventFunction = "VideoRecreation",
                                    userAction = "generate",
                                    errorCode = if (isCreditInsufficient) {
                                        "credit_insufficient"
                                    } else if (quotaError == 19107) {
                                        "quantity_limit"
                                    } else {
                                        "capacity_limit"
                                    }
                                ).show(activity.supportFragmentManager, "QuaveRioBuyDialog")
                            }
                        } else {
                            r.showShort(activity.getString(result.messageRes))
                        }
                    } else {
                        with(activity.binding) {
                            tvSensitive.text = activity.getString(R.string.key_video_replica_material_violation)
                            llSensitive.visibility = View.VISIBLE
                        }
                    }
                    // Every Failure path ends here, whichever kind of UI was shown above.
                    activity.viewModel.onGenerateFailed()
                }
            }
            Unit
        }

        4 -> {
            // Type arguments are erased, so this cast accepts any Map, and a wrong element type
            // fails only when the map is read.
            val prices = p1 as Map<String, String>
            activity.updatePaidInfo(prices)
            Unit
        }

        else -> {
            // Any type other than 0 to 4 lands here and expects the list of picked files.
            val originPaths = p1 as List<LocalFileBean>
            if (originPaths.isNotEmpty()) {
                // Keep only readable images whose aspect ratio lies between 1:4 and 4:1
                val validPaths = originPaths.filter { item ->
                    val filePath = item.filePath
                    if (filePath.isBlank()) return@filter false
                    val dimensions = runCatching {
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        if (filePath.startsWith("content://", false)) {
                            activity.contentResolver.openInputStream(Uri.parse(filePath))?.use { input ->
                                BitmapFactory.decodeStream(input, null, options)
                            }
                        } else {
                            BitmapFactory.decodeFile(filePath, options)
                        }
                        Pair(options.outWidth, options.outHeight)
                    }.getOrNull() ?: return@filter false
                    val width = dimensions.first
                    val height = dimensions.second
                    // An unreadable image, or a null stream that skipped decoding, leaves a
                    // non-positive size and is rejected here.
                    if (width <= 0 || height <= 0) return@filter false
                    val ratio = width.toFloat() / height
                    // A 1000x3000 image gives 0.33 and is kept. A 1000x5000 image gives 0.2 and is
                    // dropped.
                    ratio in 0.25f..4.0f
                }

                // One message covers all dropped images, however many there are.
                if (validPaths.size < originPaths.size) {
                    r.showShort(activity.getString(R.string.key_video_replica_reference_ratio_limit))
                }

                if (validPaths.isNotEmpty()) {
                    // At most 7 reference images in total
                    val available = 7 - activity.referenceImageList.size
                    val newItems = validPaths.take(available)
                    if (newItems.size < validPaths.size) {
                        r.showShort(activity.getString(R.string.key_video_replica_reference_limit_tips))
                    }
                    // The start index is taken before addAll, so the range notification covers
                    // exactly the new rows.
                    val startIndex = activity.referenceImageList.size
                    activity.referenceImageList.addAll(newItems)
                    activity.referenceImageAdapter.notifyItemRangeInserted(startIndex, newItems.size)
                    // Scrolls to the last image so the newly added items come into view.
                    activity.binding.reReferenceImages.smoothScrollToPosition(activity.referenceImageList.lastIndex)
                }
            }
            Unit
        }
    }
}
