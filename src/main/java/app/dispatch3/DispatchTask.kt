/*
 * Runs one remote task query each time it is executed, and mType chooses which query. The fields
 * are untyped slots whose meaning depends on the type. For types 3 to 6, the second constructor
 * puts the task id in extra, the owner in first and the holder ref in fourth. Type 7 is built with
 * the first constructor and uses its own layout. Each branch casts its slots, wraps the callback,
 * handler and ref in a dispatcher object, and passes that to an API query. If the try block
 * throws, the branch reports the failure where it can, logs it, and removes this runnable from the
 * handler it was given.
 */
package app.dispatch3

import android.os.Handler
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.api.SubtitlesApi
import app.api.TextSpeechApi
import app.api.VideoApi
import callbacks.ActionDispatcher
import app.callback4.CallbackDispatcher
import app.callback4.CarrierLogin
import app.upload.ARCreateTaskCallback
import app.upload.ARTranCallback
import app.upload.TSMultipleCallback
import app.velvorio.callback.VideoDownloadCallback
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.http.data.videolist.VideoExamineInfoRequest
import java.io.Serializable
import kotlin.jvm.internal.Ref

class DispatchTask : Runnable {
    // mType 决定 run() 执行哪个任务,其余字段按任务类型存放不同的参数
    @JvmField
    val mType: Int

    /**
     * For types 3 to 6 this holds the task id as a String, and for type 7 it holds the
     * Ref.ObjectRef that is handed to the dispatcher.
     */
    @JvmField
    val extra: Serializable?

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    // 替代构造方法
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        extra: Serializable?,
        type: Int,
    ) {
        mType = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.extra = extra
    }

    // 替代构造方法
    constructor(
        taskId: String?,
        owner: LifecycleOwner?,
        second: Any?,
        third: Any?,
        ref: Ref.ObjectRef<*>?,
        type: Int,
    ) {
        // Maps the named arguments onto the generic slots, so run() reads the task id from extra
        // and the owner from first. Callers must still put the handler and callback in the slots
        // their branch reads; for example, type 4 expects the Handler in second and the
        // ARTranCallback in third.
        mType = type
        this.extra = taskId
        this.first = owner
        this.second = second
        this.third = third
        this.fourth = ref
    }


    override fun run() {
        // Types 0, 1, 2 and any value outside 3 to 7 do nothing when run.
        when (mType) {
            0 -> {} // constructed by no file; the original branch is in DispatchTaskUnusedKinds.kt

            1 -> {} // constructed by no file; the original branch is in DispatchTaskUnusedKinds.kt

            2 -> {} // constructed by no file; the original branch is in DispatchTaskUnusedKinds.kt

            3 -> {
                // These two casts run before the try, so a wrong slot type throws out of run()
                // instead of reaching onTaskFailed.
                val callback = second as VideoDownloadCallback
                val handler = third as Handler
                try {
                    val taskId = extra as String?
                    val dispatcher = ActionDispatcher(
                        callback,
                        taskId,
                        handler,
                        fourth as Ref.ObjectRef<*>?,
                        5,
                    )
                    // If the task id is null, taskId!! throws inside the try, so no query is sent
                    // and the callback gets onTaskFailed(-1001, null).
                    SubtitlesApi.queryRecognitionTask(
                        taskId!!,
                        dispatcher,
                        first as LifecycleOwner,
                    )
                } catch (e: Exception) {
                    // 异常处理
                    callback.onTaskFailed(-1001, extra as String?)
                    var exception = "异常了$e"
                    Logger.d("getVoiceJobResult", exception)
                    // Removes any posts of this same runnable still queued on the handler, so the
                    // task does not run again after a failure.
                    handler.removeCallbacks(this)
                }
            }

            4 -> {
                // Type 4 reads the Handler from second and the callback from third. Its failure
                // path notifies no callback and only logs and unqueues the task.
                val handler2 = second as Handler
                try {
                    val taskId = extra as String?
                    val dispatcher = CallbackDispatcher(
                        third as ARTranCallback,
                        taskId,
                        handler2,
                        fourth as Ref.ObjectRef<Runnable>,
                    )
                    TextSpeechApi
                        .queryTranslationTask(
                            taskId!!,
                            dispatcher,
                            first as BaseFragment<*>,
                        )
                } catch (e: Exception) {
                    // 异常处理
                    val exception = "异常了$e"
                    Logger.d("getVoiceJobResult", exception)
                    handler2.removeCallbacks(this)
                }
            }

            5 -> {
                val handler3 = third as Handler
                val callback = second as TSMultipleCallback
                // The task id is read before the try so the catch block can pass it to the error
                // callback, even when it is null.
                val taskId = extra as String?
                try {
                    val dispatcher = CarrierLogin(
                        callback,
                        taskId,
                        handler3,
                        fourth as Ref.ObjectRef<*>?,
                        8,
                    )
                    TextSpeechApi
                        .queryMultipleTask(
                            taskId!!,
                            dispatcher,
                            first as LifecycleOwner,
                        )
                } catch (e: Exception) {
                    // 异常处理
                    val rMsgFinal = "代码异常$e"
                    // Reports error code -1001 with 0 and a message built from the exception,
                    // keyed by the task id.
                    callback.onMultipleTaskError(
                        -1001,
                        0,
                        rMsgFinal,
                        taskId,
                    )
                    val exception = "异常了$e"
                    Logger.d("getVoiceJobResult", exception)
                    handler3.removeCallbacks(this)
                }
            }

            6 -> {
                val callback = second as ARCreateTaskCallback
                val handler = third as Handler
                try {
                    val taskId = extra as String?
                    val taskListener = fourth as Ref.ObjectRef<*>?
                    val dispatcher = ActionDispatcher(
                        callback,
                        taskId,
                        handler,
                        taskListener,
                        7,
                    )
                    // The task id and owner are passed without a null check, so a null id reaches
                    // the query instead of failing here.
                    TextSpeechApi.queryCreateTaskResult(
                        taskId,
                        dispatcher,
                        first as LifecycleOwner?,
                    )
                } catch (e: Exception) {
                    // 异常处理
                    val exception = "异常了$e"
                    Logger.d("getVoiceJobResult", exception)
                    callback.onError(
                        -1001,
                        0,
                        ("代码异常$e"),
                        extra as String?,
                    )
                    handler.removeCallbacks(this)
                }
            }

            // Type 7 expects the request in first, the owner in second, the CarrierLogin callback
            // in third, the Handler in fourth and the Ref.ObjectRef in extra.
            7 -> {
                val loginCallback = third as CarrierLogin
                val mainHandler = fourth as Handler
                try {
                    // A new IntRef is created on every run, so whatever the dispatcher stores in
                    // it starts from 0 each time.
                    val taskListener = Ref.IntRef()
                    val requestData = first as VideoExamineInfoRequest?
                    val dispatcher =
                        CarrierLogin(taskListener, loginCallback, mainHandler, extra as Ref.ObjectRef<*>?, 9)
                    val lifecycleScope = second as LifecycleOwner?
                    VideoApi.getExamineInfo(
                        requestData,
                        dispatcher,
                        lifecycleScope,
                    )
                } catch (e: Exception) {
                    // 异常处理
                    Log.e("fileExamineInfo", e.toString())
                    // Reports the failure through CarrierLogin's static helper with -24 for both
                    // codes and the fixed message check_erro, after logging with Log.e rather than
                    // Logger.
                    CarrierLogin.handleShareResult(
                        loginCallback,
                        -24,
                        -24,
                        "check_erro",
                    )
                    mainHandler.removeCallbacks(this)
                }
            }

            else -> {} // constructed by no file; the original branch is in DispatchTaskUnusedKinds.kt
        }
    }
}
