/*
 * Routes one object through several callback interfaces, using an integer mode to choose what each
 * callback does. The fields owner, data and extra are untyped and are cast differently for each
 * mode and each method. In mode 3, for example, data and extra are function callbacks, while in
 * the default branch of onSuccess they are Ref.BooleanRef flags. The dialog button methods ignore
 * mode and treat owner as a CarrierLogin. onConfirm and onPositiveClick build their HTTP requests
 * inline and feed the results into LiveData that is observed on a lifecycle owner. Passing a
 * mismatched owner, data or extra causes a ClassCastException at the first cast.
 */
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
import app.api.ErrorObserver as FailureObserver
import app.api.SubtitlesApi
import app.api.SuccessObserver
import app.api.TextVideoApi
import app.api.VideoApi
import jf.DialogCallback
import callbacks.RequestCallback
import callback.ResultCallback
import app.common.SettingManager
import app.http.factory.HttpManager
import app.http.request.RequestBuilder2
import app.log.Logger2
import app.common.RecCloudUtils as QuotaUtils
import app.common.VipManager
import app.textspeech.SubtitleDeleteCallback
import app.textspeech.MultiCallback as TextVideoDeleteCallback
import kotlin.jvm.internal.Ref
import app.upload.UserInfoCallback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.history.SubtitleHistoryFragment
import app.callback4.CarrierLogin
import app.callback4.CallbackDispatcher as FileCheckCallback
import app.dialog2.DelAiDialog

class CallbackDispatcher : ResultCallback, DialogCallback, RequestCallback<Any?> {
    /**
     * Only onFail, onConfirm and onSuccess branch on mode. The other methods ignore it.
     */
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

    /**
     * In mode 3, a failure calls extra with fixed values, the same three-argument callback that
     * onSuccess uses when no quota is left. Every other mode needs owner to be a
     * SpeechTextHistoryListActivity.
     */
    override fun onFail(status: Int, code: Int, message: String) {
        when (mode) {
            3 -> {
                (extra as (Int?, Int?, Int?) -> Unit).invoke(1, 1200, 60)
                return
            }
            // Mode 5 is answered by app.database.CallbackDispatcher itself: its body is in
            // CallbackDispatcherUnusedKinds.kt.
            else -> {
                val activity = owner as SpeechTextHistoryListActivity
                Log.d(activity.TAG, "localDel onFail: " + status)
                // The list is reloaded from its first page before the error toast, so the screen
                // returns to the server's state after the failed delete.
                activity.resetPagingAndLoad()
                ToastUtils.showErrorCode(activity, status, code)
                return
            }
        }
    }

    /**
     * close and onDismiss do nothing on purpose, so closing the dialog starts no action.
     */
    override fun close() {
    }

    override fun onBuyClick() {
        CarrierLogin.showShareState(owner as CarrierLogin, "toBuy")
    }


    /**
     * Both branches dismiss the DelAiDialog held in owner before the delete request. Any result
     * other than Boolean true sends type 0, including null or a non-Boolean value.
     */
    override fun onConfirm(result: Any?) {
        when (mode) {
            7 -> {
                (owner as DelAiDialog).dismiss()
                val ids = ArrayList<String>()
                // In mode 7, data must be a List of SubtitleHistory, and the ids sent are their
                // uniqid values in list order.
                val histories = data as List<SubtitleHistory>
                for (history in histories) {
                    ids.add(history.uniqid)
                }
                val type = if (result is Boolean) (if (result) 1 else 0) else 0
                val fragment = extra as SubtitleHistoryFragment
                // The request and its result handling are left to SubtitlesApi, and the fragment
                // in extra is passed as the lifecycle owner.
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
                // The JSON body is joined by hand. For example, ids a and b with type 1 give
                // {"task_ids":["a","b"],"type":1}. The ids are inserted without escaping.
                val body = "{\"task_ids\":[\"" + ids.joinToString("\",\"") + "\"],\"type\":" + type + "}"
                val path = "/ai/video/generation" + "/batch/delete"
                val url = StringBuilder().append(api.getHostUrl()).append(path).toString()
                // handleRequest turns the url, method and body into the request content that
                // RequestBuilder2 sends.
                val content = api.handleRequest(url, "POST", body)
                val params = HashMap<String, String>()
                val header = api.getHeader()
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val request = RequestBuilder2(url, params, header)
                request.content = content
                request.mediaType = mediaType
                // A null content is reported through Logger2, and a null media type falls back to
                // RequestBuilder2.DEFAULT_MEDIA_TYPE, before build.
                if (content == null) {
                    Logger2.illegalArgument("the content can not be null !")
                }
                if (mediaType == null) {
                    request.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
                }
                // The response is parsed by handleResponse as a Boolean, and LiveDataCallback
                // posts it into success or into failure. Both LiveData objects are observed on the
                // fragment, so delivery stops once the fragment's lifecycle ends.
                request.build().execute(
                    LiveDataCallback(success, failure, Boolean::class.javaObjectType, api::handleResponse)
                )
                val successObserver = SuccessObserver(callback, 0)
                success.observe(fragment, ObserverAdapter(15, successObserver))
                // The failure observer gets the same id list, so the delete callback can tell
                // which tasks the error belongs to.
                val failureObserver = FailureObserver(1, callback, ids)
                failure.observe(fragment, ObserverAdapter(15, failureObserver))
                return
            }
        }
    }

    override fun onCancelClick() {
        // Cancel and close both report the same cancel state to the CarrierLogin held in owner.
        CarrierLogin.showShareState(owner as CarrierLogin, "cancel")
    }

    /**
     * Sends an audit request for the file in data. owner must be a CarrierLogin, and extra must be
     * a LifecycleOwner.
     */
    override fun onPositiveClick() {
        val check = RequestFileCheck((data as RequestFileInfo).uniqid, 0)
        val lifecycleOwner = extra as LifecycleOwner
        val helper = owner as CarrierLogin
        val api = VideoApi
        // The check object and the lifecycle owner go to the mode-5 FileCheckCallback, which is
        // also handed to both observers.
        val callback = FileCheckCallback(helper, check, 5, lifecycleOwner)
        val success = MutableLiveData<Boolean>()
        val failure = MutableLiveData<Any>()
        val params = LinkedHashMap<String, String>()
        params["type"] = check.type.toString()
        val uniqid = check.uniqid
        // For a uniqid of abc, the path is /playlist-video/abc/audit, and check.type is sent as a
        // string parameter merged by combineParams.
        val path = "/playlist-video/" + uniqid + "/audit"
        val url = StringBuilder().append(api.getHostUrl()).append(path).toString()
        val builder = HttpManager.newRequest()
        builder.url = url
        builder.tag = null
        builder.headers = api.getHeader()
        builder.params = api.combineParams(params)
        // The builder gets no tag and no explicit method. The Boolean result reaches success or
        // failure in the same way as the delete request in onConfirm.
        builder.build().execute(LiveDataCallback(success, failure, Boolean::class.javaObjectType, api::handleResponse))
        val successObserver = SuccessObserver(callback, 9)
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
                // In mode 3, result must be an STUserInfo and owner a RecGuidePageActivity. The
                // free-time tip is hidden when its setting is off or the user is a VIP.
                val info = result as STUserInfo
                val activity = owner as RecGuidePageActivity
                activity.binding.rlFreeTips.visibility =
                    if (!SettingManager.freeRecTimeTips || VipManager.isVip) View.GONE else View.VISIBLE
                activity.binding.tvRecTips.text =
                    activity.getString(R.string.rec_time_free_tips, info.equity.limit_duration / 60) // the free limit is in seconds
                // Remaining uses equal limit minus used. For example, a limit of 3 with 2 used
                // leaves 1 and calls data with the two durations. A limit of 3 with 3 used leaves
                // 0 and calls extra with the price as well.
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
            // Mode 5 is answered by app.database.CallbackDispatcher itself: its body is in
            // CallbackDispatcherUnusedKinds.kt.
            else -> {
                // The result must be a Quota, and it is only logged here.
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
                    // After the reset, the page returns to its first load, the title and delete
                    // bar go back to normal, and the selection is cleared before selection mode is
                    // switched off.
                    activity.resetPagingAndLoad()
                    activity.binding.tvMulti.text = activity.getString(R.string.home_st_all_job_title)
                    val rlDel = activity.binding.rlDel
                    activity.animateLayoutVisibility(rlDel, false, null)
                    activity.historyAdapter.selectedItems.clear()
                    activity.historyAdapter.selectMode = false
                }
                return
            }
        }
    }


    override fun onDismiss() {
    }


}
