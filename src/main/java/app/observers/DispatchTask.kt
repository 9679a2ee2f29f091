/*
 * Runs one periodic job per timer tick, chosen by kind, against a target that run casts to the
 * type that kind expects, so a target and kind that don't match throw ClassCastException on the
 * timer thread. Most kinds only move work to the main thread: they post a runnable carrying its
 * own sub-kind through the target's handler, a view post or runOnUiThread. Kinds 6, 8, 9 and 14
 * launch coroutines in the target view model's scope. Kind 0 posts the recording time and volume,
 * and every 10 s of recording it sends the duration to the server. Kind 13 schedules a fresh copy
 * of itself, which forms a chain of tips.
 */
package app.observers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import ui.main.UiTaskRunnable as PageRunnable
import app.common.LoginManager as UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.history.QuaveRioViewModel
import app.history.TextVideoHistoryViewModel
import app.history.SpeechTextLoadTask
import app.history.HistoryFragment
import app.history.SubtitleHistoryFragment
import app.history.SubtitleRemoveHistoryFragment
import app.history.PollTimerTask
import app.history.UiTaskRunnable
import youtube.summary.YoutubeHistoryViewModel
import app.aidialog.MergeProgressDialog
import app.dialog4.VideoTranslateProgressDialog
import app.coroutine2.SpeechTextViewModel
import app.coroutine2.SuspendRunner
import kotlinx.coroutines.CoroutineScope
import java.util.TimerTask
import com.melvovan.reccloud.http.data.speechtext.RealtimeDurUpdateResult
import com.melvovan.reccloud.recorder.service.RealTimeAudioRecordService
import app.http.factory.HttpClient
import api.http.LiveDataCallback
import app.api.RealtimeSttApi
import app.common.RealTimeSttManager
import androidx.lifecycle.MutableLiveData
import com.zhy.http.okhttp.model.State
import okhttp3.FormBody

class DispatchTask(val target: Any, val kind: Int) : TimerTask() {

    override fun run() {
        when (kind) {
            0 -> {
                // RealTimeSttViewModel.startTimer schedules this kind every intervalMs.
                val vm = target as RealTimeSttViewModel
                // 更新时间（毫秒）
                vm.durationLiveData.postValue(RealTimeSttManager.startTimeMillis)

                // 获取音量
                val volume =
                    RealTimeAudioRecordService.service?.volumeAmplitude ?: 0f
                // postValue is used because a TimerTask runs on the Timer's background thread.
                // When no record service is running, the volume falls back to 0.
                vm.volumeLiveData.postValue(volume)
                // Time since the last report. For example, 25,300 − 15,200 = 10,100 is at least
                // 10,000, so a report is due, and lastUpdateTime then becomes 25,300. At 500 ms
                // per tick, that is about every 20 ticks.
                val l =
                    RealTimeSttManager.startTimeMillis - vm.lastUpdateTime
                // While not recording, nothing is sent and lastUpdateTime stays the same, so the
                // gap keeps growing until recording resumes.
                if (l >= 10000 && vm.isRecording) {
                    // With an empty taskId the request is skipped, but lastUpdateTime still
                    // advances below, so the next try waits another 10 s.
                    if (vm.taskId.isNotEmpty()) {
                        // 每 10 秒向服务端上报一次录制时长
                        val api = RealtimeSttApi
                        val taskId = vm.taskId
                        val duration = RealTimeSttManager.startTimeMillis
                        val state = vm.stateLiveData
                        val liveData = vm.dataLiveData
                        val params = LinkedHashMap<String, String>()
                        params["duration"] = duration.toString()
                        // The endpoint is BASE_PATH/{taskId}/duration, on the host from
                        // getHostUrl.
                        val path = RealtimeSttApi.BASE_PATH + "/" + taskId + "/duration"
                        @Suppress("UNCHECKED_CAST")
                        (state as MutableLiveData<State>).postValue(State.loading())
                        val url = StringBuilder()
                            .append(api.getHostUrl())
                            .append(path)
                            .toString()
                        val request = HttpClient.post()
                        request.url = url
                        request.headers = api.getHeader()
                        // combineParams merges the duration field with whatever the API adds, and
                        // every resulting entry becomes a form field.
                        val combined = api.combineParams(params)
                        val builder = FormBody.Builder()
                        for (entry in combined.entries) {
                            builder.add(entry.key, entry.value)
                        }
                        request.body = builder.build()
                        // enqueue returns at once, and the response is parsed as
                        // RealtimeDurUpdateResult through api::handleResponse. The timer tick
                        // never waits for it.
                        request.build().enqueue(
                            LiveDataCallback(
                                liveData,
                                state as MutableLiveData<State>,
                                RealtimeDurUpdateResult::class.java,
                                api::handleResponse
                            )
                        )
                    }
                    // This advances whether or not a request was sent, and whatever its outcome.
                    vm.lastUpdateTime = RealTimeSttManager.startTimeMillis
                }
            }

            1 -> {
                // Not constructed by any app file; body kept in DispatchTaskUnusedKinds.kt.
            }

            2 -> {
                val vm = target as RecStartPageActivity
                val waveView =
                    vm.binding.waveView
                // Posting to the wave view runs PageRunnable sub-kind 4 on the main thread, off
                // the timer thread.
                waveView.post(PageRunnable(vm, 4))
            }

            3 -> {
                // SubtitleRemoveHistoryFragment.refreshPollingTimer schedules this kind every 3 s.
                val fragment = target as SubtitleRemoveHistoryFragment
                // The fragment's handler moves the poll onto its thread. PollTimerTask receives
                // sub-kind 0.
                fragment.handler.post(PollTimerTask(fragment, 0))
            }

            4 -> {
                val vm = target as SubtitleHistoryFragment
                vm.mainHandler.post(
                    UiTaskRunnable(
                        vm,
                        0
                    )
                )
            }

            5 -> {
                val fragment = target as TextSpeechHistoryListFragment
                fragment.mainHandler.post(
                    UiTaskRunnable(
                        fragment,
                        1
                    )
                )
            }

            6 -> {
                val vm = target as TextVideoHistoryViewModel
                // A reload needs all of these: the view model is alive, there are selected ids,
                // and the user is logged in. It also needs a non-null api token, checked below. If
                // any is missing, the tick does nothing.
                if (vm.alive && vm.selectedIds.isNotEmpty() && UserManager.isLoggedIn()) {
                    val userInfo = UserManager
                        .userInfoLiveData
                        .value
                    if (userInfo?.api_token != null) {
                        // loadData runs on the IO dispatcher, so the timer thread returns at once.
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            vm.loadData()
                        }
                    }
                }
            }

            7 -> {
                val fragment = target as HistoryFragment
                fragment.mainHandler.post(SpeechTextLoadTask(fragment, 0))
            }

            8 -> {
                val vm = target as QuaveRioViewModel
                if (vm.selectedIds.isNotEmpty() && UserManager.isLoggedIn()) {
                    // hasSynced is set before the launch, so later ticks skip even while the first
                    // sync is still running. The ids are copied, so changes to selectedIds after
                    // this tick do not reach syncTasks.
                    if (!vm.hasSynced) {
                        val uuids = ArrayList(vm.selectedIds)
                        vm.hasSynced = true
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            vm.syncTasks(uuids)
                        }
                    }
                }
            }

            9 -> {
                val vm = target as YoutubeHistoryViewModel
                // This mirrors kind 6, without the alive check. It reloads the page through
                // loadPage(true).
                if (vm.selectedIds.isNotEmpty() && UserManager.isLoggedIn()) {
                    val userInfo = UserManager
                        .userInfoLiveData
                        .value
                    if (userInfo?.api_token != null) {
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            vm.loadPage(true)
                        }
                    }
                }
            }

            10 -> {
                val activity = target as SpeechTextHistoryListActivity
                activity.mainHandler.post(
                    UiTaskRunnable(
                        activity,
                        17
                    )
                )
            }

            11 -> {
                val adapter = target as MergeProgressDialog
                // If the dialog has no activity, the safe call posts nothing and the tick is lost.
                adapter.activity?.runOnUiThread(
                    UiTaskRunnable(
                        adapter,
                        23
                    )
                )
            }

            12 -> {
                // Not constructed by any app file; body kept in DispatchTaskUnusedKinds.kt.
            }

            13 -> {
                val dialog = target as VideoTranslateProgressDialog
                // The next tip is shown on the main thread and the following one scheduled 3
                // seconds later; a detached dialog ends the chain, as for the merge dialog.
                Handler(Looper.getMainLooper()).post {
                    if (dialog.isAdded && !dialog.isDetached && dialog.view != null) {
                        dialog.showNextTip()
                        // A new DispatchTask is built each time because a TimerTask instance can
                        // be scheduled only once. If tipsTimer is null, the chain ends here.
                        dialog.tipsTimer?.schedule(DispatchTask(dialog, 13), 3000)
                    }
                }
            }

            14 -> {
                // STTContentEditActivity's edit screen: every five seconds the view model sends
                // the selected edited contents (or reports completion when none is selected), on
                // the main thread, where the request's live data are observed.
                val vm = target as SpeechTextViewModel
                vm.viewModelScope.launch(Dispatchers.Main, block = SuspendRunner(vm, null) as suspend CoroutineScope.() -> Unit)
            }

            else -> {
                // Not constructed by any app file; body kept in DispatchTaskUnusedKinds.kt.
            }
        }
    }
}
