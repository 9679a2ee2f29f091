// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Parts of common.MultiCallback moved here verbatim: no file in the tree imports common.MultiCallback
// or builds it in package common (grep `MultiCallback(` for every shape: (Context, MeasurementAppContext),
// (ZoomImageView), (AppDatabase_Impl) and the 4-argument form with kinds 0-8, 10 and else). The tree
// builds only kind 9, from app.database.CallbackDispatcher2 kind 9 (equity of VideoTranslateActivity).
// Moved: the three secondary constructors, the upload ProgressHandler methods, the DialogChoiceCallback
// methods (AI-function confirm), animate/fling (zoom), reportTelemetry, the sInstance companion, and the
// onSuccess/onError branches of kinds 4, 5, 7, 8, 10 and else. Original supertypes:
//   ProgressHandler, ResultCallback, DialogChoiceCallback
// Imports of MultiCallback.kt at the move:
//   import app.listeners.ListenerAdapter
//   import aifun.AiFunAction
//   import aifun.AiFunFragment
//   import android.content.Context
//   import android.os.Handler
//   import android.os.SystemClock
//   import android.util.Log
//   import android.widget.OverScroller
//   import app.api.VideoApi
//   import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
//   import callback.ResultCallback
//   import com.pelnemex.common.logger.Logger
//   import com.pelnemex.common.oss.data.ResultData
//   import com.pelnemex.common.oss.upload.ProgressHandler
//   import com.blankj.utilcode.util.SPUtils
//   import com.github.panpf.zoomimage.ZoomImageView
//   import com.google.android.gms.common.internal.MethodInvocation
//   import com.google.android.gms.common.internal.TelemetryData
//   import com.melvovan.reccloud.R
//   import com.melvovan.reccloud.base.BaseFragmentDialog
//   import com.melvovan.reccloud.bean.AIFunName
//   import com.melvovan.reccloud.bean.FileBean
//   import com.melvovan.reccloud.databinding.ActivityAudioRecordNewBinding
//   import com.melvovan.reccloud.databinding.ActivityVideoTranslateBinding
//   import com.melvovan.reccloud.db.AppDatabase_Impl
//   import com.melvovan.reccloud.http.data.captions.SubtitleHistory
//   import com.melvovan.reccloud.http.data.recclouduser.Quota
//   import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
//   import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
//   import com.melvovan.reccloud.http.data.textspeech.ResponseSTDownUrl
//   import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
//   import com.melvovan.reccloud.http.data.videolist.ResponseVideoEdit
//   import com.melvovan.reccloud.http.data.quavenia.QuaveNiaGenerationInfoNew
//   import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
//   import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
//   import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
//   import convert.BoundsConversions
//   import app.upload.FileTaskUtils
//   import geometry.FloatBounds
//   import geometry.PackedOffset
//   import app.history.HistoryFragment
//   import app.history.SubtitleHistoryFragment
//   import intgeometry.PackedIntOffset
//   import kotlin.jvm.internal.Ref
//   import kotlin.math.roundToInt
//   import kotlinx.coroutines.CancellableContinuation
//   import kotlinx.coroutines.suspendCancellableCoroutine
//   import app.common.RecCloudUtils
//   import app.common.SettingManager
//   import app.common.VipManager
//   import app.dispatch3.MeasurementAppContext
//   import purchase.PurchaseDialogs
//   import quota.QuotaFields
//   import app.request.SpaceDownloadTask
//   import telemetry.TelemetryClient
//   import telemetrylistener.TelemetryFailureListener
//   import textvideo.MultiCallback as TextVideoMultiCallback
//   import app.util.ToastUtils
//   import app.util.UploadResult
//   import app.util.UploadResultParser
//   import app.quavenia.ui.VideoTranslateCallback
//   import zoomanim.AnimationCallback
//   import zoomanim.ContinuationCallback
//   import zoomanim.FlingAnimator
//   import zoomanim.FloatAnimator
//   import zoomdefaults.DefaultAnimSpec
//   import zoomengine.FlingPositionCallback
//   import zoomengine.ScaleUpdateCallback
//   import zoomframe.FlingFrameRunnable
//   import zoomspec.AnimSpec
//   import java.util.Arrays
//   import java.util.concurrent.atomic.AtomicLong
package common

// secondary constructors and members (class body):

    /**
     * The stored time starts at -1, which marks that no telemetry has been sent yet.
     */
    constructor(context: Context, appContext: MeasurementAppContext) : this(
        appContext,
        TelemetryClient(
            context,
            null,
            TelemetryClient.API,
            com.google.android.gms.common.internal.q_2("measurement:api"),
            com.google.android.gms.common.api.k.c
        ),
        3,
        AtomicLong(-1L)
    )

    constructor(view: ZoomImageView) : this(view, null, 1, null)

    /**
     * The constructor builds a DeleteOrUpdateAdapter(4) and discards it, then stores a
     * DeleteOrUpdateAdapter(5) in extra.
     */
    constructor(database: AppDatabase_Impl) : this(database, InsertAdapter(4), 0, null) {
        DeleteOrUpdateAdapter(4)
        extra = DeleteOrUpdateAdapter(5)
    }

    /**
     * Progress is scaled to a whole percentage clamped to 0..100. For example, current=250 and
     * total=1000 give 25, and current=1200 and total=1000 give 100. A total of zero or less
     * reports 0, which avoids dividing by zero.
     */
    override fun onProgress(id: Int, current: Long, total: Long) {
        val continuation: CancellableContinuation<*> = secondary as CancellableContinuation<*>
        // Once the continuation has completed or been cancelled, no further progress is forwarded.
        if (continuation.isActive) {
            val progress: Int
            if (total > 0L) {
                progress = (current * 100.0 / total).toInt().coerceIn(0, 100)
            } else {
                progress = 0
            }
            val onProgress = extra as (Int) -> Unit
            onProgress.invoke(progress)
            return
        }

        return
    }

    override fun onSuccess(id: Int, data: ResultData?) {
        Log.d("OssUploadUtil", "uploadLocalFileResult :$data")
        val result = UploadResultParser.parse(data)
        val continuation = secondary as CancellableContinuation<UploadResult>
        // An upload counts as empty only when the key, url and path are all blank; in that case
        // the caller gets a failure instead of a result it cannot use.
        if (result.key.isBlank() && result.url.isNullOrBlank() && result.path.isNullOrBlank()) {
            // Every resume is guarded by isActive, so a late callback after cancellation or an
            // earlier resume is ignored rather than resuming twice.
            if (continuation.isActive) {
                continuation.resumeWith(
                    Result.failure(
                        IllegalStateException("upload oss result empty")
                    )
                )
                return
            }

            return
        }

        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    override fun onFailure(id: Int, message: String?) {
        val builder = StringBuilder()
        builder.append("uploadLocalFileResult onFailure: ")
        builder.append(primary as String)
        builder.append(", ")
        builder.append(message)
        Logger.d("OssUploadUtil", builder.toString())
        val continuation = secondary as CancellableContinuation<UploadResult>
        if (continuation.isActive) {
            // A null message falls back to a fixed text, so the failure always carries a message.
            val error = IllegalStateException(message ?: "upload oss file false")
            continuation.resumeWith(Result.failure(error))
        }
    }

    override fun close() {
    }

    override fun onDismiss() {
    }

    override fun onConfirm(result: Any?) {
        SettingManager.refresh()
        val funType = extra as String
        val fragment = primary as AiFunFragment
        val funName = secondary as AIFunName
        val action = AiFunAction(fragment, funName, funType, 2)
        // Users who are not logged in are sent through login first, and the same action is passed
        // along to run afterwards. Logged-in users run the action straight away.
        if (!VipManager.isLoggedIn()) {
            VideoApi.runAfterLogin(TextVideoMultiCallback(8, action, fragment), fragment.activity)
            return
        }
        action.invoke()
    }

    suspend fun animate(spec: AnimSpec?, onUpdate: ScaleUpdateCallback): Unit =
        suspendCancellableCoroutine { continuation ->
            val defaults = spec as? DefaultAnimSpec ?: DefaultAnimSpec.DEFAULT
            val duration = defaults.durationMillis
            val onEnd = ContinuationCallback(continuation, 0)
            val view = primary as ZoomImageView
            val interpolator = defaults.interpolator
            val animator = FloatAnimator(view, 0.0f, 1.0f, duration, interpolator, onUpdate, onEnd)
            // The animator is kept in secondary so the running animation stays reachable from this
            // callback.
            secondary = animator
            // The start is guarded by isRunning so an animator that is already running is not
            // posted a second time.
            if (!animator.isRunning) {
                animator.isRunning = true
                val delay = 0L
                animator.startTime = System.currentTimeMillis() + delay
                view.postDelayed(animator.frameRunnable, delay)
            }
            // Cancelling the coroutine is routed to the animator through this callback, so a
            // cancelled scope stops the frames.
            continuation.invokeOnCancellation(AnimationCallback(animator, 0))
        }

    suspend fun fling(
        start: Long,
        bounds: FloatBounds?,
        velocity: Long,
        onPosition: FlingPositionCallback
    ): Unit = suspendCancellableCoroutine { continuation ->
        val startOffset = PackedIntOffset.pack(PackedOffset.x(start).roundToInt(), PackedOffset.y(start).roundToInt())
        val intBounds = if (bounds != null) BoundsConversions.round(bounds) else null
        val velocityOffset = PackedIntOffset.pack(PackedOffset.x(velocity).roundToInt(), PackedOffset.y(velocity).roundToInt())
        val positionCallback = AnimationCallback(onPosition, 2)
        val onEnd = ContinuationCallback(continuation, 1)
        val view = primary as ZoomImageView
        val animator = FlingAnimator(view, startOffset, intBounds, velocityOffset, positionCallback, onEnd)
        extra = animator
        if (!animator.isRunning) {
            animator.isRunning = true
            val scroller = animator.scroller as OverScroller
            // With no bounds, min and max are all 0 on both axes. The last two zeros mean no
            // overscroll.
            scroller.fling(
                (startOffset shr 32).toInt(),
                (startOffset and 0xffffffffL).toInt(),
                (velocityOffset shr 32).toInt(),
                (velocityOffset and 0xffffffffL).toInt(),
                intBounds?.left ?: 0,
                intBounds?.right ?: 0,
                intBounds?.top ?: 0,
                intBounds?.bottom ?: 0,
                0,
                0
            )
            // Frames are posted on the animation timeline so each fling step lines up with display
            // refreshes.
            view.postOnAnimation(animator.frameRunnable as FlingFrameRunnable)
        }
        continuation.invokeOnCancellation(AnimationCallback(animator, 1))
    }

    /**
     * Synchronized so that the read of the stored time and the decision to log happen as one step
     * when several threads report at once.
     */
    @Synchronized
    fun reportTelemetry(resultCode: Int, detailCode: Int, startTime: Long, endTime: Long) {
        val now = SystemClock.elapsedRealtime()
        // Throttled by the time stored in [extra]; -1 means nothing has been recorded yet.
        val lastRecorded = extra as AtomicLong
        // The first call always logs; after that a report is sent only when more than 1,800,000 ms
        // (30 minutes) of elapsed realtime have passed since the stored time.
        // SystemClock.elapsedRealtime keeps counting through deep sleep and ignores wall-clock
        // changes, so the throttle window cannot be skewed by the user changing the clock.
        if (lastRecorded.get() == -1L || now - lastRecorded.get() > 1800000L) {
            (secondary as TelemetryClient)
                .log(
                    TelemetryData(
                        0,
                        Arrays.asList(MethodInvocation(36301, resultCode, 0, startTime, endTime, null, null, 0, detailCode))
                    )
                )
                .addOnFailureListener(TelemetryFailureListener(this, now))
            return
        }
    }

// in onSuccess(t), `when (kind)`:
            4 -> {
                val scenes = t as ResponseVideoGenerationScenes
                val task = primary as SpaceDownloadTask
                // A successful response resets the retry count, so only consecutive errors count
                // toward the retry limit.
                task.retryCount = 0
                val pollRunnable = extra as Ref.ObjectRef<*>
                val handler = secondary as Handler
                // A negative state marks a failed backend task. Polling stops and the task is
                // reported with step -1003.
                if (scenes.state < 0) {
                    val runnable = pollRunnable.element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(runnable as Runnable)
                    val errorMessage = "\u89c6\u9891\u5408\u5e76\u540e\u7aef\u4efb\u52a1\u5931\u8d25\uff1a" + scenes
                    Logger.d(
                        "SpaceDownloadTask",
                        "\u89c6\u9891\u5408\u5e76\u540e\u7aef\u4efb\u52a1\u5931\u8d25\uff1a step:-1003 status: 0 code:0 msg:" + errorMessage
                    )
                    task.isFailed = true
                    task.listener?.onFailure(task.fileBean, -1003, 0, 0, errorMessage)
                } else {
                    val fileBean: FileBean = task.fileBean
                    // State 1 means the task has finished. Polling stops and the video download
                    // begins.
                    if (scenes.state == 1) {
                        val runnable = pollRunnable.element
                            ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                        handler.removeCallbacks(runnable as Runnable)
                        FileTaskUtils.downloadVideo(scenes.video_url, scenes.subject, task.downloadListener, fileBean.type == 0)
                    } else {
                        // Backend progress fills only the first half of the overall bar. For
                        // example, a backend value of 60 gives 30.
                        task.progress = (scenes.progress / 100.0f * 50).toInt()
                        task.listener?.onProgress(fileBean, task.progress)
                        val runnable = pollRunnable.element
                            ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                        // Any other state polls again after 2 seconds.
                        handler.postDelayed(runnable as Runnable, 2000L)
                    }
                }
            }
            5 -> {
                val response = t as ResponseSTDownUrl
                FileTaskUtils.downloadFile(primary as Context, response.url, secondary as String, false, extra as ListenerAdapter)
            }
            7 -> {
                t as ResponseVideoEdit
                val history = primary as SubtitleHistory
                history.title = secondary as String
                val fragment = extra as SubtitleHistoryFragment
                val adapter = fragment.adapter
                // If the history is no longer in the list, indexOf returns -1.
                adapter?.notifyItemChanged(fragment.historyList.indexOf(history))
            }
            8 -> {
                t as Quota
                (primary as Ref.BooleanRef).element = true
                if ((secondary as Ref.BooleanRef).element) {
                    HistoryFragment.onRequestsFinished(extra as HistoryFragment)
                }
            }
            10 -> {
                val info = t as UserRecCloudInfo
                val quota = RecCloudUtils.requireQuota(info, "t")
                // The action runs only when there is time left and the balance is not negative.
                // Otherwise a purchase dialog opens, with the insufficient flag set when the
                // balance is below zero.
                if (RecCloudUtils.remainingTime(info, QuotaFields.timeUsed(info)) > 0L &&
                    RecCloudUtils.remainingBalance(info, QuotaFields.balanceUsed(info)) >= 0L
                ) {
                    (primary as () -> Unit).invoke()
                } else {
                    val insufficient = RecCloudUtils.remainingBalance(info, QuotaFields.balanceUsed(info)) < 0L
                    val dialog: BaseFragmentDialog<*> =
                        PurchaseDialogs.create(quota, "Function", "SpeechToText", secondary as String, 32, insufficient)
                    val supportFragmentManager = (extra as SpeechTextHistoryListActivity).supportFragmentManager
                    dialog.show(supportFragmentManager, "aiFun")
                }
            }
            else -> {
                t as Boolean
                val activity = primary as AudioRecordResultActivity
                ToastUtils.show(activity, activity.getString(R.string.respuest_file_tips_common_yes), false)
                val detail = secondary as SpeechTextInfoDetailed
                val title = extra as String
                detail.title = title
                (activity.binding as ActivityAudioRecordNewBinding).vToolbar.tvTitle.text = title
            }
        }

// in onError(status, code, message), `when (kind)`:
            4 -> {
                val task = primary as SpaceDownloadTask
                // Consecutive errors are counted. The sixth one stops polling and fails the task
                // with step -1013; up to then, each error schedules another poll 2 seconds later.
                val retries = ++task.retryCount
                val pollRunnable = extra as Ref.ObjectRef<*>
                val handler = secondary as Handler
                if (retries > 5) {
                    task.retryCount = 0
                    val runnable = pollRunnable.element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(runnable as Runnable)
                    val errorMessage = "\u5b57\u5e55\u5408\u5e76\u591a\u6b21\u67e5\u8be2\u5931\u8d25\uff1a" + message
                    Logger.d(
                        "SpaceDownloadTask",
                        "\u5b57\u5e55\u5408\u5e76\u591a\u6b21\u67e5\u8be2\u5931\u8d25\uff1a step:-1013 status:" +
                            status + " code:" + code + " msg:" + errorMessage
                    )
                    task.isFailed = true
                    task.isRunning = false
                    task.listener?.onFailure(task.fileBean, -1013, status, code, errorMessage)
                } else {
                    val runnable = pollRunnable.element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.postDelayed(runnable as Runnable, 2000L)
                }
            }
            5 -> {
                (extra as ListenerAdapter).onError(message)
            }
            7 -> {
                ToastUtils.showErrorCode((extra as SubtitleHistoryFragment).requireActivity(), status, null)
            }
            8 -> {
                (primary as Ref.BooleanRef).element = true
                if ((secondary as Ref.BooleanRef).element) {
                    HistoryFragment.onRequestsFinished(extra as HistoryFragment)
                }
            }
            10 -> {
                (primary as () -> Unit).invoke()
            }
            else -> {
                ToastUtils.showErrorCode(primary as AudioRecordResultActivity, status, code)
            }
        }

// class body:
    companion object {
        @JvmField
        var sInstance: MultiCallback? = null
    }
