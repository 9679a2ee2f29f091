/*
 * Handles the get-keywords, confirm and cancel buttons of AiKeywordDialog's task-0 layout, with
 * one instance per button built with task 0, 1 or 2. Task 0 fetches keywords with a GET, and its
 * result and state flow through two new LiveData objects to observers on the dialog's activity.
 * Task 1 gates the story request on VIP status and then calls sendStoryRequest, while any other
 * task closes the dialog. Unlike the task-1 listener, its keyword request carries only the
 * language parameter plus whatever combineParams adds.
 */
package app.aidialog

import android.net.Uri
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.http.data.textspeech.ResponseKeywordCommon
import com.zhy.http.okhttp.model.State

import app.auth.TokenRefresher
import app.api.TextSpeechApi
import app.common.VipManager
import app.common.RecCloudUtils
import app.http.factory.HttpManager
import app.api.KeywordCallback
import app.callback2.CallbackDispatcher
import api.http.LiveDataCallback
import app.dialog.DialogFactory
import app.observers.ObserverAdapter
import app.upload.DispatchCallback

class AiKeywordClickListener(val dialog: AiKeywordDialog, val task: Int) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (task) {
            0 -> {//获取关键词
                (dialog.binding as HomeKeywordAiBinding).llSensitive.visibility = View.GONE
                val api = TextSpeechApi
                val keywordCallback = CallbackDispatcher(dialog, 25)
                val owner = dialog.activity
                val data = MutableLiveData<Any?>()
                val state = MutableLiveData<State>()
                val map: MutableMap<String, String> = LinkedHashMap()
                map["language"] = TextSpeechApi.APP_LANG
                // The loading value is posted first and still reaches the state observer attached
                // below, since LiveData delivers its latest value to a new observer.
                state.postValue(State.loading())
                var url = api.getHostUrl() + "/ai/audio/speech/story/keyword"
                HttpManager.instance
                HashMap<String, String>()
                HashMap<String, String>()
                val header = api.getHeader()
                val params = api.combineParams(map)
                // For params {language=L}, the URL ends /story/keyword?language=L. If
                // combineParams returns null or an empty map, the URL is left as built above.
                if (params != null && url != null && params.isNotEmpty()) {
                    //把参数拼接到url上
                    val builder = Uri.parse(url).buildUpon()
                    for (key in params.keys) {
                        builder.appendQueryParameter(key, params[key])
                    }
                    url = builder.build().toString()
                }
                RecCloudUtils.buildGetCall(url, params, header).execute(
                    LiveDataCallback(data, state, ResponseKeywordCommon::class.java, TokenRefresher(api, 5))
                )
                // The observers are bound to the activity's lifecycle and are removed by LiveData
                // when it is destroyed. Each click adds a fresh pair on new LiveData.
                val dataObserver = KeywordCallback(keywordCallback, 0)
                data.observe(owner, ObserverAdapter(14, dataObserver))
                val stateObserver = KeywordCallback(keywordCallback, 1)
                state.observe(owner, ObserverAdapter(14, stateObserver))
            }

            1 -> {//确认按钮
                // For non-VIP users the request is not sent from here, and their choice in the
                // prompt is handled by DispatchCallback(dialog, 22).
                if (!VipManager.isVip) {
                    val activity = dialog.activity
                    val vipTipList = DialogFactory.createVipTipDialog(
                        title = activity.getString(R.string.vt_ai_write_vip_tips),
                        points = 1L,
                        entryPage = "Function",
                        functionName = "TTS",
                        subFeature = "written"
                    )
                    vipTipList.dialogChoiceCallback = DispatchCallback(dialog, 22)
                    vipTipList.show(activity.supportFragmentManager, "tv_write")
                } else {
                    dialog.sendStoryRequest()
                }
            }

            else -> {//取消按钮
                // For task 0, the dialog's dismiss hides the keyboard before closing.
                dialog.dismiss()
            }
        }
    }
}
