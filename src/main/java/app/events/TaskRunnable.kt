package app.events

import app.analytics.Analytics
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import appcontext.AppContext
import com.pelnemex.payment.bean.UploadOrderData
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import concurrent.TaskThread
import app.api.ResponseDispatcher2
import errorlog.ErrorLogger
import floatwindow.FloatWindowManager
import app.billing.GooglePayManager
import app.billing.GooglePayOrderManager
import app.billing.VipCallbacks
import app.common.AudioRecorder
import app.common.FileUploadTaskManager
import app.common.FloatingRecorder
import manager.UserStateManager
import manager.VipListeners
import app.common.VipManager
import app.observers.ObserverAdapter
import app.http.OverlayController
import app.upload.FileCallback
import app.util.ToastUtils
import vip.VipTask
import app.store.VipDataStore

/**
 * Runs one of several small tasks, selected by [taskId].
 */
class TaskRunnable : Runnable {
    val taskId: Int
    private var callback: FileCallback? = null
    private var progress = 0

    constructor(taskId: Int) {
        this.taskId = taskId
    }

    /** Kind 17: reports a download percentage to [callback] on the thread that runs this task. */
    constructor(callback: FileCallback, progress: Int) {
        taskId = 17
        this.callback = callback
        this.progress = progress
    }

    private fun prepareTask() { }

    private fun releaseTask() { }

    override fun run() {
        when (taskId) {
            0 -> {
                ActionListenerWrapper.execute()
            }
            1 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            2 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            3 -> {
                // Facebook SDK settings refresh (posted only by the SDK code in app/analytics4/ConfigProvider): see TaskRunnableLibraryInternals.kt
            }
            4 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            5 -> {
                ErrorLogger.active = false
            }
            6 -> {
                ToastUtils.lastText = ""
            }
            7 -> {
                val orderManager = GooglePayOrderManager.getInstance(AppContext.context)
                val orders = orderManager.orders
                // Upload only happens when the first stored order has a non-empty API token; that
                // token is copied to the manager first.
                if (!orders.isEmpty() && !(orders[0] as UploadOrderData).apiToken.isNullOrEmpty()) {
                    orderManager.apiToken = (orders[0] as UploadOrderData).apiToken
                    GooglePayManager.uploadOrder(ResponseDispatcher2(orderManager, 24), VipCallbacks(0))
                }
            }
            8 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            9 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            10 -> {
                UserStateManager.refresh()
                VipManager.refresh()
                val listeners = VipListeners.listeners
                // Every listener is told with a null VipInfo once user and VIP state have been
                // refreshed.
                for (index in 0 until listeners.size) {
                    listeners[index].onVipInfoChanged(null)
                }
            }
            11 -> {
                val params = mutableMapOf<String, String>()
                params["clickButton"] = "global"
                Analytics.logEvent("Click_MiniRecord", params)
                // Navigate to RecStartPageActivity
                val intent = Intent(FloatingRecorder.activity, RecStartPageActivity::class.java).apply {
                    putExtra("pageFrom", "NewMainActivity")
                }
                // When there is no activity, the intent is still built but nothing is started.
                FloatingRecorder.activity?.startActivity(intent)
            }
            12 -> {
                val floatingView: View? = (FloatWindowManager.getInstance() as OverlayController).getView()
                val recordTimer: TextView? = floatingView?.findViewById(R.id.tv_record_time)
                if (recordTimer != null) {
                    // Splits milliseconds into hours, minutes and seconds; for example 3723000 ms
                    // shows as 01:02:03.
                    recordTimer.text = String.format("%02d:%02d:%02d",
                        AudioRecorder.durationMs / 1000 / 3600, (AudioRecorder.durationMs / 1000 % 3600) / 60, AudioRecorder.durationMs / 1000 % 60)
                }
                // Once the limit is reached the display is pinned to the maximum duration,
                // recording stops, and the file is uploaded.
                if (FloatingRecorder.elapsed >= FloatingRecorder.limit) {
                    if (recordTimer != null) {
                        recordTimer.text = String.format("%02d:%02d:%02d",
                            FloatingRecorder.maxDurationMs / 1000 / 3600, (FloatingRecorder.maxDurationMs / 1000 % 3600) / 60, FloatingRecorder.maxDurationMs / 1000 % 60)
                    }
                    AudioRecorder.stop()
                    val mPresenter = FloatingRecorder.presenter
                    // Without a presenter or file bean the upload is requested with id 0.
                    val id = mPresenter?.fileBean?.id ?: 0L
                    FileUploadTaskManager.upload(id)
                    // The timer is cancelled and cleared so this tick cannot fire again.
                    FloatingRecorder.timer?.cancel()
                    FloatingRecorder.timer = null
                }
            }
            13 -> {
                val k = VipManager.userInfoLiveData
                val vipHolder = VipDataStore.holder
                // A background VIP task starts, and the stored VIP info is posted immediately.
                TaskThread(VipTask(13), 0).start()
                VipManager.vipInfoLiveData.postValue(vipHolder.vipInfo as VipInfo)
                try {
                    // An empty cached string skips parsing; parse errors are logged and do not
                    // stop the observer registration below.
                    val json = com.blankj.utilcode.util.h.b("").a.getString("UserRecCloudInfo_Cache", "")!!
                    if (json.isNotEmpty()) {
                        VipManager.cachedUserInfo = VipManager.jsonParser.parse(UserRecCloudInfo::class.java, json) as UserRecCloudInfo
                        k.postValue(VipManager.cachedUserInfo)
                        // Points are permanent plus bonus, with bonus treated as 0 when missing;
                        // for example 100 and 20 give 120. Without a permanent value, points is
                        // null.
                        val points = VipManager.cachedUserInfo?.points?.permanent?.let { permanent ->
                            permanent + (VipManager.cachedUserInfo?.points?.bonus ?: 0L)
                        }
                        Log.d("VipManager", "Loaded cached UserRecCloudInfo: points=$points")
                    }
                } catch (e: Exception) {
                    Log.e("VipManager", "Failed to load cached UserRecCloudInfo", e)
                }
                k.observeForever(ObserverAdapter(29, VipCallbacks(3)))
            }
            14 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            15 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            16 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            17 -> {
                callback?.onProgress(progress)
            }
            18 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            19 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            20 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            21 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            22 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            23 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            else -> {
            }
        }
    }
}
