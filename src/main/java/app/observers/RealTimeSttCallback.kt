/*
 * Dispatches one incoming value to one of six handlers on RealTimeSTTActivity, chosen by the type
 * number fixed at construction. Type 0 takes the session token: it stores the task id, starts the
 * timer, registers the view-model callback with RealTimeSttManager and starts recording, then
 * builds the local file record and its upload task. If the recording service is still running,
 * that start is posted 200 ms later instead. Type 1 shows either the free allowance or the
 * per-minute cost. Types 2 and 3 react to error states, and types 4 and 5 close the saving dialog
 * and, when saving, leave the screen.
 */
package app.observers

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.speechtext.RealtimeEquityResponse
import com.melvovan.reccloud.http.data.speechtext.RealtimeKeyPointsResult
import com.melvovan.reccloud.http.data.speechtext.RealtimeSTTToken
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.recorder.service.RealTimeAudioRecordService
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import com.zhy.http.okhttp.model.State
import app.common.RealTimeSttManager
import app.common.FileUploadTaskManager
import app.common.RecordTickTask
import logging.CallbackDispatcher
import app.upload.FileTaskUtils.requestWithActivity
import ui.main.UiTaskRunnable
import java.util.Timer

/**
 * type fixes both the handler that invoke runs and the cast applied to its argument, so each
 * instance must only receive values of the matching class or invoke throws ClassCastException.
 */
class RealTimeSttCallback(
    val activity: RealTimeSTTActivity,
    val type: Int
) : (Any?) -> Unit {
    fun onRealTimeSttCallback0(token: RealtimeSTTToken?) {
        val viewModel = activity.viewModel
        // A null token throws here, before any state changes; the task id stored here is what
        // cleanupRealTimeStt later uses to delete segments and the cloud record.
        viewModel.taskId = token!!.task_id
        viewModel.submitFiles(emptyList())
        viewModel.startTimer()
        // The membership check keeps the same callback from being registered twice when a token
        // arrives more than once.
        if (viewModel.callback !in RealTimeSttManager.listeners) RealTimeSttManager.listeners.add(viewModel.callback)
        // A running service is stopped first, and the start is posted 200 ms later as
        // UiTaskRunnable(token, 19) instead of running inline.
        val restartDeferred = RealTimeAudioRecordService.isRunning
        if (restartDeferred) {
            val context = GlobalApplication.appContext!!
            val intent = Intent(context, RealTimeAudioRecordService::class.java)
            context.stopService(intent)
            Handler(Looper.getMainLooper()).postDelayed(UiTaskRunnable(token, 19), 200L)
        } else {
            // Name, then file, then recording: createLocalFile below reads
            // RealTimeSttManager.audioFile, so the file must exist before it runs.
            RealTimeSttManager.generateFileName()
            RealTimeSttManager.createAudioFile()
            RealTimeSttManager.startRealtimeRecording(token)
            // RecordTickTask(2) runs at once and then every 500 ms; the timer is kept on the
            // manager, not here.
            RealTimeSttManager.recordTimer = Timer().apply {
                schedule(RecordTickTask(2), 0, 500)
            }
        }
        // The local file record and its upload task are created only once per view model, so a
        // repeated token callback does not start a second upload.
        // When the restart is deferred, the record is built after the deferred file creation.
        val createLocalFile = Runnable { if (viewModel.localFile == null) {
            val file = RealTimeSttManager.audioFile
            // With a null audioFile, filePath becomes the text "null" through toString and the
            // title becomes empty.
            val filePath = file?.absolutePath
            val localFile = LocalFileBean()
            localFile.filePath = filePath.toString()
            viewModel.localFile = localFile
            localFile.fileType = 1
            localFile.title = (file?.name ?: "").trim()
            localFile.fileSize = 0L
            localFile.duration = 0L
            localFile.uploadType = 1
            localFile.isSource = 2
            localFile.fileTaskType = 3
            // The uploader is kept on the view model; cleanupRealTimeStt later removes this upload
            // task by localFile.id.
            viewModel.uploader = FileUploadTaskManager.runFileUploadTask(localFile)
        } }
        if (restartDeferred) {
            // Posted after the deferred restart with the same 200 ms delay on the main looper, so
            // it runs after that restart.
            Handler(Looper.getMainLooper()).postDelayed(createLocalFile, 200L)
        } else {
            createLocalFile.run()
        }
    }

    fun onRealTimeSttCallback1(equityResponse: RealtimeEquityResponse) {
        val viewModel = activity.viewModel
        viewModel.price = equityResponse.equity.price
        // remaining is the unused allowance: limit 60 and used 45 give 15, which shows the free
        // tips and hides the cost views; 0 or less shows the cost views.
        viewModel.remaining = equityResponse.equity.limit - equityResponse.equity.used
        val binding = activity.binding
        binding.tvCost.text = viewModel.price.toString()
        if (viewModel.remaining > 0) {
            binding.tvTips.text = activity.getString(R.string.key_realtime_free_tips, viewModel.remaining)
            binding.ivVipPoint.visibility = View.GONE
            binding.tvCost.visibility = View.GONE
            binding.ivCostTips.visibility = View.GONE
            binding.tvPerMin.visibility = View.GONE
        } else {
            binding.tvTips.text = activity.getString(R.string.key_realtime_cost_tips)
            binding.ivVipPoint.visibility = View.VISIBLE
            binding.tvCost.visibility = View.VISIBLE
            binding.ivCostTips.visibility = View.VISIBLE
            binding.tvPerMin.visibility = View.VISIBLE
        }
    }

    fun onRealTimeSttCallback2(t: State) {
        // 获取实时转录用时权益失败
        if (t is State.Error) {
            Logger.e(activity.TAG, "获取实时转录权益失败: ${t.errorMessage}")
            val equityResponse = activity.viewModel.equityResponse
            // On failure the cost falls back to the price in the equityResponse already held by
            // the view model.
            activity.binding.tvCost.text = equityResponse.equity.price.toString()
        }
    }

    fun onRealTimeSttCallback3(t: State) {
        if (t is State.Error) {
            // Only status 19105 is acted on; every other error state is ignored.
            if (t.status != 19105) {
                return
            }
            // The same pair of calls is made by RealtimeObserver type 2 when points fall below the
            // price.
            requestWithActivity(CallbackDispatcher(activity, 6), activity, activity)
            activity.stopRecordingAndReset()
        }
    }

    fun onRealTimeSttCallback4(result: RealtimeKeyPointsResult) {
        // Only task_status 1 closes the dialog; any other status leaves it open.
        if (result.task_status != 1) return

        activity.savingDialog?.dismiss()
        // Cleared so that a later result finds no dialog to dismiss.
        activity.savingDialog = null

        // Navigation and finish happen only when finishOnExit is set; otherwise only the dialog is
        // closed.
        // Set by saveResult (the user chose to save and leave).
        if (activity.isSaving) {
            val intent = Intent(activity, RealTimeSTTDetailActivity::class.java)
            intent.putExtra("filePath", activity.viewModel.language)
            intent.putExtra("taskId", activity.viewModel.taskId)  // 传递 taskId
            activity.startActivity(intent)
            activity.finish()
        }
    }

    fun onRealTimeSttCallback5(code: Int) {
        // Codes 0 and above are ignored; a negative code closes the dialog and, when saving, opens
        // the main screen with tabType and historyTabType set to 1.
        if (code >= 0) return


        activity.savingDialog?.dismiss()
        activity.savingDialog = null

        // Set by saveResult (the user chose to save and leave).
        if (activity.isSaving) {
            val intent = Intent(activity, NewMainActivity::class.java)
            intent.putExtra("tabType", 1)
            intent.putExtra("historyTabType", 1)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    override fun invoke(p1: Any?) {
        // Every type above 4, and any negative type, falls through to handler 5, which expects an
        // Int.
        when (type) {
            0 -> onRealTimeSttCallback0(p1 as RealtimeSTTToken?)
            1 -> onRealTimeSttCallback1(p1 as RealtimeEquityResponse)
            2 -> onRealTimeSttCallback2(p1 as State)
            3 -> onRealTimeSttCallback3(p1 as State)
            4 -> onRealTimeSttCallback4(p1 as RealtimeKeyPointsResult)
            else -> onRealTimeSttCallback5(p1 as Int)
        }
    }
}
