/*
 * Dispatches a click on a TranChangeContentDialog by the action code given at construction,
 * working on the dialog's fields and binding through apply blocks. Action 0 checks the network and
 * the entered text, locks the dialog's inputs and posts a subtitle translate request, whose parsed
 * response and request state land in two LiveData objects observed on the dialog's activity.
 * Actions 1 and 2 check the text and hand it to the dialog's taskCallback before dismissing, 1
 * reading the new translation field and 2 the input translation field. Action 3, action 4 and any
 * other value set selectedMode to 2, 1 or 0, post a keyboard runnable and refresh the mode views.
 */
package app.subtitle

import android.view.View
import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import app.analytics.Analytics
import app.api.TextTranCallback
import app.api.TranslationResponseHandler
import app.api.QuaveNiaApi
import app.events.ShowKeyboardRunnable
import app.http.factory.HttpManager
import app.listeners.ListenerAdapter
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.textspeech.ActionCallback
import app.util.ToastUtils
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.quavenia.ResponseVTTaskIdCommon
import com.zhy.http.okhttp.model.State

/**
 * action selects the branch in onClick; any value outside 0 to 4 falls to the else branch, which
 * picks mode 0.
 */
class ChangeContentClickListener(
    val dialog: TranChangeContentDialog,
    val action: Int
) : View.OnClickListener{

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                dialog.apply {
                    // Without a connection the click only shows a toast, so no analytics event is
                    // logged and the controls stay enabled.
                    if (!NetWorkUtil.isConnectNet(activity)) {
                        ToastUtils.showOnMainThread(
                            activity,
                            activity.getString(R.string.toast_network_erro),
                            false
                        )
                        // return@apply leaves dialog.apply, which is the whole branch, so onClick
                        // ends here.
                        return@apply
                    }
                    // Only type 1 is logged with the multi model value; any other type is logged
                    // as single.
                    Analytics.logEvent("Click_VideoTranslate", hashMapOf(
                        "clickButton" to "click_start_aiTrans",
                        "model" to if (type == 1) "mulit" else  "single"
                    ))

                    binding.apply {
                        val contentStr = etContentInputTran.text.toString()
                        val contentStrSource = etContentInputSource.text.toString()

                        // The translation field must always be non-empty, while the source field
                        // is required only when content has a secondary language; for example, a
                        // null secondary_Lang with an empty source still passes.
                        if (contentStr.isEmpty() || (content.secondary_Lang!= null && contentStrSource.isEmpty())) {
                            ToastUtils.showOnMainThread(
                                activity,
                                activity.getString(R.string.ai_vt_output_type_empty),
                                false
                            )
                            // This return leaves binding.apply, the last statement of the branch,
                            // so no request is sent and the controls keep their state.
                            return@apply
                        }
                        // The import and translate rows are dimmed, the again row is highlighted,
                        // and the inputs, mode choices and confirm button are disabled so the text
                        // cannot change while the request runs; nothing in this method turns them
                        // back on.
                        llImport.alpha = 0.5f
                        llTran.alpha = 0.5f
                        llAgain.alpha = 1.0f
                        tvReplaceSure.alpha = 0.5f
                        tvHide.visibility = View.GONE
                        ivAgainProcess.visibility = View.VISIBLE
                        etContentNewTran.visibility = View.GONE
                        etContentInputSource.isEnabled = false
                        etContentInputTran.isEnabled = false
                        llChooseShortView.isEnabled = false
                        llChooseLongView.isEnabled = false
                        llChooseAgainView.isEnabled = false
                        llTran.isEnabled = false
                        tvReplaceSure.isEnabled = false
                        // These reads repeat contentStrSource and contentStr, unchanged because
                        // nothing edits the fields in between.
                        val sourceContent = etContentInputSource.text.toString()
                        val translatedContent = etContentInputTran.text.toString()
                        // selectedMode is sent as the type parameter in decimal, so mode 2 becomes
                        // "2".
                        val mode = selectedMode
                        val onTranslated = ListenerAdapter(dialog, 1)
                        val api = QuaveNiaApi
                        // Both observers attached below route their values to this callback, which
                        // wraps onTranslated and the activity.
                        val callback = ActionCallback(7, onTranslated, activity)
                        val responseData = MutableLiveData<ResponseVTTaskIdCommon>()
                        val stateData = MutableLiveData<State>()
                        // LinkedHashMap keeps insertion order, so combineParams receives task_id,
                        // content, translated_content and type in that order.
                        val params = LinkedHashMap<String, String>()
                        params["task_id"] = taskId
                        params["content"] = sourceContent
                        params["translated_content"] = translatedContent
                        params["type"] = mode.toString()
                        val url = UrlBuilder.buildUrl(
                            api,
                            UrlBuilder.postState(stateData, State.loading()),
                            "/ai/av/translations/subtitles/translate"
                        )
                        val request = HttpManager.post()
                        request.url = url
                        request.tag = null
                        request.headers = api.getHeader()
                        request.params = api.combineParams(params)
                        // LiveDataCallback parses the reply as ResponseVTTaskIdCommon into
                        // responseData and reports state into stateData, with
                        // TranslationResponseHandler passed alongside.
                        request.build().execute(
                            LiveDataCallback(
                                responseData,
                                stateData,
                                ResponseVTTaskIdCommon::class.java,
                                TranslationResponseHandler(api, 24)
                            )
                        )
                        // The observers are attached after execute; LiveData hands an active
                        // observer its latest value when attached, so a value set earlier is still
                        // delivered. Both are tied to the activity's lifecycle, and the 0 or 1
                        // given to TextTranCallback separates the data path from the state path.
                        responseData.observe(activity, ObserverAdapter(16, TextTranCallback(callback, 0)))
                        stateData.observe(activity, ObserverAdapter(16, TextTranCallback(callback, 1)))
                    }
                }
            }

            1 -> {
                dialog.apply {
                    val eventParams = hashMapOf(
                        "clickButton" to "click_replace_trans",
                        "model" to if (type == 1) "mulit" else  "single"
                    )
                    // Modes 0, 1 and 2 are logged as the retrans, longer and shorter targets; any
                    // other mode logs no target.
                    when (selectedMode) {
                        0 -> eventParams["target"] = "retrans"
                        1-> eventParams["target"] = "longer"
                        2-> eventParams["target"] = "shorter"
                    }
                    Analytics.logEvent("Click_VideoTranslate", eventParams)
                    binding.apply {
                        // This branch validates etContentNewTran, the field that action 0 hides,
                        // not the input translation field.
                        val contentStr = etContentNewTran.text.toString()
                        val contentStrSource = etContentInputSource.text.toString()
                        if (contentStr.isEmpty() || (content.secondary_Lang != null && contentStrSource.isEmpty())) {
                            ToastUtils.showOnMainThread(
                                activity,
                                activity.getString(R.string.ai_vt_output_type_empty),
                                false
                            )
                            return@apply
                        }

                        // The source text is passed only when a secondary language exists,
                        // otherwise null. When taskCallback is null nothing is delivered, but the
                        // dialog still dismisses.
                        taskCallback?.invoke(
                            contentStr,
                            if (content.secondary_Lang == null) null else contentStrSource
                        )
                        dismiss()
                    }
                }

            }
            2 -> {
                dialog.apply {
                    binding.apply {
                        val contentStr = etContentInputTran.text.toString()
                        val contentStrSource = etContentInputSource.text.toString()

                        // Unlike action 1, an empty field here closes the dialog after the toast.
                        if (contentStr.isEmpty()) {
                            ToastUtils.showOnMainThread(
                                activity,
                                activity.getString(R.string.ai_vt_output_type_empty),
                                false
                            )
                            dismiss()
                            return@apply
                        }

                        if (content.secondary_Lang != null && contentStrSource.isEmpty()) {
                            ToastUtils.showOnMainThread(
                                activity,
                                activity.getString(R.string.ai_vt_output_type_empty),
                                false
                            )
                            dismiss()
                            return@apply
                        }

                        taskCallback?.invoke(
                            contentStr,
                            if (content.secondary_Lang == null) null else contentStrSource
                        )
                        dismiss()
                        dismiss()
                    }
                }

            }
            3 -> {
                dialog.apply {
                    // Action 3 picks mode 2, which action 1 logs as shorter, and action 4 picks
                    // mode 1, logged as longer.
                    selectedMode = 2
                    // view!! throws if onClick gets a null view. The runnable is posted to the
                    // scroll view's queue, so it runs after updateChooseModeViews has finished in
                    // this same click.
                    binding.horizontalScrollView.post(ShowKeyboardRunnable(6, view!!, dialog))
                    updateChooseModeViews()
                }
            }
            4 -> {
                dialog.apply {
                    selectedMode = 1
                    binding.horizontalScrollView.post(ShowKeyboardRunnable(6, view!!, dialog))
                    updateChooseModeViews()
                }
            }
            else -> {
                dialog.apply {
                    binding.horizontalScrollView.post(ShowKeyboardRunnable(6, view!!, dialog))
                    selectedMode = 0
                    updateChooseModeViews()
                }

            }
        }
    }
}
