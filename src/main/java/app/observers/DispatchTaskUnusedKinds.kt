// Kinds 1, 12 (kinds 0 and 3 were restored: RealTimeSttViewModel.startTimer and
// SubtitleRemoveHistoryFragment.refreshPollingTimer build them) and the else branch (15+) of app.observers.DispatchTask, moved here verbatim.
// No file of the app constructs these kinds (grep `DispatchTask(`: only 0, 2-11, 13 and 14 are;
// 14 is STTContentEditActivity's SpeechTextViewModel, which has its own branch now). Imports below
// are those the moved bodies used. This file is not compiled and stays out of the build.
package app.observers

import android.app.Activity
import app.coroutine2.ResultViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Context
import android.os.Handler
import android.util.Log
import com.melvovan.reccloud.http.data.speechtext.RealtimeDurUpdateResult
import com.melvovan.reccloud.recorder.service.RealTimeAudioRecordService
import app.http.factory.HttpClient
import api.http.LiveDataCallback
import app.api.RealtimeSttCallback
import app.api.RealtimeSttApi
import app.common.RealTimeSttManager
import app.common.RequestStateHelper
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import x1.UsageTimer
import java.lang.ref.Reference
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

            // kind 0 restored into DispatchTask.kt (RealTimeSttViewModel.startTimer constructs it).
            1 -> {
                // The cast sits outside the try, so a target of another type throws out of this
                // branch instead of being logged.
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
                        // This return leaves the whole enclosing function, not just this when
                        // branch.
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
                    // Stays null when the field read is skipped or fails; handler!! then throws
                    // into the outer catch, which logs it as an indexing failure.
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
                        // A timed-out get does not cancel the task, so the screenshot may still
                        // run on the handler after the tree goes out.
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
                        // The partly filled object is still serialised and sent below.
                        Log.e(d3.m_2.a(), "Failed to create JSONObject")
                    }
                    val tree = viewTree.toString()
                    // When this or the next check reports true, the built tree is dropped without
                    // being sent.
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
                    // Only Exception is caught here; an Error from any step above propagates.
                    Log.e(d3.m_2.a(), "UI Component tree indexing failure!", e)
                }
            }
            // kind 3 restored into DispatchTask.kt (SubtitleRemoveHistoryFragment.refreshPollingTimer constructs it).
            12 -> {
                // Negative differences, such as after a clock change, are clamped to zero before
                // saving.
                var elapsed =
                    System.currentTimeMillis() -
                            UsageTimer.elapsedTime
                // Example: now 10_000 and UsageTimer.elapsedTime 12_000 give -2_000, so 0 is
                // saved.
                if (elapsed <= 0) elapsed = 0
                // A target that is not a Context throws here; nothing in this branch catches it.
                UsageTimer.saveTimerStatus(target as Context, elapsed)
            }
            else -> {
                val vm = target as ResultViewModel
                // Runs on the main thread and is cancelled with the view model's scope when that
                // scope is cleared.
                vm.viewModelScope.launch(Dispatchers.Main) {
                    vm.observerDb()
                }
            }
