package app.observers

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.databinding.ActivityRecStartBinding
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.http.data.speechtext.RealtimeDurUpdateResult
import com.melvovan.reccloud.recorder.service.RealTimeAudioRecordService
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import ui.main.PageRunnable
import app.http.factory.HttpClient
import api.http.LiveDataCallback
import app.api.RealtimeSttCallback
import app.api.RealtimeSttApi
import app.common.RealTimeSttManager
import app.common.RequestStateHelper
import app.common.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.history.SubtitleRemoveHistoryFragment
import app.history.PollTimerTask
import app.history.QuaveRioViewModel
import app.history.TextVideoHistoryViewModel
import app.history.SpeechTextLoadTask
import app.history.HistoryFragment
import app.history.SubtitleHistoryFragment
import app.history.UiTaskRunnable
import youtube.summary.SpeechHistoryViewModel
import app.aidialog.ContentFragment
import x1.UsageTimer
import app.speechtext2.MainThreadRunnable
import app.dialog4.RecordSession
import app.coroutine2.ResultViewModel
import java.lang.ref.Reference
import java.util.TimerTask
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/**
 * One TimerTask that dispatches on kind to a fixed action per target type; target is cast
 * unchecked, so a kind paired with the wrong target type throws ClassCastException when the timer
 * fires.
 */
class DispatchTask(val target: Any, val kind: Int) : TimerTask() {

    /**
     * Runs on the Timer's background thread, so UI work is either posted to a handler or main
     * looper, or written through LiveData postValue.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val vm = target as RealTimeSttViewModel
                // 更新时间（毫秒）
                vm.durationLiveData.postValue(RealTimeSttManager.startTimeMillis)

                // 获取音量
                val volume =
                    RealTimeAudioRecordService.service?.volumeAmplitude ?: 0f
                vm.volumeLiveData.postValue(volume)
                // Milliseconds since the last duration report; lastUpdateTime starts at 0, so the
                // first report comes once the recording reaches 10 seconds.
                val l =
                    RealTimeSttManager.startTimeMillis - vm.lastUpdateTime
                // Reporting happens only while recording; when taskId is empty no request is sent,
                // but lastUpdateTime still advances so the check is not retried on every tick.
                if (l >= 10000 && vm.isRecording) {
                    if (vm.taskId.isNotEmpty()) {
                        // 每 10 秒向服务端上报一次录制时长
                        val api = RealtimeSttApi
                        val taskId = vm.taskId
                        val duration = RealTimeSttManager.startTimeMillis
                        val state = vm.stateLiveData
                        val liveData = vm.dataLiveData
                        val params = LinkedHashMap<String, String>()
                        params["duration"] = duration.toString()
                        // Path has the form basePath/taskId/duration, so taskId must be non-empty,
                        // which the enclosing check guarantees.
                        val path = RealtimeSttApi.basePath + "/" + taskId + "/duration"
                        // startLoading marks the request state as loading before the URL is
                        // assembled, so observers of stateLiveData see loading from the moment the
                        // request is built.
                        val url = RequestStateHelper.startLoading(state)
                            .append(api.getHostUrl())
                            .append(path)
                            .toString()
                        val request = HttpClient.post()
                        request.url = url
                        request.headers = api.getHeader()
                        // combineParams merges the duration with the API's common parameters
                        // before they are sent as a form body.
                        val combined = api.combineParams(params)
                        val builder = FormBody.Builder()
                        for (entry in combined.entries) {
                            builder.add(entry.key, entry.value)
                        }
                        request.body = builder.build()
                        request.build().enqueue(
                            LiveDataCallback(
                                liveData,
                                state,
                                RealtimeDurUpdateResult::class.java,
                                RealtimeSttCallback(api, 15)
                            )
                        )
                    }
                    // Reset uses the same clock as the check above, so the next report is due 10
                    // seconds of recording later.
                    vm.lastUpdateTime = RealTimeSttManager.startTimeMillis
                }
            }

            1 -> {
                val indexer = target as d3.m_2
                try {
                    val activityReference: Reference<Activity>? =
                        if (x3.a_2.b(d3.m_2::class.java)) {
                            null
                        } else {
                            try {
                                indexer.b
                            } catch (t: Throwable) {
                                x3.a_2.a(t, d3.m_2::class.java)
                                null
                            }
                        }
                    // Throws if the reference could not be obtained; the outer catch logs that as
                    // an indexing failure.
                    val activity = activityReference!!.get()
                    val rootView = m3.c.j(activity)
                    // Nothing is indexed when the activity is gone or has no root view.
                    if (activity == null || rootView == null) {
                        return
                    }
                    val screenName = activity.javaClass.simpleName
                    val indexingEnabled =
                        if (!x3.a_2.b(d3.d::class.java)) {
                            try {
                                d3.d.g.get()
                            } catch (t: Throwable) {
                                x3.a_2.a(t, d3.d::class.java)
                                false
                            }
                        } else {
                            false
                        }
                    // Skip the screenshot and tree work entirely unless indexing is enabled; a
                    // failed flag read counts as disabled.
                    if (!indexingEnabled) {
                        return
                    }
                    val screenshotTask = FutureTask(d3.l_2(rootView))
                    var handler: Handler? = null
                    if (!x3.a_2.b(d3.m_2::class.java)) {
                        try {
                            handler = indexer.a
                        } catch (t: Throwable) {
                            x3.a_2.a(t, d3.m_2::class.java)
                        }
                    }
                    // The screenshot task is posted to the handler rather than run here, and this
                    // thread then waits for its result.
                    handler!!.post(screenshotTask)
                    var screenshot = ""
                    try {
                        // Waits at most one second; on timeout or failure the tree is still sent
                        // with an empty screenshot.
                        screenshot = screenshotTask.get(1, TimeUnit.SECONDS)
                    } catch (e: Exception) {
                        Log.e(d3.m_2.a(), "Failed to take screenshot.", e)
                    }
                    val viewTree = JSONObject()
                    try {
                        viewTree.put("screenname", screenName)
                        viewTree.put("screenshot", screenshot)
                        val views = JSONArray()
                        views.put(e3.f.c(rootView))
                        viewTree.put("view", views)
                    } catch (e: JSONException) {
                        Log.e(d3.m_2.a(), "Failed to create JSONObject")
                    }
                    val tree = viewTree.toString()
                    if (x3.a_2.b(d3.m_2::class.java)) {
                        return
                    }
                    try {
                        if (x3.a_2.b(indexer)) {
                            return
                        }
                        try {
                            z2.q_2.d().execute(d3.j_2(0, tree, indexer))
                        } catch (t: Throwable) {
                            x3.a_2.a(t, indexer)
                        }
                    } catch (t: Throwable) {
                        x3.a_2.a(t, d3.m_2::class.java)
                    }
                } catch (e: Exception) {
                    Log.e(d3.m_2.a(), "UI Component tree indexing failure!", e)
                }
            }

            2 -> {
                val vm = target as RecStartPageActivity
                val waveView =
                    (vm.binding as ActivityRecStartBinding).waveView
                waveView.post(PageRunnable(vm, 4))
            }

            3 -> {
                val fragment = target as SubtitleRemoveHistoryFragment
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
                // Reload only while the view model is alive, something is selected, and the user
                // is logged in with an API token.
                if (vm.alive && vm.selectedIds.isNotEmpty() && UserManager.isLoggedIn()) {
                    val userInfo = UserManager
                        .userInfoLiveData
                        .value as UserInfo?
                    if (userInfo?.api_token != null) {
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
                    // hasSynced is set before the coroutine starts, so later ticks do not launch a
                    // second sync; the ids are copied so later changes to selectedIds do not
                    // affect that sync.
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
                val vm = target as SpeechHistoryViewModel
                if (vm.selectedIds.isNotEmpty() && UserManager.isLoggedIn()) {
                    val userInfo = UserManager
                        .userInfoLiveData
                        .value as UserInfo?
                    if (userInfo?.api_token != null) {
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            vm.loadData()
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
                val adapter = target as ContentFragment
                // If the fragment is detached, activity is null and the UI task is skipped for
                // this tick.
                adapter.activity?.runOnUiThread(
                    UiTaskRunnable(
                        adapter,
                        23
                    )
                )
            }

            12 -> {
                // Negative differences, such as after a clock change, are clamped to zero before
                // saving.
                var elapsed =
                    System.currentTimeMillis() -
                            UsageTimer.elapsedTime
                if (elapsed <= 0) elapsed = 0
                UsageTimer.saveTimerStatus(target as Context, elapsed)
            }

            13 -> {
                Handler(Looper.getMainLooper()).post(
                    MainThreadRunnable(
                        target as RecordSession,
                        9
                    )
                )
            }

            else -> {
                val vm = target as ResultViewModel
                vm.viewModelScope.launch(Dispatchers.Main) {
                    vm.observerDb()
                }
            }
        }
    }
}
