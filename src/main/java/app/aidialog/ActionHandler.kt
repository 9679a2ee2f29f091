package app.aidialog

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ActivityWebviewCardBinding
import com.melvovan.reccloud.databinding.HomeAudioRecSummaryBinding
import com.melvovan.reccloud.databinding.HomeFragmentSingleTextSpeechBinding
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.card.STTAlmeVoActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar
import com.zhy.http.okhttp.model.State
import app.util.ToastUtils
import f5.SettingsProvider
import app.common.PermissionRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mine.TaskContinuation
import app.speechtext.SharedViewModel
import app.speechtext.SummaryFragment
import app.callbacks2.AiFeatureAction
import app.callbacks2.MultiCallback
import app.callbacks2.PlayerPage
import auth.CrashHandlingCallable
import auth.CrashlyticsController
import auth.TaskAwaiter
import tts.TtsAudioSettingDialog
import app.almevo.BaseAlmeVoFragment
import app.speechtext2.SpeechTextFragment
import xi.Component
import app.quaverio.ActionTask
import app.quaverio.Character
import app.quaverio.IndexedImageRequest
import activityresult.AppContextProvider
import java.lang.reflect.Field
import java.util.concurrent.TimeoutException

/**
 * One dispatcher implementing many callback interfaces; kind selects which cast of target each
 * callback expects, so a method called with a target of the wrong type throws ClassCastException.
 */
class ActionHandler(val target: Any, val kind: Int) :
    jf.DialogCallback,
    callback.ResultCallback,
    app.dialog.DialogCallback,
    jf.DialogChoiceCallback,
    ci.ProgressCallback,
    jf.ClickCallback,
    jf.DialogCallback2,
    Character {

    /**
     * Kind 0 targets BatchDeleteResult; every other kind is treated as AiWritingDialog.
     */
    override fun runAction() {
        when (kind) {
            0 -> (target as BatchDeleteResult).performAction()
            else -> (target as AiWritingDialog).performAction()
        }
    }

    override fun showSaveErrorToast() {
        val ctx = (target as STTAlmeVoActivity).applicationContext
        ToastUtils.showStringResource(ctx, com.melvovan.reccloud.R.string.mine_weixin_save_no, false)
    }

    override fun onVolumeChanged(seekBar: TickSeekBar) {
        Log.d("TTSAudioSettingDialog", "volumeSeekBar progress: ${seekBar.getProgress()}")
        val listener = (target as TtsAudioSettingDialog).listener
        if (listener != null) {
            val progress = seekBar.getProgress()
            val fragment = listener.fragment
            fragment.eventSource = ""
            fragment.reportEvent("SetVolume")
            fragment.volume = progress
            (fragment.binding as HomeFragmentSingleTextSpeechBinding).tvVolume.text = progress.toString()
        }
    }

    override fun requestRecordPermission() {
        val fragment = target as SpeechTextFragment
        PermissionRequester.requestMediaPermission(
            fragment.requireActivity(),
            6,
            MultiCallback(fragment, 4),
        )
    }

    override fun showSaveFailedToast() {
        val ctx = target as STTAlmeVoActivity
        ToastUtils.show(ctx, ctx.getString(com.melvovan.reccloud.R.string.permiss_confuse_again_save), false)
    }

    override fun onNegative() {
        val activity = target as FilePlayerActivity
        FilePlayerActivity.launchFeature(
            activity,
            AiFeatureAction(activity, 3),
            "VideoTrans",
            "generate",
        )
    }

    override fun close() {
    }

    override fun onPositive() {
        val activity = target as FilePlayerActivity
        FilePlayerActivity.launchFeature(
            activity,
            AiFeatureAction(activity, 4),
            "AiSubtitle",
            "generate",
        )
    }

    override fun onNeutral() {
        val activity = target as FilePlayerActivity
        FilePlayerActivity.launchFeature(
            activity,
            AiFeatureAction(activity, 2),
            "SpeechToText",
            "extract",
        )
    }

    override fun onClose() {
    }

    override fun onReset() {
    }

    override fun saveCardImage() {
        val activity = target as STTAlmeVoActivity
        val adapter = activity.adapter
        // The index is read twice from the pager; both reads give the same page unless the user
        // swipes in between.
        val currentItem = (activity.binding as ActivityWebviewCardBinding).vpContent.currentItem
        val cardFragment = adapter.fragments[currentItem] as BaseAlmeVoFragment<*>
        val cardIndex = (activity.binding as ActivityWebviewCardBinding).vpContent.currentItem
        // The saved index lets the same card be preselected later; it is stored before capture so
        // it persists even if saving fails.
        SPUtils.getInstance("").put("likeCardIndex", cardIndex)
        // The bitmap is captured on the calling thread because view drawing must happen there;
        // only the file write moves to IO.
        val bitmap = cardFragment.captureBitmap()
        val processDialog = activity.processDialog
        // Guards against showing the same DialogFragment twice, which would throw when it is
        // already added.
        if (!processDialog.isAdded) {
            processDialog.show(activity.supportFragmentManager, "process")
        }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.saveBitmap(bitmap)
        }
    }

    override fun onError(errorKey: Int, categoryId: Int, message: String) {
        // Kinds 3 and 4 ignore errors; other kinds report them to the shared view model via
        // postValue so any thread may call this.
        when (kind) {
            3, 4 -> {}
            else -> (target as SharedViewModel).errorState.postValue(
                com.zhy.http.okhttp.model.State.error(categoryId, errorKey, message),
            )
        }
    }

    override fun onDismiss() {
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Rebuilds the template list and labels the one matching the record's summaryType; if
            // several match, the last one wins.
            3 -> {
                val summary = target as SummaryFragment
                summary.templates.clear()
                val templates = summary.templates
                templates.addAll(result as List<TemplateItem>)
                val size = templates.size
                for (i in 0 until size) {
                    val item = templates[i]
                    if (item.id == summary.speechTextInfo.summaryType) {
                        (summary.binding as HomeAudioRecSummaryBinding).tvTemplate.text = item.title
                        summary.selectedTemplate = item
                    }
                }
                val text = (summary.binding as HomeAudioRecSummaryBinding).tvTemplate.text
                // With no match, falls back to the first template, or the default summary label
                // when the list is empty.
                if (text.length == 0) {
                    if (templates.size > 0) {
                        (summary.binding as HomeAudioRecSummaryBinding).tvTemplate.text = templates[0].title
                    } else {
                        (summary.binding as HomeAudioRecSummaryBinding).tvTemplate.text =
                            summary.getString(R.string.rec_summary)
                    }
                }
            }
            4 -> {
                val detailed = result as SpeechTextInfoDetailed
                // The duration arrives in seconds and is stored in milliseconds, e.g. 12 becomes
                // 12000.
                val duration = detailed.duration * 1000
                val activity = target as AudioRecordResultActivity
                activity.durationMs = duration
                val url = detailed.url
                activity.audioUrl = url
                // A null url becomes an empty data source rather than skipping player setup.
                activity.mExoPlayer.setDataSource(url ?: "")
                activity.mExoPlayer.prepare()
                // Prepared but paused so playback waits for the user.
                activity.mExoPlayer.setPlayWhenReady(false)
                // Launch type 1 skips the content refresh.
                if (activity.launchType != 1) {
                    activity.refreshContent()
                }
            }
            else -> {
                // Any other kind expects a Boolean result and throws if result is anything else.
                val success = result as Boolean
                (target as SharedViewModel).resultLiveData.postValue(success)
            }
        }
    }

    override fun onFinish() {
    }

    override fun onDone() {
    }

    override fun findMatches(request: IndexedImageRequest, renderedText: CharSequence?) =
        ActionTask(this, request, renderedText, 1)

    override fun onNotified(value: Any?) {
        // Only verifies the target type.
        target as PlayerPage
    }

    override fun onNegativeDone() {
    }

    override fun onEvent(event: ci.Event) {
    }

    fun getComponent(key: Class<*>) = (target as Map<*, *>)[key] as Component?

    fun handleUncaughtException(settings: SettingsProvider, thread: Thread, throwable: Throwable) {
        val controller = target as CrashlyticsController
        // Holding the controller lock serialises concurrent uncaught exceptions so their reports
        // don't interleave.
        synchronized(controller) {
            val message = "Handling uncaught exception \"$throwable\" from thread ${thread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.workers.common
            val callable = CrashHandlingCallable(controller, currentTimeMillis, throwable, thread, settings)
            // The crash handling is chained after the worker's pending tasks.
            val task = synchronized(worker.tailLock) {
                val next = worker.tail.continueWithTask(worker.executor, TaskContinuation(callable, 18))
                worker.tail = next
                next
            }
            try {
                // Blocks the crashing thread until the report task finishes or times out, so the
                // process isn't torn down mid-write.
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Kind 15 wraps the token manager preferences as target.
     */
    constructor() : this(
        AppContextProvider.getApplicationContext()
            .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE),
        15,
    )

    /**
     * Kind 16 wraps a reflected field, made accessible up front so later reads skip access checks.
     */
    constructor(field: Field) : this(field, 16) {
        field.setAccessible(true)
    }
}
