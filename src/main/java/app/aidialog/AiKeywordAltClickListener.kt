/*
 * Handles the get-keywords, confirm and cancel buttons of AiKeywordDialog's task-1 layout, where
 * the dialog creates one instance per button with task 0, 1 or 2. Task 0 sends a GET to the story
 * keyword endpoint, and its result and state flow through two new LiveData objects to observers on
 * the dialog's activity. Task 1 shows a VIP prompt to non-VIP users and otherwise calls
 * sendStoryRequestTyped, while any other task dismisses the dialog. Compared with
 * AiKeywordClickListener, it adds the type=1 parameter and differs in the TokenRefresher argument,
 * the VIP dialog's function name and choice callback, and the confirm method.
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
import app.api.KeywordCallback
import app.api.TextSpeechApi
import app.callback2.CallbackDispatcher
import app.common.VipManager
import app.common.RecCloudUtils
import app.http.factory.HttpManager
import api.http.LiveDataCallback
import app.dialog.DialogFactory
import app.observers.ObserverAdapter

class AiKeywordAltClickListener(val dialog: AiKeywordDialog, val task: Int) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (task) {
            0->{//获取关键词
                (dialog.binding as HomeKeywordAiBinding).llSensitive.visibility = View.GONE
                val api = TextSpeechApi
                val keywordCallback = CallbackDispatcher(dialog, 25)
                val owner = dialog.activity
                val data = MutableLiveData<Any?>()
                val state = MutableLiveData<State>()
                val map: MutableMap<String, String> = LinkedHashMap()
                map["language"] = TextSpeechApi.APP_LANG
                map["type"] = "1"
                // The loading state is posted before the observers are attached, but LiveData
                // still hands this latest value to the state observer once it is registered below.
                state.postValue(State.loading())
                var url = api.getHostUrl() + "/ai/audio/speech/story/keyword"
                HttpManager.instance
                HashMap<String, String>()
                HashMap<String, String>()
                val header = api.getHeader()
                val params = api.combineParams(map)
                // For params language=L and type=1, the URL becomes
                // .../story/keyword?language=L&type=1, with keys in the map's order. The same
                // params are still passed to buildGetCall.
                if (params != null && url != null && params.isNotEmpty()) {
                    //把参数拼接到url上
                    val builder = Uri.parse(url).buildUpon()
                    for (key in params.keys) {
                        builder.appendQueryParameter(key, params[key])
                    }
                    url = builder.build().toString()
                }
                RecCloudUtils.buildGetCall(url, params, header).execute(
                    LiveDataCallback(data, state, ResponseKeywordCommon::class.java, TokenRefresher(api, 6))
                )
                // Both observers share one dispatcher and are tied to the activity's lifecycle, so
                // LiveData drops them when it is destroyed. Each click registers a new pair on new
                // LiveData objects.
                val dataObserver = KeywordCallback(keywordCallback, 0)
                data.observe(owner, ObserverAdapter(14, dataObserver))
                val stateObserver = KeywordCallback(keywordCallback, 1)
                state.observe(owner, ObserverAdapter(14, stateObserver))
            }
            1->{//确认按钮
                // For non-VIP users this branch does not send the request itself, and the prompt's
                // choice goes to ActionHandler(dialog, 0).
                if (!VipManager.isVip) {
                    val activity = dialog.activity
                    val vipTipList = DialogFactory.createVipTipDialog(
                        title = activity.getString(R.string.vt_ai_write_vip_tips),
                        points = 1L,
                        entryPage = "Function",
                        functionName = "MutiTTS",
                        subFeature = "written"
                    )
                    vipTipList.dialogChoiceCallback = ActionHandler(dialog, 0)
                    vipTipList.show(activity.supportFragmentManager, "tv_write")
                } else {
                    dialog.sendStoryRequestTyped()
                }
            }
            else->{//取消按钮
                // For task 1, the dialog's dismiss hides the keyboard before closing.
                dialog.dismiss()
            }
        }
    }
}
