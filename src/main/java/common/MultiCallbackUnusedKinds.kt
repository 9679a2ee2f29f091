// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Parts of common.MultiCallback moved here verbatim that no file builds (grep `MultiCallback(` for
// every shape: (Context, MeasurementAppContext), (ZoomImageView) and the 4-argument form with kinds
// 1, 3, 5, 7 and else). Kinds 0 (AppDatabase_Impl's DAO constructor), 2 (upload progress), 4
// (scene polling), 6 (AI tips confirm), 8 (local side of the translation history's batch delete),
// 9 and 10 are built and are back in MultiCallback.kt.
// Moved: the ZoomImageView and MeasurementAppContext constructors, animate/fling (zoom),
// reportTelemetry, the sInstance companion, and the onSuccess/onError branches of kinds 5, 7 and
// else.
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
            5 -> {
                (extra as ListenerAdapter).onError(message)
            }
            7 -> {
                ToastUtils.showErrorCode((extra as SubtitleHistoryFragment).requireActivity(), status, null)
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
