// Kinds 0, 2 to 11 and the else branch of ui.main.MainActivityCallback, moved here verbatim. No
// file of the app constructs these kinds (grep `MainActivityCallback(`: only kind 1 is, in
// MainObserver). The imports are those of the original file. This file is not compiled and stays
// out of the build.
package ui.main

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.api.UserApi
import app.common.ConfigHolder
import app.common.FloatingRecorder
import app.common.LoginManager
import app.common.SettingManager
import app.common.VipManager
import app.dialog2.AdsDialog
import app.dialog2.NewFunctionsDialog
import app.history.ListIndexHolder
import app.history.SearchViewModel
import app.history.SubtitleRemoveHistoryListState
import app.history.SubtitlesHistoryListState
import app.history.VTHistoryListState
import app.history.QuaveRioViewModel
import app.listeners.ListenerAdapter
import app.observers.DispatchTask
import app.upload.FileUploadTask
import callback.MainRequestCallback
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.PromotionInfo
import com.melvovan.reccloud.bean.UpdateNewFunction
import com.melvovan.reccloud.databinding.HomeAdsDialogBinding
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.zhy.http.okhttp.model.State
import java.util.Timer

// Branches of MainActivityCallback.invoke(p1) (kind -> body):
private fun unusedKinds(kind: Int, activity: NewMainActivity, p1: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the type; a null p1 passes because the target type is
                // nullable, and this branch never reads p1.
                p1 as UserInfo?
                    run {
                        // Logged out: the login screen is opened after 300 ms on the main looper
                        // instead of at once, and every history hasData flag is reset.
                        if (!LoginManager.isLogin()) {
                            Handler(Looper.getMainLooper()).postDelayed(MainTabRunnable(activity, 2), 300L)
                            activity.isLogout = true
                            // logged out: clear every history list flag
                            activity.sttHistoryViewModel.hasData.value = false
                            activity.summaryHistoryViewModel.hasData.value = false
                            activity.vtHistoryViewModel.hasData.value = false
                            activity.subtitlesHistoryViewModel.hasData.value = false
                            activity.subtitleRemoveHistoryViewModel.hasData.value = false
                            activity.dubbingHistoryViewModel.hasData.value = false
                            activity.uploadHistoryViewModel.hasData.value = false
                            activity.replicaHistoryViewModel.hasData.value = false
                            activity.quaveRioViewModel.hasData.value = false
                        } else {
                            // Replica tasks load only when ListIndexHolder.index is non-negative;
                            // the poll timer is created once and reused while pollTimer stays
                            // non-null, so repeated logins never stack timers.
                            if (ListIndexHolder.index >= 0) {
                                // With a negative index neither the task load nor the poll timer
                                // starts, while every list below still reloads.
                                QuaveRioViewModel.loadTasks(activity.quaveRioViewModel, 2)
                                val replicaViewModel = activity.quaveRioViewModel
                                if (replicaViewModel.pollTimer == null) {
                                    val timer = Timer()
                                    replicaViewModel.pollTimer = timer
                                    // First run is immediate (delay 0), then every 5000 ms, on the
                                    // Timer's own thread rather than the main thread.
                                    timer.schedule(DispatchTask(replicaViewModel, 8), 0L, 5000L)
                                }
                            }
                            // Every history list reloads after login, whatever state the previous
                            // session left in its view model.
                            activity.uploadHistoryViewModel.refresh(true, false)
                            activity.dubbingHistoryViewModel.refresh(true)
                            val vtViewModel = activity.vtHistoryViewModel
                            vtViewModel.page = 1
                            // Bumping requestId before loading lets each list tell this request
                            // apart from older in-flight ones; page, isLoading and isLastPage are
                            // reset first so the load always starts from page 1 with 10 items.
                            val vtRequestId = ++vtViewModel.requestId
                            vtViewModel.isLoading = false
                            vtViewModel.isLastPage = false
                            // The page field and the page argument are both 1, so the stored page
                            // matches what this request fetches.
                            vtViewModel.loadList(activity, "", 1, 10, true, vtRequestId)
                            val subtitlesViewModel = activity.subtitlesHistoryViewModel
                            // Clearing the keyword first keeps a search from the previous session
                            // from filtering the reloaded subtitles list.
                            subtitlesViewModel.keyword = ""
                            subtitlesViewModel.page = 1
                            val subtitlesRequestId = ++subtitlesViewModel.requestId
                            subtitlesViewModel.isLoading = false
                            subtitlesViewModel.isLastPage = false
                            // This loadList takes page, size, request id and then the refresh
                            // flag, unlike the activity-first calls around it.
                            subtitlesViewModel.loadList(1, 10, subtitlesRequestId, true)
                            val sttViewModel = activity.sttHistoryViewModel
                            sttViewModel.page = 1
                            val sttRequestId = ++sttViewModel.requestId
                            sttViewModel.isLoading = false
                            sttViewModel.isLastPage = false
                            sttViewModel.loadList(activity, "", 1, 10, true, sttRequestId)
                            activity.subtitleRemoveHistoryViewModel.refresh(true)
                            val replicaHistoryViewModel = activity.replicaHistoryViewModel
                            replicaHistoryViewModel.page = 1
                            val replicaRequestId = ++replicaHistoryViewModel.requestId
                            replicaHistoryViewModel.isLoading = false
                            replicaHistoryViewModel.isLastPage = false
                            replicaHistoryViewModel.loadList(activity, "", 1, 10, true, replicaRequestId)
                            activity.summaryHistoryViewModel.refresh(true)
                            // resume is cleared here and set back to true only when the login
                            // screen is launched from the logged-out path.
                            activity.wasResumed = false
                            // The promotion block runs at most once per flag: shouldShowPromotion
                            // is cleared at the end even when no dialog was shown.
                            if (activity.shouldShowPromotion) {
                                // A null promotion, a status other than 1 or an empty default
                                // image skips the dialog and requests the promotion instead.
                                val promotionInfo = ConfigHolder.promotionInfo as PromotionInfo?
                                if (promotionInfo != null && promotionInfo.status == 1 && !TextUtils.isEmpty(promotionInfo.image_url_default)) {
                                    // A valid promotion still shows only when the daily popup
                                    // check passes for its start and end time; otherwise the
                                    // promotion view is hidden.
                                    if (NewMainActivity.shouldShowDailyPopup(promotionInfo.start_time, promotionInfo.end_time)) {
                                        val dialog: BaseFragmentDialog<HomeAdsDialogBinding> = AdsDialog()
                                        dialog.show(activity.supportFragmentManager, "ads_new")
                                        // For VIP users the first-promote flag is written to
                                        // storage and to memory together so both stay false.
                                        if (VipManager.isVip) {
                                            Logger.d("NewMainActivity", "setIsFirstPromote false")
                                            SettingManager.settingsStore.putBoolean("first_info", "isFirstPromoteKey", false)
                                            SettingManager.isFirstPromote = false
                                        }
                                        dialog.setOnDismiss(ClientHolder(activity, 2))
                                    } else {
                                        activity.promotionHelper.hide()
                                    }
                                } else {
                                    UserApi.loadPromotion(ListenerAdapter(activity, 14), activity)
                                }
                                // Update info is requested on every path of this block, after the
                                // promotion handling, but only while shouldShowPromotion was true.
                                UserApi.loadUpdateInfo(MainRequestCallback(activity, 15), activity)
                                activity.shouldShowPromotion = false
                            }
                        }
                    }
            }
            2 -> {
                // Kinds 2 to 8 and 10 use p1 only for the type cast; each just selects the default
                // tab, so a null p1 is accepted.
                p1 as Int?
                activity.selectDefaultTab()
            }
            3 -> {
                p1 as VTHistoryListState?
                activity.selectDefaultTab()
            }
            4 -> {
                p1 as SubtitlesHistoryListState?
                activity.selectDefaultTab()
            }
            5 -> {
                p1 as SubtitleRemoveHistoryListState?
                activity.selectDefaultTab()
            }
            6 -> {
                p1 as SearchViewModel?
                activity.selectDefaultTab()
            }
            7 -> {
                p1 as Int?
                activity.selectDefaultTab()
            }
            8 -> {
                p1 as Int?
                activity.selectDefaultTab()
            }
            9 -> {
                // Here too p1 is only cast; its value does not change what is scheduled.
                p1 as State?
                    run {
                        // The tip animation starts 800 ms after this state arrives, posted on the
                        // tip view itself.
                        activity.binding.llSttTips.postDelayed(
                            MainTabRunnable(activity, 4),
                            800
                        )
                    }
            }
            10 -> {
                p1 as Int?
         activity.selectDefaultTab()
            }
            11 -> {
                p1 as UpdateNewFunction?
                run {
                        val pkg = activity.packageManager.getPackageInfo(activity.getPackageName(), 0)
                        // A missing versionName falls back to Unknown, so all such builds share
                        // one shown-once key; a key never written reads as true, so the dialog
                        // shows the first time a version name is seen.
                        val v = pkg.versionName ?: "Unknown"
                        // longVersionCode only exists from API 28; older devices widen versionCode
                        // to Long.
                        val code = if (Build.VERSION.SDK_INT >= 28) pkg.longVersionCode else pkg.versionCode.toLong()
                        // show the new-function dialog once per version name
                        if (SPUtils.getInstance("").getBoolean(v, true)) {
                            // Marked false before the dialog shows, so a crash or dismissal still
                            // counts as shown for this version name.
                            SPUtils.getInstance("").put(v, false)
                            // p1 must be non-null here, or this throws NullPointerException.
                            p1!!
                            val dialog = NewFunctionsDialog()
                            val bundle = Bundle()
                            // Fragment arguments are restored when the dialog is recreated, which
                            // a plain field set on the dialog would not be.
                            bundle.putSerializable("newFunction", p1)
                            dialog.arguments = bundle
                            dialog.show(activity.supportFragmentManager, "updateNewFunctions")
                            dialog.onConfirm = ClientHolder(activity, 1)
                        }
                    }
            }
            else -> {
               // Every unknown kind expects a non-null FileUploadTask; a null or other type
               // throws.
               p1 as FileUploadTask
               run {
                   FloatingRecorder.show(activity,p1)
               }
           }
        }
}
