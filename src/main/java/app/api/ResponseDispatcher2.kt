/*
 * Dispatches one asynchronous result to a caller-supplied handler. The integer id picks both the
 * type the response is cast to and the type the callback is cast to, so a mismatched pair throws
 * ClassCastException. Most ids log the result and forward it to an onSuccess method. A few drive
 * work directly: Google Play Billing purchase handling, subtitle-removal progress, picker
 * dismissal and the year-gift page layout. The instance keeps no state beyond the pair it was
 * built with, and invoke returns Unit.
 */
package app.api

import app.common.VipManager
import app.analytics.MultiTypeCallback
import android.util.Log
import android.view.View
import app.font.AttendCallback
import app.dispatch3.FileAuditCallback
import app.billing.GooglePayManager
import app.billing.GooglePayOrderManager
import app.callback4.CallbackDispatcher
import app.callback4.CarrierLogin
import app.callback4.ClientHolder
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.HasAttend
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon
import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.http.data.textvideo.VideoGenerationInfo
import com.melvovan.reccloud.http.data.videolist.ResponseAIFileList
import com.melvovan.reccloud.http.data.videolist.ResponseFileInfo
import com.melvovan.reccloud.http.data.videolist.ResponseFileList
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import com.melvovan.reccloud.http.data.videolist.VideoExamineInfoResponse
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobCheck
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTranItemTaskJobCheck
import com.melvovan.reccloud.http.data.quavenia.VTTasksProgressResp
import com.melvovan.reccloud.http.data.quavenia.VTVideoInfo
import com.melvovan.reccloud.ui.page.home.speechtext.template.STTTemplatePreviewActivity
import com.melvovan.reccloud.ui.page.home.summary.SummaryYearGiftActivity
import app.upload.DispatchCallback
import app.exportfile.ChooseAudioDialog
import app.request.SpaceDownloadCallback
import app.history.QuaveNiaResultCallback
import app.listeners.ContinuationHandler
import app.picker.AudioPlayer
import app.picker.ChoiceItem
import app.picker.PopupHelper
import app.picker.Recorder
import app.dispatch4.Failure
import app.dispatch4.IdleState
import app.dispatch4.Processing
import app.dispatch4.RemoveState
import app.dispatch4.SubtitleRemoveProgressDialog
import app.dispatch4.Success
import app.dispatch4.UploadingState
import app.callbacks2.SpacePermissionCallback
import app.textvideo.BasicTextVideoCallback
import app.textvideo.ListenerAdapter
import app.textvideo.TextVideoInfoCallback
import common.MultiCallback
import cf.ResponseParserHandler as TranItemCheckCallback
import app.database.QuaveNiaCallback
import app.quavenia.ui.QuaveNiaEditCallback3

/**
 * callback is typed Any because its real type depends on id. Each caller must pair an id with the
 * matching handler, or the cast in invoke fails.
 */
class ResponseDispatcher2(
    val callback: Any,
    val id: Int
) : (Any?) -> Any {

    override fun invoke(response: Any?): Any {
        // Ids with no branch of their own, including any unlisted value, fall into the else
        // branch. That branch treats the response as a nullable UserInfo and the callback as
        // SummaryYearGiftActivity.
        when (id) {
            10 -> {
                val result = response as ResponseFileInfo
                Log.d("getFileInfo", result.toString())
                (callback as FileAuditCallback).onSuccess(result)
            }

            14 -> {
                val result = response as VideoExamineInfoResponse
                Log.d("getFileCheckInfo", result.toString())
                (callback as CarrierLogin).onSuccess(result)
            }

            16 -> {
                val result = response as ResponseAIFileList
                Log.d("getAiEditVideo", result.toString())
                (callback as ListenerAdapter).onSuccess(result)
            }

            17 -> {
                // no caller posts this kind: see ResponseDispatcher2UnusedKinds.kt
            }

            2 -> {
                val result = response as Boolean
                Log.d("putTaskReVoice", result.toString())
                (callback as QuaveNiaEditCallback3).onSuccess(result)
            }

            // Unlike most branches, this one forwards the progress response without logging it.
            3 -> {
                val result = response as VTTasksProgressResp
                (callback as DispatchCallback).onSuccess(result)
            }

            15 -> {
                // no caller posts this kind: see ResponseDispatcher2UnusedKinds.kt
            }

            8 -> {
                val result = response as ResponseMediaInfo
                Log.d("putSaveFile", result.toString())
                (callback as ListenerAdapter).onSuccess(result)
            }

            11 -> {
                val result = response as Boolean
                Log.d("postManual", result.toString())
                (callback as SpacePermissionCallback).onSuccess(result)
            }

            // The Boolean is only logged. CallbackDispatcher.onSuccess takes no argument, so true
            // and false reach the same call.
            9 -> {
                val result = response as Boolean
                Log.d("postFileCheck", result.toString())
                (callback as CallbackDispatcher).onSuccess()
            }

            5 -> {
                val result = response as VTVideoInfo
                Log.d("getCreateVTCaptionMergeResultInfo", result.toString())
                (callback as QuaveNiaResultCallback).onSuccess(result)
            }

            4 -> {
                val result = response as ResponseVTCreateTaskJobCheck
                Log.d("getCreateResult", result.toString())
                (callback as QuaveNiaCallback).onSuccess(result)
            }

            6 -> {
                val result = response as ResponseVTCreateTranItemTaskJobCheck
                Log.d("getTranItemCheckResult", result.toString())
                (callback as TranItemCheckCallback).onSuccess(result)
            }

            12 -> {
                val result = response as String
                Log.d("getDownFileUrl", result.toString())
                (callback as ClientHolder).onSuccess(result)
            }

            13 -> {
                // no caller posts this kind: see ResponseDispatcher2UnusedKinds.kt
            }

            18 -> {
                // no caller posts this kind: see ResponseDispatcher2UnusedKinds.kt
            }

            // This result is forwarded without logging.
            7 -> {
                val result = response as HasAttend
                (callback as AttendCallback).onSuccess(result)
            }

            // Here the response is the BillingClient itself. It queries in-app purchases, and the
            // result goes to a ContinuationHandler built with id 24, the order manager and the
            // same client.
            24 -> {
                val billingResult = response as BillingClient
                (callback as GooglePayOrderManager).let {
                    billingResult.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                        ContinuationHandler(24, it, billingResult)
                    )
                }
            }

            // The response slot carries the BillingClient and the callback slot carries the
            // Purchase. productDetails is read once before either path, so both reporting paths
            // use the same details.
            23 -> {
                val billingResult = response as BillingClient
                val details = GooglePayManager.productDetails
                Log.d(
                    "GooglePayManager",
                    "上报前onPurchasesUpdated details:${details}"
                )
                val purchase = callback as Purchase
                // When GooglePayManager.upgrading is set, reporting waits for a successful
                // acknowledgement. Otherwise the purchase goes straight to the same
                // ChooseAudioDialog task with id 19.
                if (GooglePayManager.upgrading) {
                    Logger.i("GooglePayManager", "Acknowledge purchase...")
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // Once acknowledged, the purchase is reported on the same pool as the
                    // non-upgrade path; a failed acknowledgement is only logged.
                    billingResult.acknowledgePurchase(acknowledgePurchaseParams) { ackResult ->
                        if (ackResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            ThreadManager.getSinglePool("GooglePayManager")
                                .execute(
                                    ChooseAudioDialog(details, purchase, 19, MultiTypeCallback(19, billingResult, purchase))
                                )
                        } else {
                            Logger.e("GooglePayManager", "Acknowledge purchase failed: $ackResult")
                        }
                    }
                } else {
                    ThreadManager.getSinglePool("GooglePayManager")
                        .execute(
                            ChooseAudioDialog(details, purchase, 19, MultiTypeCallback(19, billingResult, purchase))
                        )
                }
            }

            0 -> {
                val result = response as VideoGenerationInfo
                Log.d("textVideoPoint", result.toString())
                (callback as TextVideoInfoCallback).onSuccess(result)
            }

            1 -> {
                val result = response as ResponseSTCommon
                Log.d("postCreateTVCheck", result.toString())
                (callback as BasicTextVideoCallback).onSuccess(result)
            }

            19 -> {
                val result = response as ResponseVoiceList
                Log.d("getVoiceTypeInfo", result.toString())
                (callback as DispatchCallback).onSuccess(result)
            }

            21 -> {
                val result = response as ResponseVideoGenerationScenes
                Log.d("getVideoGenerationScenes", result.toString())
                (callback as MultiCallback).onSuccess(result)
            }

            20 -> {
                val result = response as ResponseTVTaskIdCommon
                Log.d("exportVideoGeneration", result.toString())
                (callback as SpaceDownloadCallback).onSuccess(result)
            }

            // A null response sets customPrompt to an empty string instead of leaving the previous
            // value.
            22 -> {
                var custom = response as String? ?: ""
                (callback as STTTemplatePreviewActivity).customPrompt = custom
            }

            // Both phases share one bar. Upload progress is multiplied by 10 and truncated with
            // toInt. Backend progress is mapped into 10 to 100: with integer progress, 0 gives 10,
            // 50 gives 45 + 10 = 55, and 100 gives 100.
            25 -> {
                // IdleState changes nothing. Success and Failure both close the dialog with
                // dismissAllowingStateLoss, which still works after the host has saved its
                // instance state.
                val currentState = response as RemoveState

                // 根据状态更新进度或关闭对话框
                when (currentState) {
                    is IdleState -> {

                    }

                    is UploadingState -> {
                        // 上传阶段：进度乘以 10
                        val uploadProgress = (currentState.progress * 10).toInt()
                        (callback as SubtitleRemoveProgressDialog).setProgress(uploadProgress)
                    }

                    is Processing -> {
                        // 后端处理进度：0-100% -> 10-100%
                        val processProgress = currentState.progress * 90 / 100 + 10
                        (callback as SubtitleRemoveProgressDialog).setProgress(processProgress)
                    }

                    is Success -> {
                        (callback as SubtitleRemoveProgressDialog).dismissAllowingStateLoss()
                    }

                    is Failure -> {
                        (callback as SubtitleRemoveProgressDialog).dismissAllowingStateLoss()
                    }
                }
            }

            26 -> {
                val result = response as String
                val recorder = callback as Recorder
                // host is the picker's selection callback; onSelected only runs on dismissal.
                recorder.host?.invoke(result)
                // dismiss(false) runs after host has received the text, so the selection is
                // delivered before the recorder closes.
                recorder.dismiss(false)
            }

            27 -> {
                val result = response as ChoiceItem
                val popupHelper = callback as PopupHelper
                popupHelper.host?.invoke(result)
                // The flag is set to false before dismiss() runs, so it already reads false while
                // the popup closes.
                popupHelper.notifyOnDismiss = false
                val popupWindow = popupHelper.popup
                // The popup is dismissed only if it is still showing, so a window already closed
                // elsewhere is left alone.
                if (popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            }

            28 -> {
                val result = response as String
                val audioPlayer = callback as AudioPlayer
                // This is the same order as id 26: the sizing callback gets the string, then the
                // player is dismissed with false.
                audioPlayer.sizing?.invoke(result)
                audioPlayer.dismiss(false)
            }

            else -> {
                // If UserInfo or its user is null, the claimed check is skipped and the start
                // timestamp falls back to the constant below.
                val result = response as UserInfo?
                (callback as SummaryYearGiftActivity).apply {
                    // 检查用户是否已经领取过赠送会员
                    result?.user?.let { user ->
                        if (user.has_attend == 1) {
                            // showGiftClaimed runs only when has_attend equals 1. The layout
                            // update below still runs either way.
                            showGiftClaimed()
                        }
                    }

                    // When created_at is missing, the constant 1737427200 is used. endTimestamp!!
                    // throws NullPointerException if the activity has not set it yet.
                    startTimestamp = result?.user?.created_at ?: 1737427200
                    // The layout changes only when the start is earlier than endTimestamp.
                    // Otherwise the page keeps its current views.
                    if (startTimestamp < endTimestamp!!) {
                        // VIP users get the gift title and the single blur view, with the second
                        // gift hidden. Others get the other title, the full blur view and the
                        // second gift. Both paths then call showGiftDialogTexts.
                        if (VipManager.isVip) {
                            binding.tvTitleOne.text =
                                getString(R.string.home_year_activity_gift_name)
                            binding.blurview.visibility = View.GONE
                            binding.blurviewSingle.visibility = View.VISIBLE
                            binding.flGift2.visibility = View.GONE
                            showGiftDialogTexts()

                        } else {
                            binding.tvTitleOne.text =
                                getString(R.string.home_year_activity_gift_name_one)
                            binding.blurview.visibility = View.VISIBLE
                            binding.blurviewSingle.visibility = View.GONE
                            binding.flGift2.visibility = View.VISIBLE
                            showGiftDialogTexts()
                        }
                    }
                }
            }
        }
        return Unit
    }
}
