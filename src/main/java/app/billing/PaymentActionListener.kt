/*
 * Serves as one callback object for several unrelated flows: kind picks the branch, and the
 * untyped host, holder and payload fields are cast to a different type for each role. With kind 0
 * it is the billing setup listener from GooglePayManager.connectWithRetry, with position counting
 * the retries left, host as the success lambda, holder as the failure Callback2 and payload as the
 * BillingClient. Kind 1 deletes a history translation task after a DelAiDialog choice, and kind 2
 * handles rename results and errors in HistoryFragment. Other kinds log translation errors or
 * update a list item's state, and onReset restarts a translation. A cast that does not fit the
 * role throws ClassCastException, so each caller must pass objects in the order its branch
 * expects.
 */
package app.billing

import android.util.Log
import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import app.analytics.Analytics
import app.api.DelVTTaskCallback
import app.api.TranslationResponseHandler
import app.api.QuaveNiaApi
import kotlinx.coroutines.CompletableDeferred
import com.zhy.http.okhttp.model.State
import okhttp3.Response
import app.callback.Callback2
import app.error.CommonUtils
import app.dialog.DialogCallback
import app.dialog.DialogChoiceCallback
import app.dialog.DialogFactory
import app.dialog.ResultCallback
import app.dialog2.DelAiDialog
import app.history.HistoryFragment
import app.history.QuaveNiaResultCallback
import app.history.VoidCallback
import app.http.factory.HttpManager
import app.observers.ObserverAdapter
import app.util.LanguageUtils
import app.util.ToastUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import java.util.Locale
import okhttp3.FormBody

/**
 * position is the retry count in the billing role and a list index in the history roles.
 */
class PaymentActionListener(
    val position: Int,
    val host: Any?,
    val holder: Any?,
    val payload: Any?,
    val kind: Int,
) :
    BillingClientStateListener,
    DialogChoiceCallback,
    ResultCallback,
    DialogCallback {

    /**
     * Kind 2 reloads the history only for codes 19900 and 19918 and ignores every other code. All
     * other kinds log an analytics event, run host as a VoidCallback, then show either a dialog or
     * an error toast.
     */
    override fun onError(code: Int, subCode: Int, message: String) {
        when (kind) {
            2 -> {
                if (code == 19900 || code == 19918) {
                    (host as HistoryFragment).reloadHistory()
                }
            }
            else -> {
                val activity = holder as HistoryFragment
                val map = HashMap<String, String>()
                map["isSuccess"] = "0"
                val item = payload as VTItem
                val error = item.task_id
                val errorMessage =
                    "{task_id:$error,state:${code},message:$message,process:${item.progress},country:${LanguageUtils.getTranslationLanguage()},step:${item.step},}"
                // Code 19105 gets a fixed reason text instead of the built error string.
                map["reason"] = if (code == 19105) {
                    "Insufficient equity points"
                } else {
                    errorMessage
                }
                // 类型多语言，分为 multi 多人版及 single 单人版
                val model = if (item.speaker_identification == 1) {
                    "mulit"
                } else {
                    "single"
                }
                val language = Locale.getDefault().language
                // Joins the lower-cased language and country, so language en with country US gives
                // en-us.
                val countryTag = (language.lowercase(Locale.getDefault()) + "-" + Locale.getDefault().country)
                    .lowercase(Locale.getDefault())
                map["country"] = countryTag
                map["model"] = model
                val step = item.step
                var statusString = "$step"
                var errorMsg = message
                // A non-zero step supplies both the status and the message. Step 0 keeps the
                // server message and puts 000 before subCode, so subCode 12 becomes 00012.
                if (step != 0) {
                    errorMsg = CommonUtils.getErrorMessage(step)
                } else {
                    statusString = "000$subCode"
                }
                map["task_id"] = item.task_id ?: ""
                map["status"] = statusString
                map["message"] = errorMsg
                Analytics.logEvent("Expose_TranslateResult", map)
                // In this branch host must be a VoidCallback, while holder is the HistoryFragment
                // used for the dialog or toast.
                val callBack = host as VoidCallback
                callBack.invoke()
                if (code == 19105) {
                    DialogFactory.newInstance(
                        category = "Function",
                        functionType = "VideoTrans",
                        operation = "generate",
                        from = "credit_insufficient",
                    ).show(activity.childFragmentManager, "VideoTranslate_NotEnough")
                } else {
                    ToastUtils.showErrorCode(activity.requireActivity(), code, null)
                }
            }
        }
    }

    /**
     * Restarts the translation with host as the activity, holder as the speech detail, payload as
     * the language and position passed through unchanged.
     */
    override fun onReset() {
        AudioRecordResultActivity.startTranslate(
            host as AudioRecordResultActivity,
            holder as SpeechTextInfoDetailed,
            payload as LanguageBeanCreate,
            position
        )
    }

    override fun close() {}

    // TextInputDialog (kinds 4 and 5) keeps this listener only for its host/holder/payload: its
    // confirm is EditDialogCancelListener kind 0, which reads them, and its cancel only dismisses,
    // so these choices have no action.
    override fun onPositive() {}

    override fun onNegative() {}

    override fun onNeutral() {}

    // DelAiDialog (kind 1, history delete) reports its confirm through onChoice.
    override fun onChoice(choice: Any?) {
        // Every other kind ignores the choice.
        if (kind == 1) onConfirmed(choice)
    }

    /**
     * Dismisses the dialog, then sends the delete request asynchronously. actionType is 1 only
     * when data is Boolean true, so null or any other type sends 0.
     */
    override fun onConfirmed(data: Any?) {
        (host as DelAiDialog).dismiss()
        val actionType = if (data is Boolean) {
            if (data) 1 else 0
        } else {
            0
        }
        val api = QuaveNiaApi
        val item = holder as VTItem
        val taskId = item.task_id
        val fragment = payload as HistoryFragment
        val resultCallback = QuaveNiaResultCallback(fragment, item, position, 0)
        val liveData = MutableLiveData<Any?>()
        val errorLiveData = MutableLiveData<State>()
        // taskId goes in through a string template, so task abc with data true gives
        // /ai/av/translations/abc?action_type=1, and a null task_id is written as null.
        val path = "/ai/av/translations/$taskId?action_type=$actionType"
        val request = HttpManager.post()
        request.url = api.getHostUrl() + path
        request.headers = api.getHeader()
        val params = api.combineParams(null)
        val builder = FormBody.Builder()
        // Each combined parameter becomes a form field; a key or value that is not a String throws
        // ClassCastException.
        for ((key, value) in params) {
            builder.add(key as String, value as String)
        }
        request.body = builder.build()
        request.build().enqueue(
            LiveDataCallback(liveData, errorLiveData, Boolean::class.java, TranslationResponseHandler(api, 1) as (Response?, String?) -> String?)
        )
        // Both observers are tied to the fragment's lifecycle. A success value goes to
        // DelVTTaskCallback with 0 and an error state with 1, both wrapping the same
        // QuaveNiaResultCallback.
        liveData.observe(fragment, ObserverAdapter(16) { DelVTTaskCallback(resultCallback, 0).invoke(it) })
        errorLiveData.observe(fragment, ObserverAdapter(16) { DelVTTaskCallback(resultCallback, 1).invoke(it) })
    }

    /**
     * Reconnects through connectWithRetry with position one lower, keeping the same success and
     * failure callbacks.
     */
    override fun onBillingServiceDisconnected() {
        Log.d("GooglePayManager", "onBillingServiceDisconnected")
        @Suppress("UNCHECKED_CAST")
        GooglePayManager.connectWithRetry(
            position - 1,
            host as (BillingClient) -> Unit,
            holder as Callback2
        )
    }

    /**
     * On OK the success lambda receives the client stored in payload. Otherwise, at position 0 or
     * below, the failure callback receives this BillingResult; above 0 it retries with one fewer,
     * so a start of 3 gives up after four failed setups.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        @Suppress("UNCHECKED_CAST")
        val success = host as (BillingClient) -> Unit
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            success.invoke(payload as BillingClient)
            return
        }
        val next = holder as Callback2
        if (position <= 0) {
            next.invoke(result)
            return
        }
        GooglePayManager.connectWithRetry(position - 1, success, next)
    }

    override fun onClose() {}

    override fun onDismiss() {}

    /**
     * Both branches cast data to a non-null Boolean and fail otherwise; the Boolean's value is not
     * used after that.
     */
    override fun onSuccess(data: Any?) {
        when (kind) {
            2 -> {
                data as Boolean
                val item = holder as VTItem
                val mode = if (item.speaker_identification == 1) {
                    "mulit"
                } else {
                    "single"
                }
                val list = host as HistoryFragment
                val map = hashMapOf(
                    "clickButton" to "rename",
                    "model" to mode
                )
                // In kind 2, payload is the new title: it is logged, shown in a success toast,
                // stored on the item, and the row at position is then redrawn.
                val title = payload as String
                map["filename"] = title
                Analytics.logEvent("Click_VideoTranslate", map)
                ToastUtils.showOnMainThread(
                    list.requireContext(),
                    list.getString(R.string.respuest_file_tips_common_yes),
                    false
                )
                item.title = title
                list.adapter?.notifyItemChanged(position)
            }
            else -> {
                data as Boolean
                (host as VoidCallback).invoke()
                val list = holder as HistoryFragment
                // Other kinds set the item at position to state 4 and step 0, redraw that row and
                // then recollect the selectable items, so position must be a valid index into
                // items.
                list.items[position].state = 4
                list.items[position].step = 0
                list.adapter?.notifyItemChanged(position)
                list.collectSelectableItems()
            }
        }
    }

    override fun onUpdate() {}

    override fun onCancel() {}

    /**
     * Both secondary constructors only reorder their arguments into the primary one; which one a
     * call uses depends on whether the Int comes third or fourth.
     */
    constructor(host: Any?, holder: Any?, position: Int, payload: Any?, kind: Int) :
        this(position, host, holder, payload, kind)

    constructor(host: Any?, holder: Any?, payload: Any?, position: Int, kind: Int) :
        this(position, host, holder, payload, kind)
}
