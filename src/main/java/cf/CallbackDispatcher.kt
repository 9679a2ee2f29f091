package cf

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.observers.ObserverAdapter
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.recclouduser.Quota
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.STUserInfo
import com.melvovan.reccloud.http.data.videolist.RequestFileCheck
import com.melvovan.reccloud.http.data.videolist.RequestFileInfo
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecGuidePageActivity
import app.util.ToastUtils
import api.http.LiveDataCallback
import app.api.ApiResultObserver
import app.api.FailureObserver
import app.api.SubtitlesApi
import app.api.SuccessObserver
import app.api.TextVideoApi
import app.api.TextVideoResponseHandler
import app.api.VideoApi
import app.api.VideoResponseHandler
import jf.DialogCallback
import callbacks.RequestCallback
import callback.ResultCallback
import app.common.AppConfig
import app.common.RecCloudUtils as QuotaUtils
import app.common.VipManager
import app.textspeech.SubtitleDeleteCallback
import app.textspeech.TextVideoDeleteCallback
import kotlin.jvm.internal.Ref
import app.upload.UserInfoCallback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.history.SubtitleHistoryFragment
import app.callback4.CopyRequest
import app.callback4.CarrierLogin
import app.callback4.FileCheckCallback
import app.dialog2.DelAiDialog

/**
 * One class serves several unrelated callbacks. The mode picks which branch each override runs,
 * and owner, data and extra hold different types in each mode, so every cast depends on the
 * constructor that was used.
 */
class CallbackDispatcher : ResultCallback, DialogCallback, RequestCallback<Any?> {
    @JvmField
    val mode: Int
    @JvmField
    var owner: Any? = null
    @JvmField
    val data: Any?
    @JvmField
    var extra: Any? = null

    constructor(owner: Any?, data: Any?, mode: Int, extra: Any?) {
        this.mode = mode
        this.owner = owner
        this.data = data
        this.extra = extra
    }

    override fun onFail(status: Int, code: Int, message: String) {
        when (mode) {
            // On failure the callback gets fixed fallback values (1, 1200, 60), so the caller can
            // go on without the server's data.
            3 -> {
                (extra as (Int?, Int?, Int?) -> Unit).invoke(1, 1200, 60)
                return
            }
            5 -> {
                (owner as UserInfoCallback).onError(status, code, message)
                return
            }
            else -> {
                val activity = owner as SpeechTextHistoryListActivity
                Log.d(activity.TAG, "localDel onFail: " + status)
                activity.hideLoading()
                ToastUtils.showErrorCode(activity, status, code)
                return
            }
        }
    }

    override fun close() {
    }

    override fun onBuyClick() {
        CarrierLogin.showShareState(owner as CarrierLogin, "toBuy")
    }


    override fun onConfirm(result: Any?) {
        when (mode) {
            7 -> {
                (owner as DelAiDialog).dismiss()
                val ids = ArrayList<String>()
                val histories = data as List<SubtitleHistory>
                for (history in histories) {
                    ids.add(history.uniqid)
                }
                // Anything other than a Boolean, including null, sends type 0.
                val type = if (result is Boolean) (if (result) 1 else 0) else 0
                val fragment = extra as SubtitleHistoryFragment
                SubtitlesApi.deleteHistories(ids, type, SubtitleDeleteCallback(11, fragment, histories), fragment)
                return
            }
            else -> {
                (owner as DelAiDialog).dismiss()
                val selected = data as ArrayList<*>?
                val ids = if (selected != null) selected.toMutableList() else ArrayList()
                val type = if (result is Boolean) (if (result) 1 else 0) else 0
                val api = TextVideoApi
                val fragment = extra as TextVideoHistoryFragment
                val callback = TextVideoDeleteCallback(13, fragment, ids)
                val success = MutableLiveData<Boolean>()
                val failure = MutableLiveData<Any>()
                // The JSON is built by string joining, so ids are not escaped. Two ids "a" and "b"
                // give {"task_ids":["a","b"],"type":1}. An empty list gives [""], a list with one
                // empty id rather than an empty array.
                val body = "{\"task_ids\":[\"" + ids.joinToString("\",\"") + "\"],\"type\":" + type + "}"
                val path = "/ai/video/generation" + "/batch/delete"
                val url = StringBuilder().append(api.hostUrl).append(path).toString()
                val content = api.handleRequest(url, "POST", body)
                val params = HashMap<String, String>()
                val header = api.header
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                // The request is built from the URL, an empty parameter map and the API header,
                // and then takes the body and media type.
                val request = mi.g(url, params, header)
                request.d = content
                request.e = mediaType
                if (content == null) {
                    g9.b_2.g("the content can not be null !")
                }
                if (mediaType == null) {
                    // Falls back to the request class's default media type if the JSON type string
                    // could not be parsed.
                    request.e = mi.g.f
                }
                request.a().c(
                    LiveDataCallback(success, failure, Boolean::class.javaObjectType, TextVideoResponseHandler(api, 0))
                )
                val successObserver = ApiResultObserver(callback, 0)
                // Both results are observed with the fragment as lifecycle owner, so the delete
                // callback only runs while the fragment's view is alive.
                success.observe(fragment, ObserverAdapter(15, successObserver))
                val failureObserver = ApiResultObserver(callback, 1)
                failure.observe(fragment, ObserverAdapter(15, failureObserver))
                return
            }
        }
    }

    override fun onCancelClick() {
        CarrierLogin.showShareState(owner as CarrierLogin, "cancel")
    }

    override fun onPositiveClick() {
        val check = RequestFileCheck((data as RequestFileInfo).uniqid, 0)
        val lifecycleOwner = extra as LifecycleOwner
        val helper = owner as CarrierLogin
        val api = VideoApi
        val callback = FileCheckCallback(helper, check, 5, lifecycleOwner)
        val success = MutableLiveData<Boolean>()
        val failure = MutableLiveData<Any>()
        val params = LinkedHashMap<String, String>()
        // Type 0 comes from the RequestFileCheck built above. It is sent as a query or form
        // parameter together with the API's common parameters.
        params["type"] = check.type.toString()
        val uniqid = check.uniqid
        val path = "/playlist-video/" + uniqid + "/audit"
        val url = StringBuilder().append(api.hostUrl).append(path).toString()
        val builder = fi.a_2.d()
        builder.a = url
        builder.e = null
        builder.b = api.header
        builder.c = api.combineParams(params)
        builder.k().c(LiveDataCallback(success, failure, Boolean::class.javaObjectType, VideoResponseHandler(api, 15)))
        val successObserver = SuccessObserver(callback, 9)
        // Observers are tied to the supplied lifecycle owner, so the result is dropped if that
        // owner is destroyed first.
        success.observe(lifecycleOwner, ObserverAdapter(17, successObserver))
        val failureObserver = FailureObserver(18, callback, check)
        failure.observe(lifecycleOwner, ObserverAdapter(17, failureObserver))
    }

    override fun onClose() {
        CarrierLogin.showShareState(owner as CarrierLogin, "cancel")
    }

    override fun onSuccess(result: Any?) {
        when (mode) {
            3 -> {
                val info = result as STUserInfo
                val activity = owner as RecGuidePageActivity
                // The free-recording tip shows only when free recording is on and the user is not
                // a VIP.
                activity.binding.rlFreeTips.visibility =
                    if (!AppConfig.freeRecEnabled || VipManager.isVip) View.GONE else View.VISIBLE
                activity.binding.tvRecTips.text =
                    activity.getString(R.string.rec_time_free_tips, activity.freeRecTime / 60000L)
                // If free uses are left (limit greater than used), data receives the durations.
                // Otherwise extra also receives the price, so the caller can offer a purchase.
                if (info.equity.limit - info.equity.used > 0) {
                    (data as (Int?, Int?) -> Unit).invoke(info.equity.limit_duration, info.equity.base_duration)
                } else {
                    (extra as (Int?, Int?, Int?) -> Unit).invoke(
                        info.equity.price,
                        info.equity.limit_duration,
                        info.equity.base_duration
                    )
                }
                return
            }
            5 -> {
                val info = result as UserRecCloudInfo
                (owner as UserInfoCallback).onSuccess(info)
                val remainingQuantity = QuotaUtils.remainingQuantity(info, info.quota.quantity.limit)
                val request = data as CopyRequest
                val listener = request.callback as FileCopyListener
                // Checks quantity first, then storage. Failure codes are -1 for quantity and -2
                // for storage, and the copy request is sent only if both pass.
                if (remainingQuantity >= 1L) {
                    Log.d("CommonHttpManager", "\u6570\u91cf\u68c0\u67e5\u901a\u8fc7")
                    // The file's size must fit in the remaining storage. An equal value still
                    // passes.
                    if (QuotaUtils.remainingStorage(info, info.quota.storage.limit) >= (extra as FileBean).size) {
                        Log.d("CommonHttpManager", "storage\u68c0\u67e5\u901a\u8fc7")
                        val api = VideoApi
                        val file = request.file as FileBean
                        val uniqid = file.uniqid
                        val callback = app.callback2.CallbackDispatcher(5, listener, file)
                        val activity = request.activity as FragmentActivity
                        val success = MutableLiveData<Boolean>()
                        val failure = MutableLiveData<Any>()
                        val path = "/videos/" + uniqid + "/copy"
                        val url = StringBuilder().append(api.hostUrl).append(path).toString()
                        val builder = fi.a_2.e()
                        builder.a = url
                        builder.b = api.header
                        val params = api.combineParams(null)
                        val formBuilder = FormBody.Builder()
                        // The common parameters are sent as a form body on the copy request, not
                        // as a query string.
                        for (entry in params.entries) {
                            formBuilder.add(entry.key as String, entry.value as String)
                        }
                        builder.f = formBuilder.build()
                        builder.k().c(
                            LiveDataCallback(success, failure, Boolean::class.javaObjectType, VideoResponseHandler(api, 19))
                        )
                        val successObserver = SuccessObserver(callback, 15)
                        success.observe(activity, ObserverAdapter(17, successObserver))
                        val failureObserver = FailureObserver(23, callback, uniqid)
                        failure.observe(activity, ObserverAdapter(17, failureObserver))
                    } else {
                        listener.onCopyFailed(-2, "storage not enough")
                    }
                } else {
                    listener.onCopyFailed(-1, "quantity not enough")
                }
                return
            }
            else -> {
                val quota = result as Quota
                val activity = owner as SpeechTextHistoryListActivity
                Log.d(activity.TAG, "localDel: " + quota)
                (data as Ref.BooleanRef).element = true
                if ((extra as Ref.BooleanRef).element) {
                    ToastUtils.showOnMainThread(
                        activity,
                        activity.getString(R.string.respuest_file_tips_common_yes),
                        false
                    )
                    activity.hideLoading()
                    activity.binding.tvMulti.text = activity.getString(R.string.home_st_all_job_title)
                    val rlDel = activity.binding.rlDel
                    activity.animateVisibility(rlDel, false, null)
                    activity.speechTextHistoryItemAdapter.clearSelection()
                }
                return
            }
        }
    }


    override fun onDismiss() {
    }


}
