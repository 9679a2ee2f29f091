/*
 * A dialog callback whose behaviour is picked by an integer mode, with an untyped target cast to a
 * specific activity in each branch and a flag choosing a sub-case. onTaskError reports a failed
 * video-translation task: in mode 2 it may first post a voice-reset request. In both of its
 * branches it then resets the activity's UI, shows a toast or dialog chosen from errCode and
 * failReason, and logs an analytics event. openMainTab and the first branch of onAction act only
 * for mode 4, and toString has a special form only for mode 1. Because target is cast without
 * checks, each mode must be paired with the matching target type or the cast throws
 * ClassCastException.
 */
package app.ui.translate

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.api.StateErrorHandler
import app.api.TranslationResponseHandler
import app.api.QuaveNiaApi
import app.callback2.CallbackDispatcher
import app.common.ActivationHelper
import app.common.RecCloudUtils
import app.dialog.DialogChoiceCallback
import app.dialog.DialogFactory
import app.error.CommonUtils
import app.http.factory.HttpManager
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.request.RequestFactory
import app.speechtext.SpeechTextRequest
import app.util.ToastUtils
import account.MultiCallback
import api.http.LiveDataCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity
import okhttp3.FormBody
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

class TranslateTaskCallback : DialogChoiceCallback {

    /**
     * Binds the callback to an activity, with flag selecting a sub-case inside the mode's branch.
     */
    constructor(flag: Boolean, activity: BaseActivity<*>, mode: Int) {
        this.mode = mode
        this.target = activity
        this.flag = flag
    }

    /**
     * Fixes mode 7 with a speech-text request as target; flag keeps its default of false.
     */
    constructor(c: SpeechTextRequest) {
        this.mode = 7
        this.target = c
    }

    /**
     * Set once at construction; every override branches on it.
     */
    @JvmField
    val mode: Int

    /**
     * Untyped on purpose; each branch casts it to the type that branch expects.
     */
    @JvmField
    val target: Any?

    @JvmField
    var flag: Boolean = false

    /**
     * General form used when the target is not an activity, such as the string that toString reads
     * in mode 1.
     */
    constructor(mode: Int, target: Any?, flag: Boolean) {
        this.mode = mode
        this.target = target
        this.flag = flag
    }

    private fun clearPending() {
    }

    private fun closeSilently() {
    }

    private fun releaseResources() {
    }

    override fun close() {
    }

    /**
     * Reports a failed translation task to the user and to analytics. Mode 2 expects a
     * QuaveNiaEditActivity; every other mode expects a QuaveNiaEditMoreActivity.
     */
    fun onTaskError(errCode: Int, failReason: Int, code: Int, status: String) {
        when (mode) {
            2 -> { // QuaveNiaEditActivity
                // Unchecked cast; a different target type throws here before any UI work.
                val activity = target as QuaveNiaEditActivity
                // Only when flag is set and the selected timbre has a voice id does it post a
                // request to reset the task's voice settings.
                if (flag) {
                    val speaker = activity.selectedTimbre
                    val voiceId = speaker.voice
                    if (voiceId != null) {
                        val api = QuaveNiaApi
                        // Throws if the activity has no task id.
                        val taskId = activity.taskId!!
                        val callback = CallbackDispatcher(activity, 10)
                        val result = MutableLiveData<Boolean>()
                        val state = MutableLiveData<Any>()
                        val params = LinkedHashMap<String, String>()
                        params["voice"] = voiceId.toString()
                        // The reset marker is sent together with the voice id as form fields.
                        params["reset"] = "1"
                        val path = "/ai/av/translations/voices/$taskId/settings"
                        val url = UrlBuilder.buildUrl(api, RecCloudUtils.bindState(state), path)
                        val request = HttpManager.post()
                        request.url = url
                        request.headers = api.getHeader()
                        // combineParams merges the api's own fields into the map, and each
                        // resulting entry becomes one form field.
                        val combined = api.combineParams(params)
                        val builder = FormBody.Builder()
                        for ((key, value) in combined) {
                            builder.add(key, value)
                        }
                        request.body = builder.build()
                        // The call is asynchronous; LiveDataCallback writes the parsed Boolean
                        // into result and request state into state.
                        request.build().enqueue(
                            LiveDataCallback(
                                result,
                                state,
                                Boolean::class.javaObjectType,
                                TranslationResponseHandler(api, 21)
                            )
                        )
                        // Observers are attached after enqueue; LiveData still delivers the latest
                        // value to a newly active observer, and tying them to the activity removes
                        // them when it is destroyed.
                        result.observe(activity, ObserverAdapter(16, androidx.room.f(23, callback)))
                        state.observe(activity, ObserverAdapter(16, StateErrorHandler(14, callback, taskId)))
                        // Runs right after enqueuing, without waiting for the reset response.
                        activity.resetState()
                    }
                }
                // Playback is reset and the player released in every case, whether or not the
                // reset request was sent.
                activity.resetPlayback()
                activity.releasePlayer()

                val param = HashMap<String, String>()
                param["isSuccess"] = "0"
                param["failReason"] = "{task_id:${activity.taskId},state:$failReason,process:0,}"
                // Builds "language_country" in lower case; for an English (US) locale this gives
                // "en_us", and an empty country gives "en_".
                var countryCode = Locale.getDefault().language
                    .lowercase(Locale.getDefault())
                countryCode = countryCode + "_" + Locale.getDefault().country.lowercase(Locale.getDefault())
                param["country"] = countryCode

                // failReason 0 is checked first and treated as a network error, so errCode is
                // ignored in that case.
                if (failReason == 0) {
                    param["failReasonType"] = "网络错误"
                    ToastUtils.showErrorCode(activity, failReason, null)
                } else if (errCode == 1) {
                    // sub is only passed to the credit dialog; the space-limit dialog always uses
                    // "generate".
                    val sub = if (flag) "vocie" else "generate"
                    when (failReason) {
                        // 19105 opens the credit dialog, 19106 and 19107 open the space-limit
                        // dialog, and any other code shows a generic toast with status as the
                        // logged reason.
                        19105 -> {
                            param["failReasonType"] = "点数不足失败"
                            val dialog = DialogFactory.createCreditDialog(
                                functionName = "VideoTrans", subFeature = sub, triggerPoint = "credit_insufficient"
                            )
                            dialog.show(activity.supportFragmentManager, "VideoTranslate_NotEnough")
                        }
                        19106, 19107 -> {
                            param["failReasonType"] = "空间检测不足"
                            val args = Bundle()
                            args.putString("sourceNum", "VideoTranslate_QuantityMax")
                            args.putString("sourceSpace", "VideoTranslate_QuantityMax")
                            args.putString("entryPage", "Function")
                            val spaceLimitDialog = UrlBuilder.createSpaceLimitDialog(args, "functionName", "VideoTrans", "subFeature", "generate")
                            // The same Bundle is set as the dialog's arguments after creation.
                            spaceLimitDialog.arguments = args
                            spaceLimitDialog.show(activity.supportFragmentManager, "")
                        }
                        else -> {
                            param["failReasonType"] = status
                            ToastUtils.showOnMainThread(activity, activity.getString(R.string.home_st_ai_content_tips_erro_2), false)
                        }
                    }
                } else if (errCode == 2) {
                    param["failReasonType"] = status
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.home_st_ai_content_tips_erro_2), false)
                } else if (errCode == 3) {
                    param["failReasonType"] = "合成任务失败"
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.respuest_file_tips_common), false)
                }

                // Nonzero failReason is logged as itself, e.g. 19105 gives "19105"; when it is 0,
                // code gets "000" appended, so code 5 gives "5000". Any errCode outside 1 to 3
                // with nonzero failReason shows nothing but still reaches this logging.
                val statusStr = if (failReason != 0) failReason.toString() else "${code}000"
                val errorMsg = if (failReason != 0) CommonUtils.getErrorMessage(failReason) else status
                // task_id is sent empty; the task id appears only inside the failReason text built
                // above.
                param["task_id"] = ""
                param["status"] = statusStr
                param["message"] = errorMsg
                param["model"] = "single"
                Analytics.logEvent("Click_VideoTranslate", param)
            }
            else -> { // QuaveNiaEditMoreActivity
                // Every mode other than 2 arrives here and is cast to the multi-activity type.
                val activity = target as QuaveNiaEditMoreActivity
                activity.showMergeAudioView()
                activity.dismissMergeDialog()

                // Same payload as mode 2, except that the reason text below overwrites the
                // failReason key instead of filling failReasonType.
                val param = HashMap<String, String>()
                param["isSuccess"] = "0"
                param["failReason"] = "{task_id:${activity.taskId},state:$failReason,process:0,}"
                var countryCode = Locale.getDefault().language
                    .lowercase(Locale.getDefault())
                countryCode = countryCode + "_" + Locale.getDefault().country.lowercase(Locale.getDefault())
                param["country"] = countryCode

                // The progress dialog is dismissed before any toast or dialog is shown.
                activity.dismissProgressDialog()

                if (failReason == 0) {
                    param["failReason"] = "网络错误"
                    ToastUtils.showErrorCode(activity, failReason, null)
                } else if (errCode == 1) {
                    val sub = if (flag) "vocie" else "generate"
                    when (failReason) {
                        19105 -> {
                            param["failReason"] = "点数不足失败"
                            val dialog = DialogFactory.createCreditDialog(
                                functionName = "VideoTrans", subFeature = sub, triggerPoint = "credit_insufficient"
                            )
                            dialog.show(activity.supportFragmentManager, "VideoTranslate_NotEnough")
                        }
                        19106, 19107 -> {
                            param["failReason"] = "空间检测不足"
                            val args = Bundle()
                            args.putString("sourceNum", "VideoTranslate_QuantityMax")
                            args.putString("sourceSpace", "VideoTranslate_QuantityMax")
                            args.putString("entryPage", "Function")
                            val spaceLimitDialog = UrlBuilder.createSpaceLimitDialog(args, "functionName", "VideoTrans", "subFeature", "generate")
                            spaceLimitDialog.arguments = args
                            spaceLimitDialog.show(activity.supportFragmentManager, "")
                        }
                        else -> {
                            param["failReason"] = status
                            ToastUtils.showOnMainThread(activity, activity.getString(R.string.home_st_ai_content_tips_erro_2), false)
                        }
                    }
                } else if (errCode == 2) {
                    param["failReason"] = status
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.home_st_ai_content_tips_erro_2), false)
                } else if (errCode == 3) {
                    param["failReason"] = "合成任务失败"
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.respuest_file_tips_common), false)
                }
                val statusStr = if (failReason != 0) failReason.toString() else "${code}000"
                val errorMsg = if (failReason != 0) CommonUtils.getErrorMessage(failReason) else status
                param["task_id"] = ""
                param["status"] = statusStr
                param["message"] = errorMsg
                // model separates this branch from mode 2's "single" in the same analytics event.
                param["model"] = "mulit"
                Analytics.logEvent("Click_VideoTranslate", param)
            }
        }
    }

    /**
     * Only mode 4 with flag set opens the main screen; all other cases do nothing.
     */
    override fun openMainTab() {
        when (mode) {
            4 -> { // VideoTranslateActivity
                if (flag) {
                    val activity = target as VideoTranslateActivity
                    val intent = Intent(activity, NewMainActivity::class.java)
                    // Passes tab type 2 to the main activity.
                    intent.putExtra("tabType", 2)
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun onAction(key: Any?) {
        when (mode) {
            4 -> { // VideoTranslateActivity
                // flag picks the trigger reason that is both stored and logged.
                val expireTime = if (flag) "quantity_limit" else "capacity_limit"
                val activity = target as VideoTranslateActivity
                // The shared ActivationHelper fields are set before the purchase screen starts and
                // carry the same values sent in the exposure event.
                ActivationHelper.entryPage = "Function"
                ActivationHelper.functionName = "VideoTrans"
                ActivationHelper.subFeature = "generate"
                ActivationHelper.triggerReason = expireTime
                Analytics.logEvent(
                    "Expose_VipPage",
                    hashMapOf("entryPage" to "Function", "functionName" to "VideoTrans").apply {
                        put("sub_feature", "generate")
                        put("trigger_reason", expireTime)
                    }
                )
                activity.startActivity(Intent(activity, VipPurchaseActivity::class.java))
            }
            else -> { // AudioRecordResultActivity
                // Any mode other than 4 casts to this type; flag set retries at once, otherwise a
                // quota dialog is shown with the recording duration and a callback bound to the
                // activity.
                val activity = target as AudioRecordResultActivity
                if (flag) {
                    activity.retry()
                } else {
                    RequestFactory.createQuotaDialog(
                        duration = activity.durationMs,
                        functionName = "Function",
                        subFeature = "SpeechToText",
                        triggerPoint = "retry"
                    ).apply {
                        callback = MultiCallback(activity, 24)
                    }.show(activity.supportFragmentManager, "st_again")
                }
            }
        }
    }

    /**
     * In mode 1, flag picks the label and a non-null string target is appended, e.g. "Applink(x)";
     * a null target gives the bare label, and other modes use the default form.
     */
    override fun toString(): String {
        return when (mode) {
            1 -> {
                val label = if (flag) "Applink" else "Unclassified"
                val name = target as String?
                if (name != null) "$label($name)" else label
            }
            else -> super.toString()
        }
    }
}
