// Branches 12, 22, 23, 25 and 26 of app.dispatch4.DispatchRunnable.run(), moved here verbatim: they
// are library internals that R8 merged into the app dispatcher - the datatransport
// JobInfoSchedulerService job end (12), the Firebase components lazy / optional provider hand-off
// (22, 23) and the Firebase executors' thread-factory and scheduled-future tasks (25, 26). No file
// of the app creates DispatchRunnable with these types, and the members they use are library
// internals, so this file stays out of the build.
package app.dispatch4

import android.app.Activity
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaCodec
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.media3.common.VideoSize
import androidx.recyclerview.widget.RecyclerView
import app.ui.BoxType
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.dratalor.accountui.ui.activity.AccountCaptchaActivity
import com.dratalor.accountui.ui.widget.CaptchaWebView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.customview.StrokeTextViewOut
import com.melvovan.reccloud.databinding.ActivityTextLongVideoDetailBinding
import com.melvovan.reccloud.databinding.ActivityTextLongVideoScenesBinding
import com.melvovan.reccloud.databinding.ActivityVideoSubtitleRemoveBinding
import com.melvovan.reccloud.databinding.FragmentHistoryBinding
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.textvideo.ResponseFontUrl
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplatePreviewActivity
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import com.melvovan.reccloud.ui.page.mine.CommunicationActivity
import app.common.SettingManager
import app.textspeech.SingleTextSpeechFragment
import app.textspeech.MultiTextSpeechFragment
import app.textspeech.SetTextRunnable
import app.textspeech.UpdateTextRunnable
import app.textvideo.TextVideoCreateFragment
import app.textvideo.TextVideoFragment
import app.textvideo.FutureHolder
import app.textvideo.ui.TextLongVideoWaitingDialog
import app.history.SubtitleHistoryFragment
import app.history.HistoryFragment2
import app.api.TaskListener
import api.http.ApiException
import app.util.ToastUtils
import app.download2.AppConfig2
import app.events.StringBuilderUtils
import app.registry.YoutubeSummaryViewModel
import app.registry.UploadStatusRegistry
import app.captcha.CaptchaResult
import app.callback.StringUtils2
import app.callback4.ClientHolder
import app.textvideo.CallbackDispatcher
import app.dialog2.DialogFactory
import screenrecord.ScreenRecorder
import account.MultiCallback
import app.crashlytics.ThreadConfig
import app.crashlytics.ResultFuture
import app.tools.TextSpeechTools
import app.image.ImageHolder
import app.image.ImageTarget
import app.providers.LazyProvider
import app.providers.PendingQueue
import app.deferred.ProviderValue
import app.deferred.ProviderCallback
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.concurrent.Callable
import org.mozilla.universalchardet.UniversalDetector

// 根据 type 执行对应的任务，target 和 argument 为该任务所需的对象

            12 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            /**
             * Kind 22 stores the value as the provider once and hands it to the callback waiting
             * for it.
             */
            22 -> {
                val lazyProvider = target as LazyProvider<Any?>
                val value = argument as ProviderValue<Any?>
                // A second provide() throws; the check sits outside the lock, so it is not atomic
                // with the assignment below.
                if (lazyProvider.provider != LazyProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The callback is taken and cleared under the lock together with setting the
                // provider, so only one caller receives it; it is then invoked outside the lock.
                val callback: ProviderCallback? = synchronized(lazyProvider) {
                    val callback1 = lazyProvider.callback
                    lazyProvider.callback = null
                    lazyProvider.provider = value
                    return@synchronized callback1
                }
                // The callback must be non-null; if none was registered, `!!` throws
                // NullPointerException after the provider has already been stored.
                callback!!.onProvided(value)
            }
            /**
             * Kind 23 queues the provider or resolves it, depending on whether values exists yet.
             */
            23 -> {
                val pendingQueue = target as PendingQueue<Any?>
                val provider = argument as ProviderValue<Any?>

                synchronized(pendingQueue) {
                    // While values is null, providers are held as pending; once values exists,
                    // each provider is resolved straight into it.
                    if (pendingQueue.values == null) {
                        pendingQueue.pending.add(provider)
                    } else {
                        // provider.get() runs while the queue's monitor is held, so nothing else
                        // can touch pending or values until it returns.
                        pendingQueue.values!!.add(provider.get())
                    }
                }
            }
            /**
             * Kind 25 prepares the current thread and then runs the wrapped runnable on it.
             */
            25 -> {
                val threadConfig = target as ThreadConfig
                // Priority and strict-mode policy are applied to the current thread before the
                // wrapped runnable runs on it.
                android.os.Process.setThreadPriority(threadConfig.priority)
                // A null policy leaves the thread's current StrictMode policy unchanged. Neither
                // the priority nor the policy is restored after the runnable returns, so both stay
                // on the thread for later work.
                val threadPolicy = threadConfig.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (argument as Runnable).run()
            }
            /**
             * Kind 26 completes the future with either the callable's result or its exception.
             */
            26 -> {
                val callable = target as Callable<*>
                // The argument must be a FutureHolder whose future is a ResultFuture. Otherwise a
                // ClassCastException is thrown before the callable runs.
                val resultFuture = (argument as FutureHolder).future as ResultFuture<Any?>
                try {
                    resultFuture.set(callable.call())
                } catch (throwable: Exception) {
                    // Only Exception is caught. An Error thrown by the callable propagates and
                    // leaves the future uncompleted.
                    resultFuture.setException(throwable)
                }
            }
