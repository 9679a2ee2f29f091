/*
 * Routes many unrelated callbacks through one object: the integer kind and the three untyped
 * fields target, slot and param decide what each callback casts them to and what it does. One flow
 * runs carrier pre-fetch: checkCarrier picks an operator id, preTimeCheck reuses or refreshes
 * cached values kept through SdkUtils, fetchPhoneInfo starts a fresh SDK request, and
 * handlePreResult or reportResult records and reports the outcome. Kind 4 drives a polling loop
 * that reposts or removes a shared Runnable held in a Ref on a Handler. addPlugin and findPlugin
 * register markdown plugins, with dependencies first and cycle detection. Every field access is an
 * unchecked cast, so each kind must be built with the field types its branches expect, or a
 * ClassCastException follows.
 */
package app.callback4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import cn.com.chinatelecom.account.api.CtAuth
import cn.com.chinatelecom.account.api.CtSetting

import com.pelnemex.common.logger.Logger
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.sdk.base.module.manager.SDKManager
import com.sdk.mobile.manager.login.cucc.UiOauthManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.db.AppDatabase_Impl
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import com.melvovan.reccloud.http.data.speechtext.RealtimeBatchDeleteReq
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import com.melvovan.reccloud.http.data.speechtext.SpeechTextNoteListItem
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskDetailResponse
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTranTaskJob
import com.melvovan.reccloud.http.data.videolist.RequestFileCheck
import com.melvovan.reccloud.http.data.videolist.ResponseFileBaseInfoItem
import com.melvovan.reccloud.http.data.videolist.VideoExamineInfoRequest
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

import app.util.ToastUtils
import auth.ResultRunnable as AuthResultTask
import app.dispatch3.DispatchTask
import app.api.VideoApi
import app.api.SpeechTextRepository
import app.api.ResponseDispatcher2
import app.api.ResponseHandlerAdapter
import app.api.ResponseMapper
import app.api.SuccessObserver
import app.api.ErrorObserver
import app.observers.ObserverAdapter
import app.observers.ObserverAdapter as FunctionObserver
import app.database.MultiEntityInsertAdapter
import app.history.RealtimeSttFragment
import app.history.deleteLocalRecords
import app.history.realtimeBatchDelete
import app.dialog2.DelAiDialog
import app.dialog2.AiTaskRequest
import app.dialog2.CommunalDialog2
import app.dialog2.MergeTipsDialog2
import app.callbacks2.SpacePermissionCallback
import app.callbacks2.SpaceFragment
import app.auth.AuthController
import app.auth2.CryptoUtil
import app.auth2.SdkUtils
import dispatch.AuthState
import app.textvideo.MultiCallback
import app.textvideo.ListenerAdapter
import app.upload.ARTranCallback
import app.upload.UserInfoCallback
import app.upload.FileTaskUtils
import app.export.FileExportFragment
import app.log.UrlBuilder
import app.http.factory.HttpManager
import app.common.RecCloudUtils
import app.listener.ClickCallback
import callback.ResultCallback
import callback.AttendSignCallback
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import api.http.LiveDataCallback
import ui.speechnote.NoteDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import okhttp3.FormBody
import markdown.MarkdownPlugin
import markdownplugins.DefaultPlugin

/**
 * Shared callback object; [kind] selects which behaviour each callback runs.
 */
class CallbackDispatcher(
    @JvmField var target: Any?,
    @JvmField var slot: Any?,
    @JvmField val kind: Int,
    @JvmField var param: Any?,
) : ClickCallback, ResultCallback, AttendSignCallback, DialogChoiceCallback, UserInfoCallback {

    /**
     * Kind 0 with all fields null; getInstance builds the shared instance this way. With null
     * param, reportResult and handlePreResult return without doing anything, while methods that
     * cast target or slot throw.
     */
    constructor() : this(null, null, 0, null)

    /**
     * Plugin registry layout. target keeps the given list as the pool that findPlugin falls back
     * to. slot starts as an empty list, sized to that pool, which collects registered plugins in
     * order. param is a set of plugins whose configuration is still running, which addPlugin uses
     * to detect cycles.
     */
    constructor(plugins: ArrayList<*>) : this(plugins, ArrayList<Any?>(plugins.size), 10, HashSet<Any?>(3))

    /**
     * Kind 1 layout: the database goes in target, and the two insert adapters, built with
     * arguments 1 and 2, go in slot and param.
     */
    constructor(database: AppDatabase_Impl) : this(
        database, MultiEntityInsertAdapter(1), 1, MultiEntityInsertAdapter(2))

    /**
     * Kind 4 polling layout: the ARTranCallback goes in target, the Handler in slot and the Ref
     * holding the poll Runnable in param. The Ref's element must be set before any result arrives,
     * because onError and onSuccess throw when it is null.
     */
    constructor(
        callback: ARTranCallback,
        taskId: String?,
        handler: Handler,
        pollRunnableRef: Ref.ObjectRef<Runnable>,
    ) : this(callback, handler, 4, pollRunnableRef)

    /**
     * Picks the branch by kind; any kind other than 3, 4 or 5 falls to the else branch, which
     * treats target as the history list fragment.
     */
    override fun onError(code: Int, subCode: Int, message: String) {
        when (kind) {
            3 -> run {
                val activity = target as SubtitleRemoveActivity
                val loadingDialog = activity.loadingDialog
                loadingDialog?.dismissAllowingStateLoss()
                // The field is cleared after dismissal, so activity code that checks it sees no
                // loading dialog open.
                activity.loadingDialog = null
                ToastUtils.showErrorCode(activity, code, subCode)
            }
            4 -> run {
                // Writes the same tag and code to both the platform log and Logger.
                Log.d("\u68c0\u67e5\u4efb\u52a1\u5931\u8d25", code.toString())
                Logger.d("\u68c0\u67e5\u4efb\u52a1\u5931\u8d25", code.toString())
                val backCall = target as ARTranCallback
                // The error goes to the callback first; the poll is then stopped so that no
                // further check runs after a failure.
                backCall.onError(code, message, subCode)
                val pollRunnable = (param as Ref.ObjectRef<*>).element
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property pollRunnable has not been initialized")
                val handler = slot as Handler
                // removeCallbacks drops any pending post of the poll Runnable, which ends the loop
                // that onSuccess keeps alive with postDelayed.
                handler.removeCallbacks(pollRunnable as Runnable)
            }
            5 -> run {
                // Kind 5 hands the failure to CarrierLogin with the fixed value -23 in front of
                // the SDK code and message.
                CarrierLogin.handleShareResult(target as CarrierLogin, -23, code, message)
            }
            else -> run {
                val fragment = target as TextSpeechHistoryListFragment
                ToastUtils.showErrorCode(fragment.requireActivity(), code, subCode)
                // Only these two codes reload the list; every other error just shows the error
                // toast.
                if (code == 19900 || code == 19918) {
                    fragment.reloadList()
                }
            }
        }
    }

    /**
     * Stores the remaining computing time on the dialog before asking it to redraw, so the refresh
     * reads the new value.
     */
    override fun onUserInfo(userInfo: UserRecCloudInfo, remainingTime: Long) {
        val dialog = target as AiTaskRequest
        dialog.computingNum = remainingTime
        dialog.refreshComputingNum()
    }

    /**
     * Does nothing for every kind.
     */
    override fun close() {
    }

    /**
     * Records a pre-fetch that did not succeed and reports it. With no ListenerAdapter in param it
     * does nothing. Otherwise it clears preInitStatus and the preInitRunning flag, then routes the
     * report by requestType: 4 posts the result to the view callback when one is set and reports
     * through DialogClickListener; 3 sends only fallbackReport; any other value uses reportAsync
     * and, when a login was waiting, also sends fallbackReport.
     */
    fun reportResult(
        code: Int,
        operatorName: String,
        result: String,
        requestType: Int,
        codeText: String,
        resultCode: String,
        costTime: Long,
        startTime: Long,
        timestamp: Long,
        isEnd: Boolean,
    ) {
        val renewCallback = param as ListenerAdapter?
        if (renewCallback != null) {
            val authController = renewCallback.target as AuthController
            SdkUtils.saveBoolean(authController.context, "preInitStatus", false)
            AuthState.preInitRunning.set(false)
            // startTime must come from SystemClock.uptimeMillis; mixing in wall-clock time would
            // give a meaningless elapsed value.
            val elapsed = SystemClock.uptimeMillis() - startTime
            val rx = SdkUtils.getLong(authController.context, "rx", 3L)
            // timeend becomes now plus rx seconds; with the default rx of 3 the cache window ends
            // 3000 ms from now. A result marked "cache" leaves the existing window alone instead
            // of extending it.
            if ("cache" != resultCode) {
                SdkUtils.saveLong(
                    authController.context, "timeend", rx * 1000L + System.currentTimeMillis())
            }

            if (requestType != 3) {
                if (requestType == 4) {
                    if (authController.viewCallback != null) {
                        CryptoUtil.post(AuthResultTask(authController, code, result, 1))
                    }
                    DialogClickListener.getInstance().report(
                        code, operatorName, 4, "2", "0",
                        result, RecCloudUtils.concat(timestamp, ""), costTime, elapsed, codeText, resultCode,
                        false, isEnd)
                    // Type 4 stops here, so it never reaches reportAsync.
                    return
                }
                AuthController.reportAsync(
                    code, requestType, costTime, elapsed, operatorName, "2", "0", result,
                    RecCloudUtils.concat(timestamp, ""), codeText, resultCode,
                    renewCallback.target as AuthController, false, isEnd)
                // getAndSet(false) consumes the waiting flag, so only one result sends the extra
                // fallback report for a pending login.
                if (AuthState.loginWaiting.getAndSet(false)) {
                    val timeStampStr = RecCloudUtils.concat(timestamp, "")
                    renewCallback.target.fallbackReport(
                        code, operatorName, 3, "2", "0",
                        result, timeStampStr, costTime, elapsed, codeText, resultCode, false, isEnd)
                }
            } else {
                val timeStampStr = RecCloudUtils.concat(timestamp, "")
                // requestType 3 reports only through fallbackReport, always with type 3.
                renewCallback.target.fallbackReport(
                    code, operatorName, 3, "2", "0",
                    result, timeStampStr, costTime, elapsed, codeText, resultCode, false, isEnd)
            }
        }
    }

    /**
     * Chooses the operator channel id from a per-operator switch preference that defaults to 1. A
     * value of 1 uses the primary id ("2", "3" or "1"), 2 uses the alternate id ("6", "7" or "5"),
     * and any other value reports error 1001 with isEnd true and makes no SDK call. For example,
     * cuccSwitch = 2 calls preTimeCheck with "6". Any operator string other than the first two
     * uses the cmccSwitch preference.
     */
    fun checkCarrier(
        startTime: Long,
        operatorName: String?,
        timestamp: Long,
        requestType: Int,
    ) {
        // A null name is resolved from the device, with target used as the Context.
        val operator: String = if (operatorName == null) {
            OperatorHelper.getInstance()
            OperatorHelper.getOperatorName(target as Context)
        } else {
            operatorName
        }
        when (operator) {
            "CUCC" -> run {
                val switchState = SdkUtils.getInt((target as Context), "cuccSwitch", 1)
                if (switchState != 1) {
                    if (switchState != 2) {
                        // A switch value other than 1 or 2 lands here and ends the flow with a
                        // fixed 1001 result.
                        val result = SdkUtils.buildResult(1001, "联通运营商通道未开启", "联通运营商通道未开启")
                        reportResult(1001, operator, result, requestType, "1001", "check_error", 0L, startTime,
                            timestamp, true)
                        return
                    }
                    preTimeCheck(startTime, operator, timestamp, requestType, "6")
                    return
                }
                preTimeCheck(startTime, operator, timestamp, requestType, "2")
            }
            "CTCC" -> run {
                val switchState = SdkUtils.getInt((target as Context), "ctccSwitch", 1)
                if (switchState != 1) {
                    if (switchState != 2) {
                        val result = SdkUtils.buildResult(1001, "电信运营商通道未开启", "电信运营商通道未开启")
                        reportResult(1001, operator, result, requestType, "1001", "check_error", 0L, startTime,
                            timestamp, true)
                        return
                    }
                    preTimeCheck(startTime, operator, timestamp, requestType, "7")
                    return
                }
                preTimeCheck(startTime, operator, timestamp, requestType, "3")
            }
            else -> run {
                val switchState = SdkUtils.getInt((target as Context), "cmccSwitch", 1)
                if (switchState != 1) {
                    if (switchState != 2) {
                        val result = SdkUtils.buildResult(1001, "移动运营商通道未开启", "移动运营商通道未开启")
                        reportResult(1001, operator, result, requestType, "1001", "check_error", 0L, startTime,
                            timestamp, true)
                        return
                    }
                    preTimeCheck(startTime, operator, timestamp, requestType, "5")
                    return
                }
                preTimeCheck(startTime, operator, timestamp, requestType, "1")
            }
        }
    }

    /**
     * Stores the remaining time, then shows the dialog on the activity held in slot, with the
     * String in param as its fragment tag.
     */
    override fun onProgressChanged(remainingTime: Long, requiredTime: Long) {
        val dialog = target as AiTaskRequest
        dialog.computingNum = remainingTime
        val supportFragmentManager = (slot as AppCompatActivity).supportFragmentManager
        dialog.show(supportFragmentManager, param as String)
    }

    /**
     * Decides whether the cached pre-fetch can answer without a new SDK call. It fetches fresh
     * when the subscription info changed, the operator differs from the stored SIMOperator,
     * timeend has passed, or no number is stored. Otherwise, a true preInitStatus reports a cached
     * success through handlePreResult, and a false one reports 1023. Any exception is reported as
     * 1014 with isEnd false.
     */
    fun preTimeCheck(
        startTime: Long,
        operatorName: String,
        timestamp: Long,
        requestType: Int,
        operatorId: String,
    ) {
        // Every normal path returns from inside the try, so the lines after the catch run only
        // when an exception was caught.
        val failure: Exception = try {
            val context = target as Context
            val simOperator = SdkUtils.getString(context, "SIMOperator", "")
            val preInitStatus = SdkUtils.getBoolean(context, "preInitStatus")
            val subChanged = CryptoUtil.hasChanged(context, "preInfo_sub")
            if (subChanged || operatorName != simOperator) {
                fetchPhoneInfo(startTime, operatorName, timestamp, requestType, operatorId)
                return
            }
            val number = SdkUtils.getString(context, "number", "")
            // timeend defaults to 1 when absent, so the current time is always later and a missing
            // window forces a fetch.
            if (System.currentTimeMillis() > SdkUtils.getLong(context, "timeend", 1L)
                || SdkUtils.isEmpty(number)
            ) {
                fetchPhoneInfo(startTime, operatorName, timestamp, requestType, operatorId)
                return
            }
            // preInitStatus is set true only by handlePreResult and cleared by reportResult, so
            // true means the last outcome was a success.
            if (preInitStatus) {
                if (SdkUtils.isEmpty(SdkUtils.getString(context, "uuid", ""))) {
                    SdkUtils.saveString(context, "uuid",
                        System.currentTimeMillis().toString() + CryptoUtil.randomSuffix())
                }
                // The cached success passes costTime 0 and resultCode "cache", which makes
                // handlePreResult skip its report for requestType 3.
                val preDataJson = SdkUtils.buildPreFetchResult("闪验SDK预取号成功")
                handlePreResult(operatorName, preDataJson, operatorName, requestType, 0L,
                    startTime, timestamp, true, "cache")
                return
            }
            try {
                val rx = SdkUtils.getLong(context, "rx", 3L)
                // A window reaching more than rx seconds ahead is reset to 0 so the next check
                // fetches fresh. For example, with rx 3 and timeend 10 s away, timeend becomes 0.
                // A failure while reading also resets it.
                if (SdkUtils.getLong(context, "timeend", 1L) - System.currentTimeMillis() > rx * 1000L) {
                    SdkUtils.saveLong(context, "timeend", 0L)
                }
            } catch (e: Exception) {
                SdkUtils.saveLong(context, "timeend", 0L)
            }
            if (SdkUtils.isEmpty(SdkUtils.getString(context, "uuid", ""))) {
                SdkUtils.saveString(context, "uuid",
                    System.currentTimeMillis().toString() + CryptoUtil.randomSuffix())
            }
            // Reached when the window is still valid but the last outcome was not a success; the
            // code reports 1023 instead of fetching again.
            val result = SdkUtils.buildResult(1023, "预取号失败", "操作频繁")
            reportResult(1023, operatorName, result, requestType, "1023", "cache", 0L, startTime, timestamp, true)
            return
        } catch (e: Exception) {
            e
        }
        failure.printStackTrace()
        val simpleName = failure.javaClass.simpleName
        val result = SdkUtils.buildResult(1014, simpleName, "preTimeCheck--Exception_e=" + failure.toString())
        // The exception's simple name serves as the result code, and isEnd is false here, unlike
        // the other early reports.
        reportResult(1014, operatorName, result, requestType, "1014", simpleName, 0L, startTime, timestamp, false)
    }

    // A confirm dialog's "yes" (CommunalDialog2 passes the clicked view).
    override fun onConfirm(o: Any?) {
        // Picks the branch by kind; any kind other than 6 or 9 uses the else branch, which treats
        // slot as a FileBean and param as a SpaceFragment.
        when (kind) {
            6 -> run {
                val dialog = target as DelAiDialog
                dialog.dismiss()
                // A null selection becomes an empty list, and every element must be an
                // ItemRealTimeSTT for the task_id mapping.
                val selected = (slot as Ref.ObjectRef<*>).element as List<*>?
                val inputList: MutableList<Any?> = if (selected != null) {
                    selected.toMutableList()
                } else {
                    ArrayList()
                }
                // Only a Boolean true turns on audio deletion; null or any other value gives 0.
                val isDeleteAudio = if (o is Boolean && o) 1 else 0
                val taskIds = inputList.map { (it as ItemRealTimeSTT).task_id }
                // An empty selection only dismisses the dialog and sends no request.
                if (taskIds.isNotEmpty()) {
                    val fragment = param as RealtimeSttFragment
                    // Local deletion runs on the IO dispatcher in the fragment's lifecycle scope,
                    // so it is cancelled with the fragment. It is not ordered against the server
                    // batch delete started next.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        fragment.deleteLocalRecords(inputList)
                    }
                    fragment.viewModel.realtimeBatchDelete(RealtimeBatchDeleteReq(taskIds, isDeleteAudio))
                }
            }
            // Kind 9 posts to the note path built from the item id, sends the combined parameters
            // as a form body, and routes the parsed Boolean or the error into two LiveData
            // objects.
            9 -> run {
                val dialog = target as CommunalDialog2
                dialog.dismiss()
                val api = SpeechTextRepository
                val id = (slot as SpeechTextNoteListItem).id
                val noteDialog = param as NoteDialog
                val backCallback = ListenerAdapter(noteDialog, 22)
                val activity = noteDialog.requireActivity()
                val data = MutableLiveData<Boolean>()
                val errorData = MutableLiveData<Any>()
                val path = "/ai/audio/recognition/automatic/document/notes/$id"
                val url = UrlBuilder.forSpeech(api, RecCloudUtils.wrapError(errorData), path)
                val request = HttpManager.post()
                request.url = url
                request.headers = api.getHeader()
                val params = api.combineParams(null)
                val bodyBuilder = FormBody.Builder()
                for (entry in params.entries) {
                    // Every parameter key and value must be a String, or the cast throws before
                    // the request is sent.
                    bodyBuilder.add(entry.key as String, entry.value as String)
                }
                request.body = bodyBuilder.build()
                request.build().execute(
                    LiveDataCallback(data, errorData, Boolean::class.javaObjectType, ResponseMapper(api, 7)))
                val successObserver = SuccessObserver(15, backCallback)
                // Both observers are bound to the activity's lifecycle, so their callbacks stop
                // once it is destroyed.
                data.observe(activity, FunctionObserver(13, successObserver))
                val errorObserver = ErrorObserver(4, backCallback, id)
                errorData.observe(activity, FunctionObserver(13, errorObserver))
            }
            else -> run {
                // Posts to the manual review path for the file's uniqid with the parameters set as
                // request params, where kind 9 used a form body; results reach the
                // SpacePermissionCallback through the two observers.
                val dialog = target as CommunalDialog2
                dialog.dismiss()
                val api = VideoApi
                val uniqId = (slot as FileBean).uniqid
                val spaceFragment = param as SpaceFragment
                val spacePermissionCallback = SpacePermissionCallback(spaceFragment)
                val activity = spaceFragment.requireActivity()
                val data = MutableLiveData<Boolean>()
                val errorData = MutableLiveData<Any>()
                val path = "/videos/$uniqId/re-nudity/manual"
                val url = UrlBuilder.forVideo(api, RecCloudUtils.wrapError(errorData), path)
                val request = HttpManager.post()
                request.url = url
                request.content = null
                request.headers = api.getHeader()
                request.params = api.combineParams(null)
                request.build().execute(
                    LiveDataCallback(data, errorData, Boolean::class.javaObjectType, ResponseHandlerAdapter(api, 17)))
                val successObserver = ResponseDispatcher2(spacePermissionCallback, 11)
                data.observe(activity, FunctionObserver(17, successObserver))
                val errorObserver = ErrorObserver(20, spacePermissionCallback, uniqId)
                errorData.observe(activity, FunctionObserver(17, errorObserver))
            }
        }
    }

    /**
     * Records a successful pre-fetch: it sets preInitStatus and preResult to true and stores the
     * current operator as SIMOperator, which preTimeCheck compares against later. It then starts a
     * queued carrier login if one is pending and reports code 1022. With no ListenerAdapter in
     * param it does nothing.
     */
    fun handlePreResult(
        operatorName: String,
        preDataJson: String,
        loginOperator: String,
        requestType: Int,
        costTime: Long,
        startTime: Long,
        timestamp: Long,
        isEnd: Boolean,
        resultCode: String,
    ) {
        val renewCallback = param as ListenerAdapter?
        if (renewCallback == null) return

        val authController = renewCallback.target as AuthController
        SdkUtils.saveBoolean(authController.context, "preInitStatus", true)
        val elapsed = SystemClock.uptimeMillis() - startTime
        SdkUtils.saveBoolean(authController.context, "preResult", true)
        val context = authController.context
        OperatorHelper.getInstance()
        SdkUtils.saveString(context, "SIMOperator", OperatorHelper.getOperatorName(authController.context))

        when (requestType) {
            3 -> run {
                AuthState.loginWaiting.set(false)
                SdkUtils.cancelTimer()
                val action = CarrierLogin.getInstance()
                val executor = authController.executor
                val initialized = authController.initialized
                // getAndSet(false) lets only one result start the queued login task on the
                // controller's executor.
                if (AuthState.loginPending.getAndSet(false)) {
                    executor.execute(CarrierAuthTask(action, initialized, loginOperator, startTime, timestamp))
                }

                // requestType is 3 in this branch, so the 1022 report goes out only when
                // resultCode is not "cache".
                if ("cache" != resultCode || 3 != requestType) {
                    DialogClickListener.getInstance().report(1022, operatorName, requestType, "2", "1",
                        preDataJson, RecCloudUtils.concat(timestamp, ""), costTime, elapsed,
                        "1022", resultCode, false, isEnd)
                }
            }
            4 -> {} // requested by no caller (every getPhoneInfo passes requestType 3); the original branch is in CallbackDispatcherUnusedKinds.kt
            else -> run {
                // When no login was waiting, this result only ends the pre-init run by clearing
                // preInitRunning.
                if (AuthState.loginWaiting.getAndSet(false)) {
                    SdkUtils.cancelTimer()
                    val action = CarrierLogin.getInstance()
                    val executor = authController.executor
                    val initialized = authController.initialized
                    if (AuthState.loginPending.getAndSet(false)) {
                        executor.execute(
                            CarrierAuthTask(action, initialized, loginOperator, startTime, timestamp))
                    }
                } else {
                    AuthState.preInitRunning.set(false)
                }

                AuthController.reportAsync(1022, requestType, costTime, elapsed, operatorName, "2", "1",
                    preDataJson, RecCloudUtils.concat(timestamp, ""), "1022", resultCode,
                    renewCallback.target as AuthController, false, isEnd)
            }
        }
    }

    /**
     * Starts a fresh phone-info request. It clears cached state, prepares CryptoUtil, replaces the
     * uuid and reads a timeout in seconds (default 4). It then calls one SDK chosen by the
     * operator string; anything other than "CTCC" or "CUCC" uses the GenAuthnHelper in slot.
     * Results come back in ExportVideoAction or ConfirmIntentAction, which receive
     * callbackStartTime so they can measure the SDK's own cost.
     */
    fun fetchPhoneInfo(
        startTime: Long,
        operatorName: String,
        timestamp: Long,
        requestType: Int,
        operatorId: String,
    ) {
        AuthController.getInstance()
        AuthController.clearCachedState((target as Context))
        CryptoUtil.prepare((target as Context))
        val callbackStartTime = SystemClock.uptimeMillis()
        val idStr = System.currentTimeMillis().toString() + CryptoUtil.randomSuffix()
        // preTimeCheck only fills the uuid when it is empty, whereas each fresh fetch overwrites
        // it.
        SdkUtils.saveString((target as Context), "uuid", idStr)
        val timeOutSeconds = SdkUtils.getInt((target as Context), "getPhoneInfoTimeOut", 4)
        if (operatorName != "CTCC") {
            if (operatorName != "CUCC") {
                val authHelper = slot as GenAuthnHelper
                // Seconds become milliseconds; the default 4 gives 4000.
                authHelper.setOverTime((timeOutSeconds * 1000).toLong())
                val appId = SdkUtils.getString((target as Context), "r7", "")
                val appKey = SdkUtils.getString((target as Context), "rt", "")
                (slot as GenAuthnHelper).getPhoneInfo(appId, appKey,
                    ExportVideoAction(this, operatorName, requestType, callbackStartTime, startTime, timestamp))
                return
            }
            val appId = SdkUtils.getString((target as Context), "ru", "")
            val appKey = SdkUtils.getString((target as Context), "rq", "")
            SDKManager.init((target as Context), appKey, appId)
            SDKManager.securityType(0)
            // This SDK takes the timeout in seconds, unconverted.
            UiOauthManager.getInstance((target as Context)).login(timeOutSeconds, ConfirmIntentAction(
                this, operatorId, operatorName, requestType, callbackStartTime, startTime, timestamp))
            return
        }
        val timeOutMs = timeOutSeconds * 1000
        // With the default 4 s, the total is 4000 ms and each of the first two CtSetting values is
        // 2000 ms; integer division rounds odd values down.
        val timeOutHalf = timeOutMs / 2
        val authSetting = CtSetting(timeOutHalf, timeOutHalf, timeOutMs)
        CtAuth.getInstance().requestPreLogin(authSetting,
            ConfirmIntentAction(this, operatorId, operatorName, requestType, callbackStartTime, startTime, timestamp))
    }

    /**
     * Shows the permission message through the helper's main-thread toast.
     */
    override fun onPermissionDenied() {
        val fragment = target as FileExportFragment
        ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.permiss_confuse_again_save), false)
    }

    override fun onCancel() {
        val fragment = target as FileExportFragment
        ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.question_no), false)
    }

    /**
     * Uses the same slot activity and param tag as onProgressChanged to show the dialog.
     */
    override fun onFail(code: Int, message: String) {
        val dialog = target as AiTaskRequest
        // A failed check shows the dialog without the points line.
        dialog.showInfo = false
        val supportFragmentManager = (slot as AppCompatActivity).supportFragmentManager
        dialog.show(supportFragmentManager, param as String)
    }

    /**
     * Marks the share as submitted, then starts polling the file's review state on the main
     * looper.
     */
    override fun onSuccess() {
        val action = target as CarrierLogin
        CarrierLogin.showShareState(action, "submited_success", null)
        val requestFileCheck = slot as RequestFileCheck
        val videoExamineInfoRequest = VideoExamineInfoRequest(listOf(requestFileCheck.uniqid), 0)
        val handler = Handler(Looper.getMainLooper())
        // The Ref lets the DispatchTask reach itself so it can repost or remove itself. The
        // element is set before the first post so the task finds it on its first run.
        val pollTaskRef = Ref.ObjectRef<Runnable>()
        val dispatchTask = DispatchTask(videoExamineInfoRequest, param as LifecycleOwner, action, handler, pollTaskRef, 7)
        pollTaskRef.element = dispatchTask
        handler.post(dispatchTask)
    }

    /**
     * Registers a plugin once, after its configuration has run. If a plugin's configuration leads
     * back to the same plugin through findPlugin, the set in param still holds it and the method
     * throws, listing the chain. Dependencies found during configuration are added first. For
     * example, if A looks up B, the list ends as [B, A]. DefaultPlugin subclasses go to the front:
     * adding A and then D gives [D, A].
     */
    fun addPlugin(plugin: MarkdownPlugin) {
        val plugins = slot as ArrayList<MarkdownPlugin>
        if (!plugins.contains(plugin)) {
            val pending = param as HashSet<MarkdownPlugin>
            if (pending.contains(plugin)) {
                throw IllegalStateException("Cyclic dependency chain found: " + pending)
            }
            pending.add(plugin)
            plugin.configureConfiguration(this)
            pending.remove(plugin)
            // Checked again because configuration may have changed the list.
            if (!plugins.contains(plugin)) {
                if (DefaultPlugin::class.java.isAssignableFrom(plugin.javaClass)) {
                    plugins.add(0, plugin)
                } else {
                    plugins.add(plugin)
                }
            }
        }
    }

    /**
     * Returns the first registered plugin whose class is the given class or a subclass of it, in
     * list order. When none is registered, it takes the first match from the pool in target and
     * registers it, with its dependencies, before returning it. It throws when the pool has no
     * match either.
     */
    fun findPlugin(pluginClass: Class<*>): MarkdownPlugin {
        val plugins = slot as ArrayList<MarkdownPlugin>
        var found: MarkdownPlugin? = null
        for (next in plugins) {
            if (pluginClass.isAssignableFrom(next.javaClass)) {
                found = next
                break
            }
        }
        if (found == null) {
            val origin = target as ArrayList<MarkdownPlugin>
            var candidate: MarkdownPlugin? = null
            for (next in origin) {
                if (pluginClass.isAssignableFrom(next.javaClass)) {
                    candidate = next
                    break
                }
            }
            if (candidate == null) {
                throw IllegalStateException(
                    "Requested plugin is not added: " + pluginClass.name + ", plugins: " + origin)
            }
            addPlugin(candidate)
            return candidate
        }
        return found
    }

    // showDownloadDialog() and open() (FileExportFragment's download start): no interface declares
    // them and FileExportFragment no longer builds this class; moved to CallbackDispatcherUnusedKinds.kt

    override fun onSuccess(o: Any?) {
        // Picks the branch by kind; any kind other than 3, 4 or 5 falls to the else branch, which
        // expects a Boolean and treats target as the history list fragment.
        when (kind) {
            // Kind 5: the file-audit submission of cf.CallbackDispatcher's share-points dialog; the
            // server's Boolean answer starts the audit polling.
            5 -> onSuccess()
            3 -> run {
                val item = o as ResponseFileBaseInfoItem
                val activity = target as SubtitleRemoveActivity
                val loadingDialog = activity.loadingDialog
                loadingDialog?.dismissAllowingStateLoss()
                activity.loadingDialog = null
                val detail = param as SubtitleRemoverTaskDetailResponse
                // Each value falls back in order: task detail, local file, remote file, then an
                // empty string (or the activity's duration).
                val title = detail.title ?: activity.localFileBean?.title ?: activity.fileBean?.title ?: ""
                val localFileBean = activity.localFileBean
                val duration = if (localFileBean != null) {
                    localFileBean.duration
                } else {
                    val fileBean = activity.fileBean
                    if (fileBean != null) fileBean.duration else activity.duration
                }
                val cover = detail.coverUrl ?: activity.fileBean?.cover ?: ""
                val url = cover.replace("\\u0026", "&", false)
                val permission = item.permission
                val uniqid = slot as String
                val fileBean2 = FileBean(uniqid, title, duration, 0L, url, permission, "", 0, 1, 0L, null, -1,
                    0, 21)
                val intent = Intent(activity, FilePlayerActivity::class.java)
                intent.putExtra("fileBean", fileBean2)
                activity.startActivity(intent)
                // The activity finishes after starting the player, so Back from the player does
                // not return to it.
                activity.finish()
            }
            4 -> run {
                val job = o as ResponseARCreateTranTaskJob
                job.progress
                val callback = target as ARTranCallback
                val state = job.state
                val pollRunnableRef = param as Ref.ObjectRef<*>
                val handler = slot as Handler
                // A negative state reports an error and ends polling, state 1 reports the created
                // task and ends polling, and any other state checks again after 1000 ms. For
                // example, state 0 leads to another check one second later.
                if (state < 0) {
                    callback.onError(job.state, job.toString(), 0)
                    val pollRunnable = pollRunnableRef.element
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(pollRunnable as Runnable)
                } else if (job.state == 1) {
                    callback.onARTranTaskCreated(job)
                    val pollRunnable = pollRunnableRef.element
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property pollRunnable has not been initialized")
                    handler.removeCallbacks(pollRunnable as Runnable)
                } else {
                    val pollRunnable = pollRunnableRef.element
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property pollRunnable has not been initialized")
                    handler.postDelayed(pollRunnable as Runnable, 1000L)
                }
            }
            else -> run {
                // Any non-Boolean result throws here, before the toast.
                o as Boolean
                val fragment = target as TextSpeechHistoryListFragment
                ToastUtils.showOnMainThread(
                    fragment.requireContext(), fragment.getString(R.string.respuest_file_tips_common_yes), false)
                val newTitle = param as String
                val data = slot as ItemSTMul
                data.title = newTitle
                val adapter = fragment.adapter
                // The item is updated in place and only its row is redrawn; the item is found by
                // list identity through indexOf.
                adapter?.notifyItemChanged(fragment.items.indexOf(data))
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: CallbackDispatcher? = null

        @JvmStatic
        fun getInstance(): CallbackDispatcher {
            if (instance == null) {
                synchronized(CallbackDispatcher::class.java) {
                    if (instance == null) {
                        instance = CallbackDispatcher()
                    }
                }
            }
            return instance!!
        }
    }
}
