/*
 * Routes many unrelated callbacks through one class whose integer kind decides what the four
 * untyped slots source, helper, extra and owner hold and which branch of each callback runs. The
 * paths are Markdown parse and render around a plugin list, periodic status polling for caption
 * and AI tasks that reposts a shared poll runnable on a Handler, OSS upload progress and result
 * handling per file index, and carrier one-tap phone-number verification. Carrier verification
 * picks a channel, calls the carrier SDK and reports the outcome through reportSuccess or
 * reportFailure. Each kind expects particular objects in the slots, and a mismatch surfaces as a
 * ClassCastException at the first cast.
 */
package callbacks

import actions.Action
import app.upload.ARCreateTaskCallback as AiTaskCallback
import app.upload.DispatchCallback as MultiTaskCallback
import aitasks.RetryCounter
import app.upload.UploadListener
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.api.VideoApi as UploadApi
import app.api.VideoApi
import app.velvorio.callback.VelvoRioEditCallback
import app.handler.CaptionsDispatcher
import app.api.SubtitlesApi
import cn.com.chinatelecom.account.api.CtAuth
import cn.com.chinatelecom.account.api.CtSetting
import com.pelnemex.common.oss.data.ResultData
import com.pelnemex.common.oss.upload.OssUploader
import com.pelnemex.common.oss.upload.ProgressHandler
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.sdk.base.module.manager.SDKManager
import com.sdk.mobile.manager.oauth.cucc.OauthManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.http.data.captions.ResponseCreateTaskJob
import com.melvovan.reccloud.http.data.captions.ResponseCreateTranTaskJob
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTaskJob
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import app.dialog2.CommunalDialog2
import app.dialog2.DelAiDialog
import purchase.BuyDialogFactory as SharedHelper
import app.callback4.CarrierLogin as SharedCallback
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.internal.Ref
import app.velvorio.callback.VideoDownloadCallback as CaptionTaskHandler
import app.velvorio.callback.SubtitlesResultCallback as TaskListener
import markdown.MarkdownPluginAdapter as BasePlugin
import markdown.ImageLoaderBuilder as MarkdownBuilder
import markdown.MarkdownPlugin
import markdown.SpannedText as RenderedText
import markdown.SpannableBuilder as SpanBuilder
import markdown.SpanEntry
import markdown.VisitorRegistry
import markdownplugins.DefaultPlugin
import org.commonmark.node.Node
import org.commonmark.parser.Parser
import org.json.JSONObject
import app.history.SubtitleHistoryFragment
import app.model2.TaskDispatcher as RenderConfiguration
import app.callback5.MultiCallback as RenderSetup
import app.subtitle.RecordNavClickListener as RenderProps
import network.RequestCallback
import app.upload.TranTaskCallback
import dispatch.AuthState
import app.callback4.DialogClickListener as AuthReporter
import app.auth2.CryptoUtil
import app.auth2.SdkUtils
import app.callbacks2.SpaceFragment
import app.database.QuaveNiaCallback as TranTaskResultCallback
import app.util.ToastUtils
import upload.UploadHelper
import app.filemanager.UploadFileManager as UploadProgress
import account.QuotaUtils
import aifun.AiFunCost
import app.common.RecCloudUtils
import app.common.FileUploadTaskManager

class ActionDispatcher : RequestCallback, ProgressHandler, TranTaskCallback {

    /**
     * Fixed at construction and read by onRetryError, onSuccess(Any?) and onChoice to pick a
     * branch; 0 is the singleton and falls into the quota-check default branch of onSuccess.
     */
    @JvmField
    val type: Int
    /**
     * Slot meaning depends on the kind: the poll runnable ref for kinds 5 and 7, the OssUploader
     * for uploads, the TaskListener for translation callbacks, and the MultiTaskCallback whose
     * presence gates the auth reports.
     */
    @JvmField
    var source: Any? = null
    /**
     * Holds the Handler for polling kinds, the Parser for Markdown, the GenAuthnHelper for mobile
     * verification, and the list of file names indexed by fileIndex for uploads.
     */
    @JvmField
    var helper: Any? = null
    /**
     * Holds the plugin list for the Markdown methods, the task or file id for polling kinds, and
     * the key source that reportVerifyToken derives its cipher material from.
     */
    @JvmField
    var extra: Any? = null
    /**
     * Holds the Context for carrier auth, the MultiTaskCallback for uploads, the task handler for
     * polling, and the TextView.BufferType when text is applied to a view.
     */
    @JvmField
    var owner: Any? = null

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Generic form for callers that fill all four slots directly; the three five-argument
     * constructors differ only in parameter order, so check which position a call site passes.
     */
    constructor(owner: Any?, helper: Any?, source: Any?, extra: Any?, type: Int) {
        this.type = type
        this.owner = owner
        this.helper = helper
        this.source = source
        this.extra = extra
    }

    constructor(owner: Any?, extra: String?, helper: Any?, source: Any?, type: Int) {
        this.type = type
        this.owner = owner
        this.extra = extra
        this.helper = helper
        this.source = source
    }

    constructor(extra: String?, owner: Any?, helper: Any?, source: Any?, type: Int) {
        this.type = type
        this.extra = extra
        this.owner = owner
        this.helper = helper
        this.source = source
    }


    // constructor(activity, extra) (kind 17): called by no file; moved to ActionDispatcherUnusedKinds.kt

    constructor(extra: String?, name: String?, mode: Int, owner: LifecycleOwner?, callback: TaskListener?) {
        // Kind 6 stores its arguments in shifted slots: the name lands in owner, the
        // LifecycleOwner in helper, and the listener in source, which is where onError and
        // onTranTaskCreated read them.
        this.type = 6
        this.extra = extra
        this.owner = name
        this.helper = owner
        this.source = callback
    }

    constructor(fragment: SubtitleHistoryFragment?, counter: Ref.IntRef?, extra: String?, list: ArrayList<*>?) {
        // Kind 10 keeps the history fragment in owner, the shared IntRef counter in helper and the
        // list in source.
        this.type = 10
        owner = fragment
        helper = counter
        this.extra = extra
        source = list
    }

    companion object {
        /**
         * Volatile so the double-checked locking in getInstance sees a fully constructed instance
         * from any thread.
         */
        @Volatile
        @JvmField
        var INSTANCE: ActionDispatcher? = null

        @JvmStatic
        fun getInstance(): ActionDispatcher {
            // First unsynchronized check avoids taking the lock after initialization; the second
            // check inside the lock stops two racing threads from each creating an instance.
            if (INSTANCE == null) {
                synchronized(ActionDispatcher::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = ActionDispatcher(0)
                    }
                }
            }
            return INSTANCE!!
        }


        /**
         * Builds the encrypted verification token once a carrier SDK has returned an access code,
         * then records success; any exception in building or encrypting is reported as code 1014
         * instead. The dispatcher must carry a Context in owner and the key source in extra.
         */
        @JvmStatic
        fun reportVerifyToken(
            dispatcher: ActionDispatcher,
            operator: String?,
            accessCode: String?,
            otherToken: String?,
            tokenType: String?,
            startTime: Long,
            traceTime: Long
        ) {
            try {
                val config = SdkUtils.getString(dispatcher.owner as Context?, "", "")
                val os = SdkUtils.getString(dispatcher.owner as Context?, "", "")

                val token = JSONObject().apply {
                    put("", config)
                    put("", accessCode)
                    // Token types 3 and 7 carry an extra carrier token in the payload; type 2 adds
                    // one more fixed field further down.
                    if ("3" == tokenType || "7" == tokenType) {
                        put("", otherToken)
                    }
                    put("dd", SdkUtils.getString(dispatcher.owner as Context?, "DID", ""))
                    put("", SdkUtils.getString(dispatcher.owner as Context?, "uuid", ""))
                    put("", "2.3.6.3")
                    put("", "1")
                    if ("2" == tokenType) {
                        put("", "1")
                    }
                }

                // The derived key string is split so that its first 16 characters and the
                // remainder become the two cipher arguments, so it must be longer than 16
                // characters or substring throws and the failure branch runs.
                val aesKey = CryptoUtil.deriveKey(dispatcher.extra as String?)
                val aesResult = CryptoUtil.encrypt(
                    aesKey.substring(0, 16),
                    aesKey.substring(16),
                    token.toString().toByteArray(charset("utf-8"))
                )

                // URL-safe alphabet with no wrapping and no padding keeps the encoded token a
                // single line without characters that need escaping in a URL.
                val encryptedToken = Base64.encodeToString(
                    aesResult,
                    Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
                )

                val finalObj = JSONObject().apply {
                    // When the stored flag equals "1", the config value sits between the token
                    // type and the dash; otherwise the value is just type, dash and ciphertext.
                    val tokenValue = if (SdkUtils.isValid(os) && "1" == os) {
                        StringBuilder("").append(tokenType).append(config).append("-").append(encryptedToken).toString()
                    } else {
                        StringBuilder("").append(tokenType).append("-").append(encryptedToken).toString()
                    }
                    put("token", tokenValue)
                }

                finalObj.toString()
                // Elapsed time is measured from startTime at this point, after encryption, so it
                // includes token building.
                dispatcher.reportSuccess(
                    SystemClock.uptimeMillis() - startTime,
                    startTime,
                    traceTime,
                    operator
                )
            } catch (e: Exception) {
                e.printStackTrace()
                e.toString()
                // 1014 is the code used for any exception here; the exception's simple class name
                // goes into both the result text and the error type.
                val result = SdkUtils.buildResult(
                    1014,
                    e.javaClass.simpleName,
                    "phoneNumVerify--Exception_e=$e"
                )
                val err = e.javaClass.simpleName
                dispatcher.reportFailure(
                    1014,
                    operator,
                    result,
                    SystemClock.uptimeMillis() - startTime,
                    startTime,
                    err,
                    traceTime
                )
            }
        }


        @JvmStatic
        fun createMarkwon(context: Context?): MarkdownBuilder {
            val builder = MarkdownBuilder(context)
            val plugin = DefaultPlugin()
            builder.plugins.add(plugin)
            return builder
        }
    }

    private fun noOpFirst() {}

    private fun noOpSecond() {}

    private fun noOpThird() {}

    private fun noOpFourth() {}

    /**
     * Requires extra to be the plugin list and helper to be a commonmark Parser; every plugin must
     * also be a BasePlugin or the cast in the loop throws before parsing starts.
     */
    fun parseMarkdown(markdown: String?): Node {
        // 处理扩展
        for (ext in this.extra as List<MarkdownPlugin>) {
            ext as BasePlugin
        }
        return (this.helper as Parser).parse(markdown)
    }


    /**
     * Rendering runs in a fixed order: plugins prepare, the renderer visits the whole tree while
     * collecting text and spans, plugins post-process the renderer, and only then are the spans
     * copied onto the result. Plugins that add spans in processMarkdown therefore still appear in
     * the output.
     */
    fun renderNode(node: Node): RenderedText {
        // 渲染前处理
        val plugins: List<MarkdownPlugin> = this.extra as List<MarkdownPlugin>
        for (plugin in plugins) {
            plugin.beforeRender()
        }

        // 准备上下文
        val projection: RenderSetup = this.source as RenderSetup
        val renderProps = RenderProps(1)
        // The visitor registry comes from the setup object in source, and its map is wrapped
        // read-only so the renderer cannot change the shared registrations.
        val registry: VisitorRegistry = projection.owner as VisitorRegistry
        val blockHandler = SharedHelper(27)

        // 构建渲染上下文
        val ctx = SpanBuilder()
        val visitors = Collections.unmodifiableMap(registry.visitors)
        val configuration: RenderConfiguration = projection.extra as RenderConfiguration

        // 创建渲染器
        val renderer = SharedCallback(configuration, renderProps, ctx, visitors, blockHandler)
        node.accept(renderer)

        // 渲染后处理
        for (plugin in plugins) {
            plugin.processMarkdown(renderer)
        }

        // 应用span
        val result: SpanBuilder = renderer.holder as SpanBuilder
        val renderedText = RenderedText(result.text)

        // Spans are replayed in queue order with their recorded start, end and flags, so
        // overlapping spans keep the order in which the renderer pushed them.
        for (span in result.spans as ArrayDeque<SpanEntry>) {
            renderedText.setSpan(span.span, span.start, span.end, span.flags)
        }

        return renderedText
    }


    /**
     * Wraps setText with the plugins' before and after hooks; the buffer type comes from owner, so
     * owner must hold a TextView.BufferType or null for this kind.
     */
    fun applyRenderedText(view: TextView, renderedText: RenderedText) {
        // 1. 获取插件列表
        val plugins: List<MarkdownPlugin> = this.extra as List<MarkdownPlugin>

        // 2. 前置处理所有插件
        for (plugin in plugins) {
            plugin.beforeSetText(view)
        }

        // 3. 设置渲染文本到视图
        view.setText(renderedText, this.owner as TextView.BufferType?)

        // 4. 后置处理所有插件
        for (plugin in plugins) {
            plugin.afterSetText(view, renderedText)
        }
    }

    /**
     * Request errors from the network layer all go to the kind-specific retry logic.
     */
    override fun onMessage(code: Int, subCode: Int, message: String) = onRetryError(code, subCode, message)

    fun onRetryError(code: Int, subCode: Int, message: String) {
        when (this.type) {
            // Kind 5 treats an error as transient and simply polls again after 2 seconds, without
            // counting failures.
            5 -> {
                // The ObjectRef stands in for a lateinit property, so an empty element throws the
                // same exception Kotlin raises for an unset lateinit.
                val pollRunnable = (this.source as Ref.ObjectRef<*>).element as Runnable?
                    ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                val internalHandler = this.helper as Handler
                internalHandler.postDelayed(pollRunnable, 2000L)
                com.pelnemex.common.logger.Logger.d("", code.toString())
                return
            }
            7 -> {
                // Kind 7 counts consecutive errors in a shared counter that a successful poll
                // resets; the sixth error in a row (count 6 > 5) resets it and reports onError,
                // while errors one to five repost the poll after 1 second.
                RetryCounter.count += 1
                if (RetryCounter.count > 5) {
                    val errorMessage = "".plus(message)
                    RetryCounter.count = 0
                    (this.owner as AiTaskCallback).onError(code, subCode, errorMessage, this.extra as String?)
                    return
                } else {
                    Log.d("", code.toString())
                    com.pelnemex.common.logger.Logger.d("", code.toString())
                    val pollRunnable = (this.source as Ref.ObjectRef<*>).element as Runnable?
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    val internalHandler = this.helper as Handler
                    internalHandler.postDelayed(pollRunnable, 1000L)
                    return
                }
            }
            10 -> {} // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
            else -> {
                return
            }
        }
    }

    /**
     * Translation errors are forwarded unchanged to the listener in source, with every code and
     * status passed through.
     */
    override fun onError(code: Int, message: String, detail: String?, subCode: Int, status: Int) {
        (this.source as TaskListener).onTranslateError(code, message, detail, subCode, status)
    }

    override fun onStart() {
    }

    override fun close() {
        when (this.type) {
        }
    }


    /**
     * Once the translation task exists, its status is queried with the task id from owner, the
     * lifecycle owner from helper and the id in extra; the result callback receives the created
     * job so it can report it with the queried status.
     */
    override fun onTranTaskCreated(responseCreateTranTaskJob: ResponseCreateTranTaskJob) {
        val taskId = this.owner as String?
        val callback = TranTaskResultCallback(
            taskId,
            this.source as TaskListener?,
            4,
            responseCreateTranTaskJob
        )
        VideoApi.instance.queryTranTask(
            this.helper as LifecycleOwner?,
            this.extra as String?,
            taskId,
            callback
        )
    }


    override fun onChoice(choice: Any?) {
        // Only kind 11 treats a dialog choice as a batch result; other kinds ignore it.
        if (this.type == 11) onBatchResult(choice)
    }

    override fun onBatchResult(data: Any?) {
        // Kind 11: HostFragment's delete confirm for a local (not yet finished) translation row.
        // The else branch (SpaceFragment's cloud delete) is built by no file; it stays in
        // ActionDispatcherUnusedKinds.kt.
        when (this.type) {
            11 -> {
                (this.owner as DelAiDialog).dismiss()
                // Anything other than a Boolean, including null, counts as "don't cancel the
                // upload".
                val cancelUpload = data as? Boolean ?: false
                val fileBean = this.helper as LocalFileBean
                val item = this.extra as VTItem?
                val fragment = this.source as app.history.HostFragment
                // A non-negative upload status means the file reached the upload stage, so its
                // remote copy may exist and has to be deleted before the row goes; for example,
                // status 0 with cancelUpload false and a temp id present takes the remote-delete
                // path.
                val isUploading = fileBean.uploadStatus >= 0
                val taskId = if (isUploading && !cancelUpload) fileBean.aliUniqidTemp else null
                if (taskId != null) {
                    // Delete the uploaded file first; the row goes once the server confirms.
                    UploadHelper.deleteRemoteFile(taskId, object : callback.ResultCallback {
                        override fun onSuccess(data: Any?) = removeLocalRow(fragment, fileBean, item)
                        override fun onError(status: Int, code: Int, message: String?) {
                            // On a failed remote delete the row is kept and only an error toast is
                            // shown, so the user can try again.
                            ToastUtils.showErrorCode(fragment.activity, status, code)
                        }
                    }, fragment)
                } else {
                    removeLocalRow(fragment, fileBean, item)
                }
            }
        }
    }

    /**
     * Drops the queued transcription task first, then the list row; indexOf returns -1 when the
     * item is no longer in the list, and then the adapter is not notified.
     */
    private fun removeLocalRow(fragment: app.history.HostFragment, fileBean: LocalFileBean, item: VTItem?) {
        FileUploadTaskManager.removeVideoTransTask(fileBean.id)
        val position = fragment.items.indexOf(item)
        if (position >= 0) {
            fragment.items.removeAt(position)
            fragment.adapter?.notifyItemRemoved(position)
        }
        // A detached fragment has no context, and then the success toast is skipped while the row
        // removal above still happens.
        val context = fragment.context ?: return
        ToastUtils.showToast(context, fragment.getString(R.string.respuest_file_tips_common_yes), false)
    }

    /**
     * Reports a failed verification only when source holds a MultiTaskCallback; it clears the
     * in-progress flag so a new attempt can start, and sends elapsed (SDK phase) and totalTime
     * (now minus startTime) separately.
     */
    fun reportFailure(
        code: Int,
        operator: String?,
        result: String?,
        elapsed: Long,
        startTime: Long,
        errorType: String?,
        traceTime: Long
    ) {
        val callback = this.source as MultiTaskCallback?
        if (callback != null) {
            AuthState.authInProgress.set(false)
            val totalTime = SystemClock.uptimeMillis() - startTime
            AuthState.authInProgress.set(false)
            AuthReporter.getInstance().report(
                code, operator, 11, "11", "0", result, RecCloudUtils.longToString(traceTime, ""), elapsed, totalTime,
                (code).toString(), errorType, false, false
            )
        }
    }

    /**
     * Success counterpart of reportFailure: same source gate and flag reset, with fixed code 2000
     * and status "1" in the report.
     */
    fun reportSuccess(elapsed: Long, startTime: Long, traceTime: Long, operator: String?) {
        val callback = this.source as MultiTaskCallback?
        if (callback != null) {
            AuthState.authInProgress.set(false)
            val totalTime = SystemClock.uptimeMillis() - startTime
            AuthState.authInProgress.set(false)
            AuthReporter.getInstance().report(
                2000, operator, 11, "11", "1", "本机号校验成功", RecCloudUtils.longToString(traceTime, ""), elapsed,
                totalTime, "2000", "本机号校验成功", false, false
            )
        }
    }

    /**
     * Initializes the CUCC SDK from stored values before requesting the authorization code; unlike
     * requestCtcc, the stored timeout is passed as is, defaulting to 4.
     */
    fun requestCucc(startTime: Long, traceTime: Long, operator: String?, mode: String?) {
        val config: String? = SdkUtils.getString(this.owner as Context?, "", "")
        val os: String? = SdkUtils.getString(this.owner as Context?, "", "")
        SDKManager.init(this.owner as Context?, os, config)
        SDKManager.securityType(0)
        val timeout: Int = SdkUtils.getInt(this.owner as Context?, "getPhoneInfoTimeOut", 4)
        OauthManager.getInstance(this.owner as Context?).getAuthoriseCode(
            timeout,
            AuthResultListener(this, operator, mode, startTime, traceTime)
        )
    }

    fun checkCarrierLogin(operator: String?, startTime: Long, traceTime: Long) {
        // A fresh trace id (current millis plus a random string) is saved under "uuid", which
        // reportVerifyToken later puts into the token payload.
        val traceId = System.currentTimeMillis().toString() + CryptoUtil.randomString()
        SdkUtils.saveString(this.owner as Context?, "uuid", traceId)
        try {
            // 按运营商名称的 hashCode 选择通道
            val hashCode = operator!!.hashCode()
            // Each hash test is paired with an exact string comparison so a different name with
            // the same hash cannot select a channel; "CUCC" gives 0, the second test gives 1, and
            // anything else gives -1 and takes the mobile branch.
            val channel: Int = if (hashCode != 2078865) {
                if (hashCode == 2079826 && operator == "CUCC") 0 else -1
            } else if (operator == "") {
                1
            } else {
                -1
            }
            val result: String?
            val uptimeMillis: Long
            if (channel != 0) {
                if (channel != 1) {
                    // The switch value defaults to 1; values 1 and 2 both lead to GenAuthn
                    // verification, and any other value is reported as failure 1001 with the
                    // channel marked as not enabled.
                    val cmccSwitch = SdkUtils.getInt(this.owner as Context?, "cmccSwitch", 1)
                    val mode: String
                    if (cmccSwitch != 1) {
                        if (cmccSwitch != 2) {
                            reportFailure(
                                1001, operator,
                                SdkUtils.buildResult(1001, "移动运营商通道未开启", "移动运营商通道未开启"),
                                SystemClock.uptimeMillis() - startTime, startTime, "check_error", traceTime
                            )
                            return
                        }
                        mode = ""
                    } else {
                        mode = ""
                    }
                    verifyWithGenAuthn(startTime, traceTime, operator, mode)
                    return
                }
                // Switch values 1 and 2 both start the CTCC pre-login; any other value falls
                // through to the shared failure report below.
                val ctccSwitch = SdkUtils.getInt(this.owner as Context?, "ctccSwitch", 1)
                if (ctccSwitch == 1) {
                    requestCtcc(startTime, traceTime, operator, "")
                    return
                }
                if (ctccSwitch == 2) {
                    requestCtcc(startTime, traceTime, operator, "")
                    return
                }
                result = SdkUtils.buildResult(1001, "电信运营商通道未开启", "电信运营商通道未开启")
                uptimeMillis = SystemClock.uptimeMillis()
            } else {
                // Same switch rule as the other carriers: 1 or 2 starts CUCC, anything else is
                // reported as failure 1001.
                val cuccSwitch = SdkUtils.getInt(this.owner as Context?, "cuccSwitch", 1)
                if (cuccSwitch == 1) {
                    requestCucc(startTime, traceTime, operator, "")
                    return
                }
                if (cuccSwitch == 2) {
                    requestCucc(startTime, traceTime, operator, "")
                    return
                }
                result = SdkUtils.buildResult(1001, "联通运营商通道未开启", "联通运营商通道未开启")
                uptimeMillis = SystemClock.uptimeMillis()
            }
            // Reached only by the CTCC and CUCC disabled cases, which fill result and
            // uptimeMillis; the mobile-disabled case reports and returns on its own.
            reportFailure(1001, operator, result, uptimeMillis - startTime, startTime, "check_error", traceTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestCtcc(startTime: Long, traceTime: Long, operator: String?, mode: String?) {
        val timeoutSeconds = SdkUtils.getInt(this.owner as Context?, "getPhoneInfoTimeOut", 4)
        // The stored value is in seconds and is converted here, with connect and read timeouts set
        // to half the total; the default 4 gives 4000 ms total and 2000 ms for each of the other
        // two.
        val timeout: Int = timeoutSeconds * 1000
        val connectTimeout: Int = timeout / 2
        val setting = CtSetting(connectTimeout, connectTimeout, timeout)
        CtAuth.getInstance().requestPreLogin(
            setting,
            AuthResultListener(this, operator, mode, startTime, traceTime)
        )
    }

    /**
     * Mobile verification needs a GenAuthnHelper in helper and a Context in owner; the listener
     * carries the timing values so the result can be reported against the original start.
     */
    fun verifyWithGenAuthn(startTime: Long, traceTime: Long, operator: String?, mode: String?) {
        val config: String? = SdkUtils.getString(this.owner as Context?, "", "")
        val os: String? = SdkUtils.getString(this.owner as Context?, "", "")
        val listener = MobileAuthListener(this, operator, mode, startTime, traceTime)
        (this.helper as GenAuthnHelper).mobileAuth(config, os, listener)
    }

    override fun onProgress(fileIndex: Int, currentSize: Long, totalSize: Long) {
        if (!UploadHelper.isUploadCancelled) {
            // Progress is throttled to one update per 200 ms, except the final chunk (currentSize
            // == totalSize), which always updates so a file can reach its full share.
            if (System.currentTimeMillis() - UploadHelper.lastProgressTime > 200L || currentSize == totalSize) {
                UploadHelper.lastProgressTime = System.currentTimeMillis()
                val totalFiles = ((this.owner as MultiTaskCallback).target as HashMap<*, *>).size
                // Each file owns an equal slice of 99 percent; with 2 files and half of one sent,
                // 0.5 × 49.5 = 24.75, stored as 24 in that file's slot.
                val singleProgress = (currentSize * 1.0 / totalSize * (99.0 / totalFiles)).toInt()
                // 更新进度列表
                val progressList = UploadProgress.getFilesProcess()
                (progressList as ArrayList<Int>)[fileIndex] = singleProgress
                // 更新总进度
                UploadProgress.updateProgress(UploadProgress.fileCount, null)
            }
        } else {
            (this.source as OssUploader).cancel()
        }
    }

    /**
     * A cancelled batch stops the uploader instead of recording the result; a null result does
     * nothing.
     */
    override fun onSuccess(fileIndex: Int, resultData: ResultData?) {
        if (UploadHelper.isUploadCancelled) {
            com.pelnemex.common.logger.Logger.d(UploadHelper.TAG, UploadHelper.isUploadCancelled.toString() + " isUploadCancelled")
            (this.source as OssUploader).cancel()
            return
        }
        if (resultData != null) {
            val uniqid = resultData.getElement("uniqid")
            val filename = resultData.getElement("filename")
            val tag = UploadHelper.TAG
            com.pelnemex.common.logger.Logger.d(tag, "onSuccess，uniqid：$uniqid")
            // An empty uniqid means the server did not register the file, so it is marked failed
            // under its name from helper instead of being attached to the video data.
            val length = uniqid.length
            val callback = this.owner as MultiTaskCallback
            if (length > 0) {
                UploadApi.instance.updateVideoData(
                    fileIndex,
                    uniqid,
                    SharedCallback(callback, uniqid, filename, this.extra as LifecycleOwner?, 10)
                )
            } else {
                com.pelnemex.common.logger.Logger.d(tag, UploadHelper.isUploadCancelled.toString() + " uniqid is empty")
                callback.onFileFailed((this.helper as List<*>)[fileIndex] as String?)
            }
        }
    }

    /**
     * Outside a cancelled batch a failed file is reported by its name at fileIndex in helper;
     * after cancellation the uploader is stopped instead of reporting.
     */
    override fun onFailure(fileIndex: Int, message: String?) {
        val tag = UploadHelper.TAG
        com.pelnemex.common.logger.Logger.d(tag, "progressHandler:onFailure(单个文件上传到阿里云失败)" + message)
        if (!UploadHelper.isUploadCancelled) {
            (this.owner as MultiTaskCallback).onFileFailed((this.helper as List<*>)[fileIndex] as String?)
        } else {
            Log.d(tag, "onFailure")
            Log.d(tag, "${UploadHelper.isUploadCancelled} onFailure")
            (this.source as OssUploader).cancel()
        }
    }


    fun onStop() {
        when (this.type) {
        }
    }

    override fun onSuccess(result: Any?) {
        when (this.type) {
            // Kind 5 polls a caption task: a negative state fails and stops polling, state 1
            // finishes, and any other state reposts the poll after 2 seconds.
            5 -> {
                val job = result as ResponseCreateTaskJob
                val state = job.state
                val pollRunnableRef = this.source as Ref.ObjectRef<*>
                val handler = this.helper as Handler
                val taskHandler = this.owner as CaptionTaskHandler
                if (state < 0) {
                    taskHandler.onTaskFailed(job.state, this.extra as String?)
                    val pollRunnable = pollRunnableRef.element as Runnable?
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(pollRunnable)
                } else {
                    // The single-language editor follows its task through its own TaskCallback.
                    val task = taskHandler.task
                    if (task != null) {
                        val pollRunnable = pollRunnableRef.element as Runnable?
                            ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                        if (job.state == 1) {
                            task.onTaskCreated(job)
                            handler.removeCallbacks(pollRunnable)
                        } else {
                            task.onProgress(job.progress)
                            handler.postDelayed(pollRunnable, 2000L)
                        }
                        return
                    }
                    // Maps task progress 0–100 onto 10–100 on the dialog, so 50 shows as 45 + 10 =
                    // 55.
                    val progress = (job.progress * 0.9f).toInt() + 10
                    val activity = taskHandler.activity
                    val dialog = activity.progressDialog
                    if (dialog != null && dialog.isVisible) {
                        activity.progressDialog?.updateProgress(progress.toString())
                    }
                    if (job.state == 1) {
                        val editActivity = taskHandler.activity
                        editActivity.sourceLangCode = job.source_language
                        Log.e(
                            editActivity.TAG,
                            "responseCreateTaskJob url: " + job.url + "  duration:" + job.duration
                        )
                        val url = job.url
                        // The job duration is scaled by 1000 before the player loads the media
                        // URL.
                        editActivity.loadMedia(job.duration * 1000, url)
                        VelvoRioEditMulActivity.clearTranslationState(editActivity)
                        // The captions of every language of the task go to the editor (as
                        // SubtitlesActionTask kind 6 loads them).
                        val captionsCallback = VelvoRioEditCallback(editActivity, 12)
                        val taskId = editActivity.currentTaskId
                        // Captions are fetched only when the editor already has a task id;
                        // otherwise media loads without them.
                        if (taskId != null) {
                            val captions = RequestGetCaptions(taskId, null)
                            val flow = CaptionsDispatcher(16, editActivity, captionsCallback)
                            SubtitlesApi.getCaptions(captions, flow)
                        }
                        val pollRunnable = pollRunnableRef.element as Runnable?
                            ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                        handler.removeCallbacks(pollRunnable)
                    } else {
                        val pollRunnable = pollRunnableRef.element as Runnable?
                            ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                        handler.postDelayed(pollRunnable, 2000L)
                    }
                }
                return
            }
            7 -> {
                // Kind 7 polls an AI task: each response resets the error counter and reports
                // progress, then a negative state reports error code 16 and stops, state 1
                // delivers the job, and other states repost after 1 second.
                val job = result as ResponseARCreateTaskJob
                RetryCounter.count = 0
                val progress = job.progress
                val callback = this.owner as AiTaskCallback
                callback.onProgress(progress)
                val state = job.state
                val pollRunnableRef = this.source as Ref.ObjectRef<*>
                val handler = this.helper as Handler
                if (state < 0) {
                    AiTaskCallback.reportError(callback, job.state, job.toString(), null, this.extra as String?, 16)
                    val pollRunnable = pollRunnableRef.element as Runnable?
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(pollRunnable)
                } else if (job.state == 1) {
                    callback.onARTaskCreated(job)
                    val pollRunnable = pollRunnableRef.element as Runnable?
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(pollRunnable)
                } else {
                    val pollRunnable = pollRunnableRef.element as Runnable?
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.postDelayed(pollRunnable, 1000L)
                }
                return
            }
            10 -> {} // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
            else -> {
                // Default branch (including the singleton) checks the user's quota before running
                // the action: it needs more than zero uses left and a non-negative point balance
                // after the feature's cost, otherwise it shows the purchase dialog.
                val info = result as UserRecCloudInfo
                val duration = QuotaUtils.getPoints(info, "")
                if (QuotaUtils.timesLeftAfter(info, AiFunCost.requiredTimes(info)) > 0L &&
                    QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) >= 0L
                ) {
                    (this.owner as Action).invoke()
                } else {
                    // The dialog is told whether points, rather than uses, are what ran short, so
                    // that it can show the matching prompt.
                    val insufficient = QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) < 0L
                    val dialog: BaseFragmentDialog<*> = SharedHelper.create(
                        duration,
                        this.extra as String?,
                        this.helper as String?,
                        "Function",
                        32,
                        insufficient
                    )
                    val supportFragmentManager = (this.source as FilePlayerActivity).supportFragmentManager
                    dialog.show(supportFragmentManager, "")
                }
                return
            }
        }
    }
}
