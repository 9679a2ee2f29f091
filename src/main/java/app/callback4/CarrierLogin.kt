/*
 * Serves as a general callback object whose behaviour is chosen by the fixed `kind` value and by
 * what sits in four untyped slots (owner, host, holder, extra); each method casts those slots to
 * the types its branch expects. It drives a carrier one-key login flow: openLoginAuth throttles
 * requests, loginCucc, loginCtcc and startGenAuthLogin open the authorization step,
 * reportBindCheck turns the carrier token into an encrypted login token, and onLoginSuccess and
 * onLoginFailure report the outcome and reset the global AuthState flags. It also handles
 * file-share checks, server-task polling through a Handler that re-posts a runnable, dialog
 * confirmations, voice-timbre loading for the edit screen, and Markdown rendering as a commonmark
 * Visitor. State shared beyond one object lives in the singleton `instance`, AuthState, and the
 * static failure counters on MainThreadRunner and TSMultipleCallbackHolder. A constructor must
 * fill the slots a branch reads before that callback fires, or the casts throw.
 */
package app.callback4

import app.base.BaseRecyclerAdapter
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.auth.AuthController
import app.auth.ReportTask
import auth.ResultRunnable
import app.auth2.CryptoUtil
import app.auth2.SdkUtils
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import callback.ResultCallback
import callback.UploadListener
import callback.UploadStateView
import app.callback5.MultiCallback
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ViewVtEditSwitchGuideBinding
import com.melvovan.reccloud.http.data.captions.ResponseCreateTranTaskJob
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.http.data.textspeech.ResponseTSMultipleCreateTaskJob
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData
import com.melvovan.reccloud.http.data.videolist.RequestFileInfo
import com.melvovan.reccloud.http.data.videolist.ResponseFileInfo
import com.melvovan.reccloud.http.data.videolist.StatusResponse
import com.melvovan.reccloud.http.data.videolist.VideoExamineInfoResponse
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfo
import com.melvovan.reccloud.http.data.quavenia.VTranTimbreItem
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.widgets.RecVideoSubtitleTimeLine
import app.common.FileUploadTaskManager
import app.common.RecCloudUtils
import app.model2.TaskDispatcher
import app.dialog.CommunalDialog
import app.dialog2.CancellableProcessDialog
import app.dialog2.CommunalDialog2
import app.dialog2.DelAiDialog
import app.dialog2.ProcessDialog
import app.filemanager.FileManager
import app.filemanager.UploadFileManager
import app.agent.click.ClickDispatcher
import app.history.SubtitleHistoryFragment
import app.home.HomeFragment
import kotlin.jvm.internal.Ref
import app.database.DispatchCallback as ListenerWrapper
import login.AuthRequest
import dispatch.AuthState
import markdown.NodeVisitor
import markdown.SpannableBuilder as ViewBinder
import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.CustomBlock
import org.commonmark.node.CustomNode
import org.commonmark.node.Document
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.HtmlBlock
import org.commonmark.node.HtmlInline
import org.commonmark.node.Image
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.LinkReferenceDefinition
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.node.ThematicBreak
import org.commonmark.node.Visitor
import org.json.JSONObject
import purchase.BuyDialogFactory
import app.subtitle.RecordNavClickListener
import request.FileInfoCall
import request.FileInfoRequester
import share.DeclarationEnsureDialog
import app.dialog5.ShareFileDialog as ShareLinkDialog
import app.dialog5.CheckWaitDialog as ShareWaitDialog
import app.callbacks2.SpaceFragment
import app.adapter.SubtitleListAdapter
import app.upload.MainThreadRunner
import app.upload.TSMultipleCallback
import task.TSMultipleCallbackHolder
import app.upload.TranTaskCallback
import app.subtitle.LoadingDialog as TimbreDialog
import aifun.AiFunCost
import app.util.LanguageUtils
import app.util.ToastUtils
import app.quavenia.ui.QuaveNiaEditCallback2
import app.quavenia.ui.QuaveNiaEditItemListener

/**
 * Each interface callback switches on [kind] where it needs to, so one class stands in for many
 * small listeners. Which slot holds what is decided by the constructor used and the kind passed,
 * and the same slot can hold a Context, a Handler, a dialog or a String depending on the branch.
 */
class CarrierLogin : ResultCallback, UploadListener, DialogChoiceCallback,
    TSMultipleCallback, Visitor {

    /**
     * Fixed at construction and never changed. Branches seen here: 0 for the singleton, 4 for the
     * share points check, 7 and 8 for task polling, 9 for share audit polling, 11 and 17 for
     * dialog confirmations, 15 for timbre loading and 16 for Markdown rendering; any other value
     * takes the default branches.
     */
    @JvmField
    val kind: Int

    /**
     * The first slot: a Context in the login methods, a () -> Unit in the share helpers, and a
     * callback, dialog, activity or counter box in the result branches.
     */
    @JvmField
    var owner: Any? = null

    /**
     * The second slot: the GenAuthnHelper in the login methods, the FragmentActivity in the share
     * helpers, a Handler in kinds 7 and 8, and a String in kinds 15 and upload progress.
     */
    @JvmField
    var host: Any? = null

    /**
     * The third slot: the AuthRequest read by onLoginSuccess and onLoginFailure, the Markdown text
     * builder for kind 16, the poll runnable box in kinds 7 and 8, and the FileBean in
     * showShareState.
     */
    @JvmField
    var holder: Any? = null

    /**
     * The fourth slot: the key string read by reportBindCheck, the wait dialog in the share
     * helpers, the node-class to NodeVisitor map for Markdown, and the task id in the polling
     * kinds.
     */
    @JvmField
    var extra: Any? = null

    /** App key of the one-key login set-up (AuthController.init). */
    @JvmField
    var appKey: String? = null

    /** Set by the first report that asks for a delayed retry (ReportTask), so only one is scheduled. */
    @JvmField
    val retryScheduled = java.util.concurrent.atomic.AtomicBoolean(false)

    /** Statistics reports not yet sent (oldest first, at most [MAX_PENDING_REPORTS]). */
    @JvmField
    val pendingReports = ArrayList<JSONObject>()

    companion object {
        // When the list is full, the oldest report (index 0) is dropped before the new one is
        // added, so the 21st report evicts the first and the size stays at 20.
        private const val MAX_PENDING_REPORTS = 20

        /**
         * Takes one login statistics report (ReportTask). The carrier SDK's statistics endpoint is
         * not part of this tree, so the report is kept in [pendingReports] and logged; [immediately]
         * marks the reports that the SDK sends at once.
         */
        @JvmStatic
        fun sendReport(sdk: CarrierLogin, item: RealtimeKeyPointsFragment, immediately: Boolean) {
            // The JSON is built before taking the lock, so only the size check, eviction and
            // append are done while holding it.
            val json = item.toJson()
            // Locks on the list itself so that two callers cannot both see 19 entries and push the
            // list past the cap, and so the eviction and the add happen as one step.
            synchronized(sdk.pendingReports) {
                if (sdk.pendingReports.size >= MAX_PENDING_REPORTS) sdk.pendingReports.removeAt(0)
                sdk.pendingReports.add(json)
            }
            Log.d("CarrierLogin", "login report (immediately=$immediately): $json")
        }

        // Marked volatile so the double-checked read in getInstance never sees a reference to an
        // object that is only partly built.
        @JvmField
        @Volatile
        var instance: CarrierLogin? = null

        @JvmField
        var debuggable: Boolean? = null

        // The singleton is built with kind 0 and all slots null. openLoginAuth on it therefore
        // takes the "not initialized" 1014 report path until owner is set to a Context.
        @JvmStatic
        fun getInstance(): CarrierLogin {
            // The first check avoids taking the lock once the instance exists. The second check
            // inside the lock stops two threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized(CarrierLogin::class.java) {
                    if (instance == null) {
                        instance = CarrierLogin(0)
                    }
                }
            }
            return instance!!
        }

        // Invokes the owner callback first for every tag, including tags whose branch is empty, so
        // those tags only run that callback. Kind 9 calls this once per file status, passing the
        // status's uniqid.
        @JvmStatic
        fun showShareState(viewModel: CarrierLogin, tag: String, uniqid: String? = "") {
            val callback = viewModel.owner as (() -> Unit)
            callback.invoke()
            val mFragmentActivity = viewModel.host as FragmentActivity
            val waitDialog = viewModel.extra as ShareWaitDialog
            val mFileBean = viewModel.holder as FileBean
            when (tag) {
                "submited_success" -> {
                    waitDialog.show(mFragmentActivity.supportFragmentManager, "wait")
                }
                "cancel" -> {
                }
                "checking" -> {
                    ToastUtils.show(mFragmentActivity, mFragmentActivity.getString(R.string.share_checking_tips), false)
                }
                "need_bind" -> {
                }
                "toBuy" -> {
                }
                "space_erro" -> {
                }
                "each_checking" -> {
                }
                "each_passed" -> {
                    // Only the status for the file this handler was built for (holder FileBean)
                    // closes the wait dialog and opens the declaration dialog. Statuses for other
                    // uniqids are ignored, and so is the default empty uniqid.
                    if (mFileBean.uniqid == uniqid) {
                        if (waitDialog.isVisible) {
                            waitDialog.dismiss()
                        }
                        val bundle = Bundle().apply {
                            putBoolean("isPass", true)
                        }
                        // The dialog reads its result from the "isPass" argument, true here,
                        // instead of from a constructor parameter.
                        val dialog = DeclarationEnsureDialog()
                        dialog.arguments = bundle
                        dialog.show(mFragmentActivity.supportFragmentManager)
                    }
                }
                "each_not_passed" -> {
                    // Same flow as "each_passed", but "isPass" is false so the declaration dialog
                    // shows the rejected state.
                    if (mFileBean.uniqid == uniqid) {
                        if (waitDialog.isVisible) {
                            waitDialog.dismiss()
                        }
                        val bundle = Bundle().apply {
                            putBoolean("isPass", false)
                        }
                        val dialog = DeclarationEnsureDialog()
                        dialog.arguments = bundle
                        dialog.show(mFragmentActivity.supportFragmentManager)
                    }
                }
            }
        }

        // Reads stored values and the carrier token into a JSON payload, encrypts it with a key
        // taken from `extra`, Base64-encodes the result, and wraps it in {"token": ...} before
        // handing it to onLoginSuccess. Any exception along the way, including a bad cast or a
        // short key, becomes an onLoginFailure with code 1014 and the exception's class name. The
        // three start times are passed through unchanged.
        @JvmStatic
        fun reportBindCheck(
            viewModel: CarrierLogin,
            s: String,
            s2: String,
            token: String,
            dismiss: Boolean,
            startTime: Long,
            startTime2: Long,
            startTime3: Long,
        ) {
            try {
                // Each stored value falls back to an empty string, so missing preferences still
                // yield a payload rather than an error.
                val ap = SdkUtils.getString(viewModel.owner as Context, "rp", "")
                val ro = SdkUtils.getString(viewModel.owner as Context, "ro", "")
                val payload = JSONObject()
                payload.put("ap", ap)
                payload.put("tk", token)
                payload.put(
                    "dd", SdkUtils.getString(
                        viewModel.owner as Context, "DID", ""
                    )
                )
                payload.put(
                    "ud", SdkUtils.getString(
                        viewModel.owner as Context, "uuid", ""
                    )
                )
                payload.put("vs", "2.3.6.3")
                payload.put("tp", "0")
                // The decoded key is split into a 16-character key and an IV made of the rest. A
                // key shorter than 16 characters throws in substring and lands in the 1014 failure
                // branch.
                val key = CryptoUtil.decodeKey(viewModel.extra as String)
                val keyPart = key.substring(0, 16)
                val ivPart = key.substring(16)
                val encrypted = CryptoUtil.encrypt(
                    keyPart, ivPart, payload.toString().toByteArray(
                        charset("utf-8")
                    )
                )
                val encoded = Base64.encodeToString(encrypted, 11)
                val object7 = JSONObject()
                // Worked case with s2 = "X" and ap = "P": when ro is valid and equals "1", the
                // token is "AXP-<encoded>", otherwise it is "AX-<encoded>".
                object7.put(
                    "token",
                    if (SdkUtils.isValid(ro) && "1" == ro) "A$s2$ap-$encoded" else "A$s2-$encoded"
                )
                val logLevel = AuthState.logLevel
                // The stored "timeend" value is reset to 0 before success is reported.
                SdkUtils.saveLong(viewModel.owner as Context, "timeend", 0L)
                viewModel.onLoginSuccess(s, object7.toString(), startTime, startTime2, startTime3)
                // Closes the carrier's authorization screen only when asked to. If host is null,
                // the ?. call skips it.
                if (dismiss) {
                    (viewModel.host as GenAuthnHelper?)?.quitAuthActivity()
                }
            } catch (exception: Exception) {
                // The failure result is built by SdkUtils.buildResult from code 1014, the
                // exception class name and its text. The string "1014" and the class name are also
                // passed separately as the error code and message for the report.
                val logLevel = AuthState.logLevel
                viewModel.onLoginFailure(
                    s,
                    SdkUtils.buildResult(
                        1014,
                        "" + exception.javaClass.simpleName,
                        "getMobileNum--Exception_e=" + exception.toString()
                    ),
                    startTime, startTime2, startTime3,
                    "1014", "" + exception.javaClass.simpleName,
                    1014
                )
                if (dismiss) {
                    (viewModel.host as GenAuthnHelper?)?.quitAuthActivity()
                }
            }
        }

        // Opens the one-key screen directly only when both the cached masked number and the access
        // code are present. Otherwise it asks AuthController for fresh phone info with type 3.
        // startTime2 is passed before startTime here, in the order startOneKeyActivity takes them.
        @JvmStatic
        fun loginCucc(viewModel: CarrierLogin, dismiss: Boolean, startTime2: Long, startTime: Long, startTime3: Long) {
            val phone = SdkUtils.getString(viewModel.owner as Context, "cucc_fakeMobile", "")
            val accessCode = SdkUtils.getString(viewModel.owner as Context, "cucc_accessCode", "")
            if (SdkUtils.isValid(phone) && SdkUtils.isValid(accessCode)) {
                AuthController.getInstance().setAuthTheme()
                SdkUtils.startOneKeyActivity(
                    viewModel.owner as Context, "CUCC", accessCode, phone, "", dismiss, startTime2, startTime, startTime3
                )
            } else {
                AuthController.getInstance().getPhoneInfo(startTime, "CUCC", startTime3, 3)
            }
        }

        // Same pattern as loginCucc, but all three cached values, including gwAuth, must be
        // present. Missing any one of them triggers a new phone-info request.
        @JvmStatic
        fun loginCtcc(viewModel: CarrierLogin, dismiss: Boolean, time: Long, startTime: Long, startTime3: Long) {
            val phone = SdkUtils.getString(viewModel.owner as Context, "ctcc_number", "")
            val accessCode = SdkUtils.getString(viewModel.owner as Context, "ctcc_accessCode", "")
            val gwAuth = SdkUtils.getString(viewModel.owner as Context, "ctcc_gwAuth", "")
            if (SdkUtils.isValid(phone) && SdkUtils.isValid(accessCode) && SdkUtils.isValid(gwAuth)) {
                AuthController.getInstance().setAuthTheme()
                SdkUtils.startOneKeyActivity(
                    viewModel.owner as Context,
                    "CTCC",
                    accessCode,
                    phone,
                    gwAuth,
                    dismiss,
                    time,
                    startTime,
                    startTime3
                )
            } else {
                AuthController.getInstance().getPhoneInfo(startTime, "CTCC", startTime3, 3)
            }
        }

        // Sets the auth theme and the GenAuthnHelper timeout, then starts loginAuth with
        // credentials read from storage. The EditMotionAction it passes carries this object, the
        // operator string and the three start times into the result callback. host must be a
        // GenAuthnHelper or the cast throws.
        @JvmStatic
        fun startGenAuthLogin(
            viewModel: CarrierLogin,
            s: String,
            dismiss: Boolean,
            startTime2: Long,
            startTime: Long,
            startTime3: Long,
        ) {
            AuthController.getInstance().setAuthTheme()
            val timeout = SdkUtils.getInt(
                viewModel.owner as Context, "openLoginAuthTimeOut",
                4
            )
            // The stored timeout is in seconds, with 4 as the default, so 4 becomes 4000 ms for
            // setOverTime.
            val overTime = timeout * 1000
            (viewModel.host as GenAuthnHelper).setOverTime(overTime.toLong())
            val appId = SdkUtils.getString(viewModel.owner as Context, "r7", String())
            val appKey = SdkUtils.getString(viewModel.owner as Context, "rt", String())
            (viewModel.host as GenAuthnHelper).loginAuth(
                appId, appKey, EditMotionAction(
                    viewModel,
                    s,
                    dismiss,
                    startTime2,
                    startTime,
                    startTime3
                )
            )
        }

        /**
         * The name the file-check error path (app.api.StateErrorHandler) reports a share failure
         * by; same handling as [handleShareResult].
         */
        @JvmStatic
        fun reportCarrierError(viewModel: CarrierLogin, from: Int, resultCode: Int, msg: String) =
            handleShareResult(viewModel, from, resultCode, msg)

        // Every call runs the owner callback and closes the wait dialog before choosing a message.
        // A resultCode of 0 shows the error-code toast and returns no matter what `from` is.
        // Otherwise `from` picks the message: -20, -22, -23 and -24 show fixed tips, -21 acts only
        // for "not_passed", and any other value, such as -11 from kind 4, shows the error-code
        // toast.
        @JvmStatic
        fun handleShareResult(viewModel: CarrierLogin, from: Int, resultCode: Int, msg: String) {
            Logger.d("shareHandle", resultCode.toString())
            Logger.d("shareHandle", msg)
            val callback = viewModel.owner as (() -> Unit)
            callback.invoke()
            val waitDialog = viewModel.extra as ShareWaitDialog
            // isVisible guards the dismiss so that a dialog which was never shown, or is already
            // gone, is left alone.
            if (waitDialog.isVisible) {
                waitDialog.dismiss()
            }
            val context = viewModel.host as FragmentActivity
            if (resultCode == 0) {
                ToastUtils.showErrorCode(context, resultCode, null)
                return
            }
            when (from) {
                -20 -> {
                    ToastUtils.show(context, context.getString(R.string.home_share_tips_1), false)
                }
                -21 -> {
                    // For -21 any msg other than "not_passed" shows nothing beyond the steps
                    // already taken above.
                    if (msg == "not_passed") {
                        val bundle = Bundle().apply {
                            putBoolean("isPass", false)
                        }
                        val dialog = DeclarationEnsureDialog()
                        dialog.arguments = bundle
                        dialog.show(context.supportFragmentManager)
                    }
                }
                -22 -> {
                    ToastUtils.show(context, context.getString(R.string.home_share_tips_2), false)
                }
                -23 -> {
                    ToastUtils.show(context, context.getString(R.string.home_share_tips_3), false)
                }
                -24 -> {
                    ToastUtils.show(context, context.getString(R.string.home_share_tips_4), false)
                }
                else -> {
                    ToastUtils.showErrorCode(context, resultCode, null)
                }
            }
        }
    }

    /**
     * Reports a carrier SDK result to the statistics backend: the report (ReportTask's CarrierLogin
     * path) is built and sent on the login flow's worker thread. AuthController calls this when
     * channel C was still waiting for the result.
     */
    fun fallbackReport(
        code: Int, operator: String?, status: Int, sign: String?, appKey: String?, token: String?,
        extra: String?, startTime: Long, endTime: Long, payload: String?, networkInfo: String?,
        skipUuid: Boolean, flag: Boolean
    ) {
        // The ReportTask argument order differs from this method's parameter order: token comes
        // before status and operator, and skipUuid comes before extra. Keep that in mind when
        // editing either signature. The call only submits the task, so it returns before the
        // report is built.
        CryptoUtil.submitTask(
            ReportTask(this, code, token, status, operator, sign, appKey, skipUuid, extra, startTime, endTime, payload, networkInfo, flag)
        )
    }

    private fun resetStateOne() {

    }

    private fun resetStateTwo() {

    }

    private fun resetStateThree() {

    }

    private fun resetStateFour() {

    }

    /**
     * Used by getInstance with kind 0. Every slot stays null until assigned from outside.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Always runs the owner callback. The share-link dialog, built from the host activity and the
     * holder FileBean, is shown only when the response carries an open_url, so a null URL leaves
     * the screen unchanged.
     */
    fun showOpenUrlDialog(userinfo: UserRecCloudInfo, t: ResponseFileInfo) {
        (owner as (() -> Unit)).invoke()
        val openUrl = t.open_url
        val dialog: Dialog? = if (openUrl != null) {
            ShareLinkDialog(host as FragmentActivity, holder as FileBean, openUrl)
        } else {
            null
        }
        dialog?.show()
    }

    /**
     * Applies span `o` from offset `i` to the current end of the text. Taking length() before
     * appending and passing it here covers exactly the text appended since.
     */
    fun appendContent(i: Int, o: Any?) {
        val binder = holder as ViewBinder
        ViewBinder.addSpan(binder, o, i, binder.text.length)
    }

    /**
     * The Markdown rendering setup (kind 16): holder is the text builder that the visit methods
     * write into, and extra is the map from node class to NodeVisitor. The factory argument is not
     * stored in any slot.
     */
    constructor(
        dispatcher: TaskDispatcher,
        props: RecordNavClickListener?,
        binder: ViewBinder?,
        handlers: Map<*, *>?,
        factory: BuyDialogFactory?
    ) {
        this.kind = 16
        owner = dispatcher
        host = props
        holder = binder
        extra = handlers
    }

    /**
     * The handler is looked up by the node's exact runtime class, so a subclass gets no handler
     * unless its own class is a key. Nodes without a handler still render their children through
     * visitChildren, so their nested text is not lost.
     */
    fun visitNode(node: Node) {
        val cls = node::class.java
        val nodeVisitHandler = (extra as Map<*, *>)[cls] as NodeVisitor?
        if (nodeVisitHandler != null) {
            nodeVisitHandler.visit(this, node)
        } else {
            visitChildren(node)
        }
    }

    fun visitChildren(node: Node) {
        var firstChild = node.firstChild
        while (firstChild != null) {
            // The next sibling is read before accept runs, so a handler that unlinks or moves the
            // current child does not cut the walk short.
            val next = firstChild.next
            firstChild.accept(this)
            firstChild = next
        }
    }


    /**
     * Stores the arguments in slot order: first into owner, second into host, third into holder,
     * fourth into extra.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        owner = first
        host = second
        holder = third
        extra = fourth
    }


    /**
     * Kotlin picks this overload over the Any? one whenever the second argument is statically a
     * String?. That string goes into extra, and the third and fourth arguments go into host and
     * holder. reportBindCheck relies on this layout to read the key from extra.
     */
    constructor(first: Any?, key: String?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        owner = first
        extra = key
        host = third
        holder = fourth
    }


    override fun onFailure(erroCode: Int, button: Int, buttonText: String) {
        when (kind) {
            // Kind 4 keeps its share handler in extra. The -11 origin matches no case in
            // handleShareResult, so any nonzero code shows the generic error toast.
            4 -> {
                handleShareResult(extra as CarrierLogin, -11, erroCode, buttonText)
            }
            7 -> {
                // The counter is a static field, so every kind 7 poller shares it. onSuccess
                // resets it to 0, so only consecutive failures add up.
                MainThreadRunner.dispatchCount++
                Logger.d("检查任务失败", erroCode.toString())
                val count = MainThreadRunner.dispatchCount
                // Ref.ObjectRef is the Kotlin box for a captured var. The poll runnable must be
                // stored in it before the first callback, or these lines throw with the lateinit
                // message.
                val pollRunnable = holder as Ref.ObjectRef<Runnable?>
                val handler = host as Handler
                // The sixth failure in a row (count 6 > 5) stops polling, resets the counter and
                // reports error type 2 with the task id from extra. Earlier failures re-post the
                // same runnable after 2 s.
                if (count > 5) {
                    Logger.d("检查任务多次失败", erroCode.toString())
                    MainThreadRunner.dispatchCount = 0
                    val runnable = pollRunnable.element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(runnable)
                    (owner as TranTaskCallback).onError(
                        2, buttonText, extra as String, erroCode, button
                    )
                } else {
                    val runnable = pollRunnable.element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.postDelayed(runnable, 2000L)
                }
            }
            8 -> {
                // Pre-increment, so failCount is the number of failures including this one.
                // Polling gives up on the sixth, with the text appended to the message and the
                // counter reset.
                val failCount = ++TSMultipleCallbackHolder.failCount
                val callback = owner as TSMultipleCallback
                val taskId = extra as String
                if (failCount > 5) {
                    val message = "轮询多人音频匹配多次失败".plus(buttonText)
                    TSMultipleCallbackHolder.failCount = 0
                    callback.onMultipleTaskError(erroCode, button, message, taskId)
                } else {
                    Log.d("检查任务失败", erroCode.toString())
                    Logger.d("检查任务失败", erroCode.toString())
                    val runnable = (holder as Ref.ObjectRef<Runnable?>).element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    (host as Handler).postDelayed(runnable, 1000L)
                    // Unlike kind 7, every retry is still reported to the callback, and the next
                    // poll comes after 1 s instead of 2 s.
                    callback.onMultipleTaskError(erroCode, button, buttonText, taskId)
                }
            }
            9 -> {
                // Kind 9 keeps the share handler in host, the Handler in holder and the runnable
                // box in extra, which is a different layout from kinds 7 and 8. A failure reports
                // through the -24 share tip and stops polling with no retry.
                handleShareResult(host as CarrierLogin, -24, erroCode, buttonText)
                val runnable = (extra as Ref.ObjectRef<Runnable?>).element
                    ?: throw UninitializedPropertyAccessException("lateinit property runnable has not been initialized")
                (holder as Handler).removeCallbacks(runnable)
            }
            15 -> {
                // Marks the timbre load finished on failure just as onSuccess does, closes the
                // processing dialog when it is visible, and shows the error-code toast.
                val activity = owner as QuaveNiaEditActivity
                activity.timbreLoaded = true
                if (activity.processDialog.isVisible) {
                    activity.processDialog.dismiss()
                }
                ToastUtils.showErrorCode(activity, erroCode, button)
            }
            else -> {
                (owner as Function0<Unit>).invoke()
            }
        }
    }

    /**
     * Only the uniqid and message reach the view. The index, status and code are not passed on.
     */
    override fun onUploadFailure(index: Int, uniqid: String, message: String?, status: Int, code: Int) {
        (owner as UploadStateView).showUploadFailure(uniqid, message)
    }

    override fun onMultipleTaskError(erroCode: Int, button: Int, buttonText: String, erroMessage: String?) {
        // isAdded guards the dismiss so a dialog that is not attached is left alone.
        val dialog = owner as ProcessDialog
        if (dialog.isAdded) {
            dialog.dismiss()
        }
        (extra as View).isEnabled = true
        // requireActivity throws if the fragment is no longer attached when the error arrives.
        ToastUtils.showErrorCode((host as TextSpeechHistoryListFragment).requireActivity(), erroCode, button)
    }

    /**
     * Only kind 17 reacts, by closing its CommunalDialog. Kind 11 and all other kinds do nothing.
     */
    override fun close() {
        when (kind) {
            11 -> {}
            17 -> {
                (owner as CommunalDialog).dismiss()
            }
            else -> {}
        }
    }

    override fun onMultipleTaskStart() {
    }


    override fun onConfirm(result: Any?) {
        when (kind) {
            11 -> {
                (owner as DelAiDialog).dismiss()
                // The choice result is read as an upload-success flag. Any non-Boolean, including
                // null, counts as false.
                val uploadSucess = if (result is Boolean) result else false
                val localFile = host as LocalFileBean
                val uploadStatus = localFile.uploadStatus
                val history = extra as SubtitleHistory
                val fragment = holder as SubtitleHistoryFragment
                // When the local file has an upload status of 0 or more, the upload has not
                // succeeded, and a temporary server id exists, the server copy is deleted first.
                // The list change is then left to the ListenerWrapper of kind 7, and this branch
                // does not touch the list.
                if (uploadStatus >= 0 && !uploadSucess) {
                    val aliUniqidTemp = localFile.aliUniqidTemp
                    if (aliUniqidTemp != null) {
                        FileManager.deleteFiles(
                            listOf(aliUniqidTemp), ListenerWrapper(localFile, fragment, 7, history), fragment
                        )
                    } else {
                        FileUploadTaskManager.removeAiSubsTitleTask(localFile.id)
                        // The item is removed from the backing list and notifyItemRemoved is given
                        // the same index, so the adapter's positions stay in step with
                        // `histories`.
                        val indexOf = fragment.histories.indexOf(history)
                        fragment.histories.removeAt(indexOf)
                        val adapter = fragment.adapter
                        adapter?.notifyItemRemoved(indexOf)
                        ToastUtils.show(
                            fragment.requireContext(),
                            fragment.getString(R.string.respuest_file_tips_common_yes),
                            false
                        )
                    }
                } else {
                    // Every other case removes the upload task and the list row at once, the same
                    // way as the branch above without a temporary id.
                    FileUploadTaskManager.removeAiSubsTitleTask(localFile.id)
                    val indexOf = fragment.histories.indexOf(history)
                    fragment.histories.removeAt(indexOf)
                    val adapter = fragment.adapter
                    adapter?.notifyItemRemoved(indexOf)
                    ToastUtils.show(
                        fragment.requireContext(),
                        fragment.getString(R.string.respuest_file_tips_common_yes),
                        false
                    )
                }
            }
            17 -> {
                (owner as CommunalDialog).dismiss()
                // Kind 17 puts the fragment in extra, the file map in host and the uniqid map in
                // holder.
                val fragment = extra as SpaceFragment
                val activity = fragment.requireActivity()
                val activity1 = fragment.requireActivity()
                val fileItems = host as HashMap<*, *>
                val uniqidItems = holder as HashMap<*, *>
                val size = fileItems.size
                // The total count and a zero-filled progress list are prepared before either
                // upload starts. For example, 2 file entries and 1 uniqid entry give totalCount 3
                // and progressList [0, 0, 0].
                val count = uniqidItems.size + size
                UploadFileManager.totalCount = count
                val list = ArrayList<Int>(count)
                for (i2 in 0 until count) {
                    list.add(0)
                }
                UploadFileManager.progressList = list
                UploadFileManager.uploadFiles(fileItems, activity, activity1)
                UploadFileManager.uploadUniqids(uniqidItems, activity1)
            }
            else -> {
                (owner as CommunalDialog2).dismiss()
                // The default branch dismisses the CommunalDialog2 and deletes the paths in host.
                // MultiCallback kind 10 gets the fragment and the item list to act on once the
                // deletion finishes.
                val items = extra as ArrayList<*>
                val fragment = holder as SpaceFragment
                val callback = MultiCallback(10, fragment, items)
                FileManager.deleteFiles(host as List<*>, callback, fragment)
            }
        }
    }

    /**
     * Does nothing without an AuthRequest in holder. Otherwise it clears authInProgress and stores
     * "preResult" = true. In pre-get-number mode it posts a code-1000 result to the view callback
     * (only when one exists) and sends a type "4" report timed from the pre-fetch start. Otherwise
     * it sends a type "3" fallback report.
     */
    fun onLoginSuccess(operator: String, response: String, startTime: Long, startTime2: Long, startTime3: Long) {
        val request = holder as AuthRequest?
        if (request != null) {
            AuthState.authInProgress.set(false)
            val controller = request.controller as AuthController
            SdkUtils.saveBoolean(controller.context, "preResult", true)
            if (AuthState.isPreGetNumber) {
                val elapsed = SystemClock.uptimeMillis() - AuthState.preStartUptime
                if (controller.viewCallback != null) {
                    CryptoUtil.post(ResultRunnable(controller, 1000, response, 1))
                }
                DialogClickListener.getInstance().report(
                    1000, operator, 4, "4", "1", "一键登录成功",
                    RecCloudUtils.longToString(AuthState.preStartTime, ""), elapsed,
                    SystemClock.uptimeMillis() - AuthState.preProcessUptime, "1000",
                    "一键登录成功", false, false
                )
                return
            }
            val timeText = RecCloudUtils.longToString(startTime3, "")
            // Elapsed values are uptime deltas. For example, uptime 5000 with startTime 3000 gives
            // 2000 ms.
            val elapsed = SystemClock.uptimeMillis() - startTime
            val elapsed2 = SystemClock.uptimeMillis() - startTime2
            request.controller.fallbackReport(
                1000, operator, 3, "3", "1", response, timeText, elapsed, elapsed2, "1000",
                "拉起授权页成功", false, false
            )
        }
    }

    /**
     * Clears authInProgress for every code. Code 1031, the throttled case, is reported at once and
     * returns without touching allowAuth.
     */
    fun onLoginFailure(
        operator: String,
        result: String,
        startTime: Long,
        startTime2: Long,
        startTime3: Long,
        errorCode: String,
        errorMessage: String,
        code: Int,
    ) {
        val request = holder as AuthRequest?
        if (request != null) {
            val inProgress = AuthState.authInProgress
            var type = 0
            inProgress.set(false)
            if (code == 1031) {
                val timeText = RecCloudUtils.longToString(startTime3, "")
                val elapsed = SystemClock.uptimeMillis() - startTime
                val elapsed2 = SystemClock.uptimeMillis() - startTime2
                (request.controller as AuthController).fallbackReport(
                    code, operator, 3, "3", "0", result, timeText, elapsed, elapsed2, errorCode, errorMessage,
                    false, false
                )
                return
            }
            val preGetNumber = AuthState.isPreGetNumber
            val otherType = 2
            // In pre-get-number mode the report type is "0" with elapsed 0 for code 1011, "2" for
            // 1023 and "4" for any other code. For example, 1023 gives type "2", timed from
            // preStartUptime.
            if (preGetNumber) {
                var elapsed = SystemClock.uptimeMillis() - AuthState.preStartUptime
                if (code != 1011) {
                    type = if (code != 1023) 4 else 2
                } else {
                    elapsed = 0L
                }
                val controller = request.controller as AuthController
                if (controller.viewCallback != null) {
                    CryptoUtil.post(ResultRunnable(controller, code, result, 1))
                }
                DialogClickListener.getInstance().report(
                    code, operator, 4, (type).toString(), "0", result,
                    RecCloudUtils.longToString(AuthState.preStartTime, ""), elapsed,
                    SystemClock.uptimeMillis() - AuthState.preProcessUptime, errorCode, errorMessage,
                    false, false
                )
                return
            }
            // Outside pre-get-number mode allowAuth is set back to true, so a later openLoginAuth
            // passes its allowAuth check. The type is "2" for 1023 and "3" for other codes.
            AuthState.allowAuth.set(true)
            val typeText = (if (code != 1023) 3 else otherType).toString()
            val timeText = RecCloudUtils.longToString(startTime3, "")
            val elapsed = SystemClock.uptimeMillis() - startTime
            val elapsed2 = SystemClock.uptimeMillis() - startTime2
            (request.controller as AuthController).fallbackReport(
                code, operator, 3, typeText, "0", result, timeText, elapsed, elapsed2, errorCode, errorMessage,
                false, false
            )
        }
    }

    override fun onUploadProgress(data: PutVideoData?, filePath: String, progress: Int) {
        // Each progress event is forwarded to the view first. Then extra and host are passed as
        // the two strings for FileManager.uploadFile, with holder as the lifecycle owner.
        val view = owner as UploadStateView
        view.showUploadProgress(data, filePath, progress)
        val listener = ListenerWrapper(view, data, 6, filePath) // kind 6: the upload-batch answer
        FileManager.uploadFile(
            holder as LifecycleOwner,
            extra as String,
            host as String,
            listener
        )
    }

    fun openLoginAuth() {
        // Without a Context in owner, the method skips straight to the "not initialized" 1014
        // report at the end, with zero durations and the current wall-clock time.
        if (owner as Context? != null) {
            val uptimeMillis = SystemClock.uptimeMillis()
            val currentTimeMillis = System.currentTimeMillis()
            try {
                val logLevel = AuthState.logLevel
                // The throttle interval is stored in seconds, with 2 as the default.
                val interval = SdkUtils.getLong(owner as Context, "ra", 2L)
                val currentTimeMillis1 = System.currentTimeMillis()
                val elapsed = currentTimeMillis1 - AuthState.lastAuthTime
                // A request goes ahead when at least interval × 1000 ms have passed, or when the
                // elapsed time is negative because the clock went back. For example, with an
                // interval of 2 s, a last request at 10,000 and now at 11,500, the 1,500 ms gap is
                // too short and the call fails with 1031.
                if (elapsed >= interval * 1000L || elapsed < 0L) {
                    // The timestamp is updated before the allowAuth check, so a blocked attempt
                    // still restarts the throttle window.
                    AuthState.lastAuthTime = currentTimeMillis1
                    if (AuthState.allowAuth.get()) {
                        AuthState.authUptime = SystemClock.uptimeMillis()
                        AuthState.authTime = System.currentTimeMillis()
                        // Passes the uptime and wall time captured on entry, so later reports
                        // measure from the moment this method was called. isPreGetNumber is
                        // cleared only after the fetch has been started.
                        AuthController.getInstance().getPhoneInfo(uptimeMillis, null, currentTimeMillis, 3)
                        AuthState.isPreGetNumber = false
                        return
                    }
                }
                // Reached when the call is throttled or allowAuth is false. Both cases are
                // reported as 1031 with the current operator name.
                OperatorHelper.getInstance()
                val context = owner as Context
                onLoginFailure(
                    OperatorHelper.getOperatorName(context),
                    SdkUtils.buildResult(1031, "拉起授权页请求频繁", "拉起授权页请求频繁"),
                    SystemClock.uptimeMillis(),
                    uptimeMillis, currentTimeMillis, "1031",
                    "拉起授权页请求频繁", 1031
                )
                return
            } catch (e: Exception) {
                // Any exception in the steps above is reported as 1014, with the exception's class
                // name as the message.
                e.printStackTrace()
                val logLevel = AuthState.logLevel
                OperatorHelper.getInstance()
                val context = owner as Context
                val operator = OperatorHelper.getOperatorName(context)
                val result = SdkUtils.buildResult(
                    1014, e.javaClass.simpleName,
                    "openLoginAuthMethod--Exception_e=" + e.toString()
                )
                val simpleName = e.javaClass.simpleName
                onLoginFailure(
                    operator, result, SystemClock.uptimeMillis(), uptimeMillis, currentTimeMillis, "1014",
                    simpleName, 1014
                )
                return
            }
        }
        AuthController.getInstance().fallbackReport(
            1014, "Unknown_Operator", 3, "1", "0",
            SdkUtils.buildResult(1014, "未初始化", "未初始化"), "" + System.currentTimeMillis(),
            0L, 0L, "1014", "未初始化", true, true
        )
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            4 -> {
                // Kind 4 checks whether the user can share: it stores bonus plus permanent points
                // in the owner LongRef. If the duration and space checks both pass (equality is
                // accepted here), it requests the file info. Otherwise it shows the "space_erro"
                // state and a buy dialog.
                val info = result as UserRecCloudInfo
                val permanent = info.points.permanent
                val total = info.points.bonus + permanent
                val points = owner as Ref.LongRef
                points.element = total
                val spaceValue = AiFunCost.requiredPoints(info)
                val i = if (RecCloudUtils.compareDuration(info, AiFunCost.requiredTimes(info)) >= 0L) 1 else 0
                val z = RecCloudUtils.compareSpace(info, AiFunCost.requiredPoints(info)) >= 0L
                val fileBean = host as FileBean
                // Cost is 8 points per started minute. For example, 150,000 ms is 2.5 minutes,
                // which rounds up to 3 and gives 24 points. needsPoints is true when that exceeds
                // the available total.
                val needPoints = Math.ceil(fileBean.duration / 60000.0).toLong() * 8
                val available = points.element
                val z1 = needPoints > available
                val activity = holder as FragmentActivity
                val shareHandler = extra as CarrierLogin
                if (i != 0 && z) {
                    val uniqid = fileBean.uniqid
                    val language = LanguageUtils.getAppLanguage()
                    val requestInfo = RequestFileInfo(uniqid, 0, language)
                    val call = FileInfoCall()
                    call.requestInfo = requestInfo
                    call.activity = activity
                    call.shareHandler = shareHandler
                    call.needsPoints = z1
                    call.points = available
                    call.lifecycleOwner = activity
                    call.userInfo = info
                    FileInfoRequester.request(call, activity)
                } else {
                    // The "space_erro" tag has an empty branch, so this only runs the handler's
                    // owner callback.
                    showShareState(shareHandler, "space_erro")
                    val dialog: BaseFragmentDialog<*> =
                        BuyDialogFactory.create(spaceValue, "Space", "Other", "none", 32, !z)
                    dialog.show(activity.supportFragmentManager, "spaceNumCheck")
                }
            }
            7 -> {
                val job = result as ResponseCreateTranTaskJob
                // A successful poll resets the shared failure counter, so onFailure only counts
                // consecutive failures.
                MainThreadRunner.dispatchCount = 0
                val state = job.state
                val pollRunnable = holder as Ref.ObjectRef<Runnable?>
                val handler = host as Handler
                val callback = owner as TranTaskCallback
                // A negative state ends polling with error type 3. State 1 delivers the created
                // task and stops polling. Any other state reports a start and polls again after 2
                // s.
                if (state < 0) {
                    callback.onError(3, "check erro", extra as String, -1, 0)
                    val runnable = pollRunnable.element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(runnable)
                } else {
                    job.progress
                    callback.onStart()
                    if (job.state == 1) {
                        callback.onTranTaskCreated(job)
                        val runnable = pollRunnable.element
                            ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                        handler.removeCallbacks(runnable)
                    } else {
                        val runnable = pollRunnable.element
                            ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                        handler.postDelayed(runnable, 2000L)
                    }
                }
            }
            8 -> {
                val job = result as ResponseTSMultipleCreateTaskJob
                // Resets the shared kind 8 failure counter. onMultipleTaskStart runs on every
                // successful poll, and a second time when the task is still pending.
                TSMultipleCallbackHolder.failCount = 0
                job.progress
                val callback = owner as TSMultipleCallback
                callback.onMultipleTaskStart()
                val state = job.state
                val pollRunnable = holder as Ref.ObjectRef<Runnable?>
                val handler = host as Handler
                if (state < 0) {
                    callback.onMultipleTaskError(job.state, 0, job.toString(), extra as String)
                    val runnable = pollRunnable.element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(runnable)
                } else if (job.state == 1) {
                    callback.onMultipleTaskCreated(job)
                    val runnable = pollRunnable.element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(runnable)
                } else {
                    job.progress
                    callback.onMultipleTaskStart()
                    val runnable = pollRunnable.element
                        ?: throw UninitializedPropertyAccessException("lateinit property pollRunnable has not been initialized")
                    handler.postDelayed(runnable, 2000L)
                }
            }
            9 -> {
                val response = result as VideoExamineInfoResponse
                val iterator = response.state.iterator()
                // The counter box is kept across polls. audit_state 2 counts as passed, and 3 or 4
                // count as not passed. Every other state shows "each_checking" and is not counted.
                val counter = owner as Ref.IntRef
                while (iterator.hasNext()) {
                    val status: StatusResponse = iterator.next()
                    val shareHandler = host as CarrierLogin
                    if (status.audit_state == 2) {
                        counter.element++
                        showShareState(shareHandler, "each_passed", status.uniqid)
                        continue
                    }
                    if (status.audit_state != 3 && status.audit_state != 4) {
                        showShareState(shareHandler, "each_checking", status.uniqid)
                        continue
                    }
                    counter.element++
                    showShareState(shareHandler, "each_not_passed", status.uniqid)
                }
                val checked = counter.element
                val size = response.state.size
                val runnableRef = extra as Ref.ObjectRef<Runnable?>
                val handler = holder as Handler
                // Polling stops once the counter reaches the number of returned statuses. With the
                // counter at 0, states 2, 1 and 4 add 2, which is below 3, so another check is
                // posted in 5 s. An empty list with the counter at 0 stops polling at once.
                if (checked == size) {
                    val runnable = runnableRef.element
                        ?: throw UninitializedPropertyAccessException("lateinit property runnable has not been initialized")
                    handler.removeCallbacks(runnable)
                } else {
                    val runnable = runnableRef.element
                        ?: throw UninitializedPropertyAccessException("lateinit property runnable has not been initialized")
                    handler.postDelayed(runnable, 5000L)
                }
            }
            15 -> {
                val timbre = result as ResponseTimbre
                val activity = owner as QuaveNiaEditActivity
                // Set whether or not items arrived. The processing-dialog step at the end also
                // runs for an empty list.
                activity.timbreLoaded = true
                if (!timbre.items.isEmpty()) {
                    val voiceName = host as String
                    // Falls back to the first timbre when none matches the current voice
                    val item: TimbreItem =
                        (timbre.items.firstOrNull { it.voice == voiceName } ?: timbre.items[0])!!
                    val voice = item.voice
                    val info = activity.taskInfo!!
                    // Volume and speech rate come from the task info when it has them, and fall
                    // back to the currently selected timbre. A null title or icon becomes an empty
                    // string.
                    val volume = info.volume
                    val timbreVolume = volume ?: activity.selectedTimbre.volume
                    val info1 = activity.taskInfo!!
                    val speechRate = info1.speech_rate
                    val timbreSpeechRate = speechRate ?: activity.selectedTimbre.speech_rate
                    val title = item.title
                    val timbreTitle = title ?: ""
                    val icon = item.icon
                    val timbreIcon = icon ?: ""
                    activity.selectedTimbre = VTranTimbreItem(voice, timbreVolume, timbreSpeechRate, timbreTitle, timbreIcon)
                    val volume1 = activity.selectedTimbre.volume
                    val i2 = QuaveNiaEditActivity.DEFAULT_INDEX
                    val list = timbre.items as ArrayList<TimbreItem>
                    val taskId = extra as String
                    // The picker is created with the task id from extra, the chosen volume, the
                    // default index, the requested voice name and the full item list. Its choice
                    // callback forwards to QuaveNiaEditCallback2 kind 2 and throws if the item or
                    // the cost is null.
                    activity.loadingDialog = TimbreDialog(activity, taskId, volume1, i2, voiceName, list).apply {
                        val onSelected = QuaveNiaEditCallback2(activity, 2)
                        onChooseCallback = { item, cost -> onSelected(item!!, cost!!) }
                    }
                    val jobInfo = holder as ResponseVTCreateTaskJobInfo
                    val translationSubtitles = jobInfo.translation_subtitles
                    val subtitles = activity.subtitles
                    if (translationSubtitles != null) {
                        val translationSubtitles1 = jobInfo.translation_subtitles
                        // The subtitle adapter is replaced only when the job has a non-empty
                        // translation subtitle list. The same QuaveNiaEditItemListener handles
                        // both item clicks and child clicks.
                        if (translationSubtitles1 != null && !translationSubtitles1.isEmpty()) {
                            activity.subtitleAdapter = SubtitleListAdapter(activity, subtitles).apply {
                                setOnItemClickListener(QuaveNiaEditItemListener(activity))
                            }
                            activity.binding.rvAddContent.adapter =
                                activity.subtitleAdapter
                            val adapter: BaseRecyclerAdapter<*>? = activity.subtitleAdapter
                            if (adapter != null) {
                                adapter.setOnItemChildClickListener(QuaveNiaEditItemListener(activity))
                            }
                        }
                    }
                    // The guide is inflated and attached to rlRoot only while the
                    // "firstOpenQuaveNiaEdit" preference is true or missing. The preference is not
                    // written here.
                    if (SPUtils.getInstance("").getBoolean("firstOpenQuaveNiaEdit", true)) {
                        val location = IntArray(2)
                        activity.binding.llSwitch.getLocationInWindow(location)
                        val top = location[1]
                        val binding: ViewDataBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(activity),
                            R.layout.view_vt_edit_switch_guide,
                            activity.binding.rlRoot, true
                        )
                        val guideBinding = binding as ViewVtEditSwitchGuideBinding
                        val measureText = guideBinding.tvIKnow.paint
                            .measureText(guideBinding.tvIKnow.text.toString())
                        val parseColor = Color.parseColor("#D6FB72")
                        val parseColor1 = Color.parseColor("#76F9B1")
                        val mode = Shader.TileMode.CLAMP
                        val gradient = LinearGradient(
                            0.0f, 0.0f, measureText, 0.0f, parseColor,
                            parseColor1, mode
                        )
                        guideBinding.tvIKnow.paint.shader = gradient
                        guideBinding.tvIKnow.invalidate()
                        guideBinding.tvIKnow.setOnClickListener(ClickDispatcher(15, activity, guideBinding))
                        guideBinding.rlGuide.setOnClickListener { } // swallows taps so they don't reach the screen under the guide
                        val layoutParams = guideBinding.llSwitch.layoutParams
                        (layoutParams as RelativeLayout.LayoutParams).topMargin = top
                    }
                    val lang = activity.taskInfo?.translation_lang
                    Log.d(activity.TAG, "setUpCps: $lang")
                    // Reading speed is capped at 12 characters per second for ZH, TW and JA
                    // (case-insensitive) and 25 for other languages. A null language matches none
                    // of them and gets 25.
                    if (!lang.equals("ZH", true) && !lang.equals("TW", true) && !lang.equals("JA", true)) {
                        activity.cps = 25
                    } else {
                        activity.cps = 12
                    }
                    activity.binding.recVideoTimeLine.setCps(activity.cps)
                    val overList = ArrayList<Any?>()
                    val size = subtitles.size
                    var index = 0
                    while (index < size) {
                        val entry = subtitles[index]
                        index++
                        val mul = entry
                        val mainText = mul.main_text
                        // Characters per second is the text length divided by the duration in
                        // seconds. For example, 30 characters over 2000 ms gives 15, which is over
                        // the limit of 12 but not over 25. Entries whose duration truncates to 0
                        // ms are skipped.
                        if ((mul.end - mul.start).toInt() != 0 &&
                            mainText.length / ((mul.end - mul.start) / 1000.0f) > activity.cps
                        ) {
                            overList.add(entry)
                        }
                    }
                    activity.overCpsCount = overList.size
                    Log.d(activity.TAG, "setUpCps: " + activity.overCpsCount)
                    activity.updateCpsWarning()
                    activity.binding.recVideoTimeLine.setShowSpeaker(false)
                    val recVideoTimeLine: RecVideoSubtitleTimeLine =
                        activity.binding.recVideoTimeLine
                    recVideoTimeLine.subtitleMode = true
                    recVideoTimeLine.subtitleList = subtitles
                    recVideoTimeLine.postInvalidate()
                }
                // The processing dialog is closed only once the player is prepared. Otherwise it
                // stays up after the timbres load.
                if (activity.isPlayerPrepared) {
                    val loadingDialog = activity.processDialog
                    if (loadingDialog?.isVisible == true) {
                        loadingDialog.dismiss()
                    }
                }
            }
            else -> {
                val info = result as UserRecCloudInfo
                // The default kind runs the owner action only when both the duration and the space
                // are strictly above what is required. Otherwise it shows a buy dialog under the
                // "aiFun" tag, and the last flag is true when space is short.
                val spaceValue = RecCloudUtils.spaceValueOf(info, "t")
                if (RecCloudUtils.compareDuration(info, AiFunCost.requiredTimes(info)) > 0L &&
                    RecCloudUtils.compareSpace(info, AiFunCost.requiredPoints(info)) > 0L
                ) {
                    (owner as Function0<Unit>).invoke()
                } else {
                    val z = RecCloudUtils.compareSpace(info, AiFunCost.requiredPoints(info)) < 0L
                    val source = host as String
                    val dialog: BaseFragmentDialog<*> =
                        BuyDialogFactory.create(spaceValue, "Home", extra as String, source, 32, z)
                    val childFragmentManager = (holder as HomeFragment).childFragmentManager
                    dialog.show(childFragmentManager, "aiFun")
                }
            }
        }
    }

    /**
     * Separates a block from the following sibling with a blank line: ensureNewLine ends the
     * current line, then one more break is added. "abc" and "abc\n" both become "abc\n\n". The
     * last block among its siblings adds nothing.
     */
    fun blockEnd(node: Node) {
        if (node.next != null) {
            ensureNewLine()
            (holder as ViewBinder).append('\n')
        }
    }

    override fun onMultipleTaskCreated(job: ResponseTSMultipleCreateTaskJob?) {
        if ((owner as ProcessDialog).isAdded) {
            (owner as ProcessDialog).dismiss()
        }
        // A null job still closes the dialog, but no editor is opened.
        job ?: return
        // The editor gets the item's title and URL from holder, the created job, and a flag
        // marking it as saved or already in history. The extra view is enabled again after the
        // activity starts.
        val intent = Intent(
            (host as TextSpeechHistoryListFragment).requireContext(),
            TextSpeechMoreEditActivity::class.java
        )
        intent.putExtra("textSpeechMulTitle", (holder as ItemSTMul).title)
        intent.putExtra("responseTSMultipleCreateTaskJob", job)
        intent.putExtra("finishPlayUrl", (holder as ItemSTMul).url)
        intent.putExtra("isSaveOrHaveHistory", true)
        (host as TextSpeechHistoryListFragment).startActivity(intent)
        (extra as View).isEnabled = true
    }


    /**
     * Behaves like close: only kind 17 closes its dialog.
     */
    override fun onCancel() {
        when (kind) {
            11 -> {}
            17 -> {
                (owner as CommunalDialog).dismiss()
            }
            else -> {}
        }
    }

    fun ensureNewLine() {
        val binder = holder as ViewBinder
        val builder = binder.text
        // Empty text gets no newline, so the first block is not preceded by an empty line. Text
        // that already ends with a newline is left as is.
        if (builder.length > 0 && '\n' != builder[builder.length - 1]) {
            binder.append('\n')
        }
    }

    /**
     * Every Visitor override below sends its node to visitNode, so the handler map in extra alone
     * decides how each node type is rendered.
     */
    override fun visit(quote: BlockQuote) {
        visitNode(quote)
    }

    /**
     * Current end offset of the rendered text, to be used as the start offset for appendContent.
     */
    fun length(): Int {
        return (holder as ViewBinder).text.length
    }

    override fun visit(list: BulletList) {
        visitNode(list)
    }

    override fun visit(code: Code) {
        visitNode(code)
    }

    override fun visit(document: Document) {
        visitNode(document)
    }

    override fun visit(emphasis: Emphasis) {
        visitNode(emphasis)
    }

    override fun visit(block: FencedCodeBlock) {
        visitNode(block)
    }

    override fun visit(hlb: HardLineBreak) {
        visitNode(hlb)
    }

    override fun visit(heading: Heading) {
        visitNode(heading)
    }

    override fun visit(tb: ThematicBreak) {
        visitNode(tb)
    }

    override fun visit(inline: HtmlInline) {
        visitNode(inline)
    }

    override fun visit(block: HtmlBlock) {
        visitNode(block)
    }

    override fun visit(image: Image) {
        visitNode(image)
    }

    override fun visit(block: IndentedCodeBlock) {
        visitNode(block)
    }

    override fun visit(link: Link) {
        visitNode(link)
    }

    override fun visit(item: ListItem) {
        visitNode(item)
    }

    override fun visit(list: OrderedList) {
        visitNode(list)
    }

    override fun visit(paragraph: Paragraph) {
        visitNode(paragraph)
    }

    override fun visit(slb: SoftLineBreak) {
        visitNode(slb)
    }

    override fun visit(emphasis: StrongEmphasis) {
        visitNode(emphasis)
    }

    /**
     * Text nodes also go through the handler map, so without a Text handler plain text adds no
     * characters to the output.
     */
    override fun visit(text: Text) {
        visitNode(text)
    }

    override fun visit(definition: LinkReferenceDefinition) {
        visitNode(definition)
    }

    override fun visit(block: CustomBlock) {
        visitNode(block)
    }

    /**
     * Custom nodes and blocks from extensions are looked up by their concrete class, so an
     * extension must register its own class in the map to be rendered.
     */
    override fun visit(node: CustomNode) {
        visitNode(node)
    }
}
