/*
 * Runs one of several unrelated behaviours chosen by the type field, with the same six constructor
 * fields holding different objects in each mode. As a dialog callback, onConfirm resets a view
 * model's progress and result state, posts a JSON translation-task request, and watches the reply
 * through LiveData observers registered with observeForever; type 0 uses the realtime STT API and
 * any other type uses the speech-text repository. As a ResultCallback, a success forwards the
 * stored task and language values to SpeechTaskManager, and an error goes to the owner with a
 * prefixed message. The popup constructors wrap an inflated model-selection layout in a
 * PopupWindow, wire each option's click listener back to this instance, and call
 * refreshModelSelection to mark the current choice.
 */
package app.callbacks

import android.content.Context
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.PopupAgentModelSelectBinding
import com.melvovan.reccloud.databinding.PopupAiVideoModelSelectBinding
import com.melvovan.reccloud.http.data.speechtext.STTTaskIdCommonResp
import com.melvovan.reccloud.http.data.speechtext.STTTransTaskReq
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.zhy.http.okhttp.model.State
import agent.AgentSessionInfo
import agent.chat.ChatEventHandler
import agent.scene.SceneClickListener
import ralmevex.AIVideoActivityHandler
import ralmevex.ModelChoiceClickListener
import app.api.LogSuccessCallback
import app.api.RealtimeSttApi
import api.http.LiveDataCallback
import app.http.request.StringBodyRequestBuilder
import json.JsonSerializer
import app.api.ResponseMapper
import app.api.SpeechTextRepository
import app.common.RecCloudUtils
import app.database.TaskResultHandler
import app.listener.DialogCallback
import callback.ResultCallback
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.observers.TextStyleTask
import app.speechtext.TranslateResultCallback
import app.stt.TranslateResultDialog
import app.upload.SpeechTaskManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import kotlin.jvm.internal.Ref

/**
 * The fields have no fixed meaning. In type 1, data is the agent binding and language is the
 * scene. In type 3, data is the model string and language is the binding. onConfirm, onSuccess and
 * refreshModelSelection cast the fields according to the mode, so a call that does not match how
 * the instance was built throws ClassCastException.
 */
class TranslationTaskHandler private constructor(
    val owner: Any?,
    var data: Any?,
    val value: Int,
    var language: Any?,
    val selectedLanguages: Any?,
    val type: Int
) : DialogCallback, ResultCallback {

    /**
     * Expects an instance built by the dialog constructor. type 0 casts owner to
     * RealTimeSTTResultTranslateDialog, and every other type casts it to TranslateResultDialog,
     * with data as the task id, language as the source language and selectedLanguages as the
     * target language.
     */
    override fun onConfirm() {
        when (type) {
            0 -> {
                val dialog = owner as RealTimeSTTResultTranslateDialog
                dialog.viewModel.selectedIndexLiveData.postValue(dialog.currentTab)
                dialog.hasInitialized = true
                val viewModel = dialog.viewModel
                val taskId = data as String
                val sourceLanguage = language as String
                val targetLanguage = selectedLanguages as String
                val translationCount = value
                // Any job the view model holds is cancelled and cleared before the new request, so
                // only this request's work stays attached to the view model.
                viewModel.job?.cancel(null)
                viewModel.job = null
                // postValue can be called from any thread, and the values reach observers later on
                // the main thread. Progress and status start again at 0, the old result is cleared
                // and the state switches to loading before the network call.
                viewModel.progressLiveData.postValue(0)
                viewModel.translationStatus.postValue(0)
                viewModel.translationResult.postValue(null)
                viewModel.stateLiveData.postValue(State.loading())
                val request = STTTransTaskReq(
                    taskId,
                    translationCount,
                    sourceLanguage,
                    targetLanguage
                )
                // Both LiveData objects are new for each confirm. Each observer receives both
                // refs, so either one can reach the other even though they are created one after
                // the other; both refs are filled before anything is registered.
                val resultLiveData = MutableLiveData<STTTaskIdCommonResp>()
                val stateLiveData = MutableLiveData<State>()
                val stateObserverRef = Ref.ObjectRef<Observer<*>?>()
                val resultObserverRef = Ref.ObjectRef<Observer<*>?>()
                stateObserverRef.element = LiveDataErrorObserver(
                    resultObserverRef,
                    stateObserverRef,
                    viewModel,
                    resultLiveData,
                    stateLiveData
                )
                resultObserverRef.element = TaskIdObserver(
                    stateObserverRef,
                    resultObserverRef,
                    viewModel,
                    taskId,
                    stateLiveData,
                    resultLiveData
                )
                val realtimeSttApi = RealtimeSttApi
                val requestJson = JsonSerializer().toJson(request)
                // The final URL is the host from getHostUrl, then BASE_PATH, then "/translations",
                // all appended to a builder tied to stateLiveData.
                val endpoint = RealtimeSttApi.BASE_PATH + "/translations"
                val url = RecCloudUtils.createUrlBuilder(stateLiveData)
                    .append(realtimeSttApi.getHostUrl())
                    .append(endpoint)
                    .toString()
                // handleRequest turns the JSON into the body actually sent. If it returns null,
                // the error is logged and a NullPointerException is thrown before enqueue, so no
                // request goes out.
                val requestBody = realtimeSttApi.handleRequest(url, "POST", requestJson)
                val params = RecCloudUtils.createParams()
                val header = realtimeSttApi.getHeader()
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val postRequest = StringBodyRequestBuilder(url, params, header)
                postRequest.content = requestBody
                postRequest.mediaType = mediaType
                if (requestBody == null) {
                    Logger.e("the content can not be null !")
                    throw NullPointerException()
                }
                // toMediaTypeOrNull returns null only for an unparsable string; in that case the
                // builder's default media type is used.
                if (mediaType == null) {
                    postRequest.mediaType = StringBodyRequestBuilder.DEFAULT_MEDIA_TYPE
                }
                // The call is asynchronous. LiveDataCallback writes the parsed STTTaskIdCommonResp
                // into resultLiveData and the request state into stateLiveData, and the lambda
                // lets RealtimeSttApi.handleResponse turn the raw response into the text to parse.
                @Suppress("UNCHECKED_CAST")
                postRequest.build().enqueue(
                    LiveDataCallback(
                        resultLiveData as MutableLiveData<Any?>,
                        stateLiveData,
                        STTTaskIdCommonResp::class.java
                    ) { response, body -> realtimeSttApi.handleResponse(response, body) }
                )
                // observeForever is not tied to any lifecycle, so these observers stay active
                // until they are removed explicitly.
                @Suppress("UNCHECKED_CAST")
                stateLiveData.observeForever(stateObserverRef.element as Observer<State>)
                @Suppress("UNCHECKED_CAST")
                resultLiveData.observeForever(resultObserverRef.element as Observer<STTTaskIdCommonResp>)
            }

            else -> {
                val dialog = owner as TranslateResultDialog
                dialog.viewModel.selectedIndexLiveData.postValue(dialog.currentLanguage)
                val viewModel = dialog.viewModel
                val taskId = data as String
                val sourceLanguage = language as String
                val targetLanguage = selectedLanguages as String
                // The same value is both stored as the view model's selectedIndex and sent in the
                // request, while the task id is kept as the keyword.
                viewModel.cancelJob()
                viewModel.keyword = taskId
                val info = "createTranslationTask taskId:$taskId"
                Logger.d(viewModel.tag, info)
                val translationCount = value
                viewModel.selectedIndex = translationCount
                viewModel.sourceLanguage = sourceLanguage
                viewModel.targetLanguage = targetLanguage
                viewModel.progress.postValue(0)
                viewModel.count.postValue(0)
                viewModel.resultData.postValue(null)
                viewModel.stateLiveData.postValue(State.loading())
                val request = STTTransTaskReq(
                    taskId,
                    translationCount,
                    sourceLanguage,
                    targetLanguage
                )
                val repository = SpeechTextRepository
                // A single TranslationTaskCallback is shared by the result path and the state path
                // below, so both report into the same view model.
                val taskCallback = TranslationTaskCallback(viewModel, 29)
                val resultLiveData = MutableLiveData<STTTaskIdCommonResp>()
                val stateLiveData = MutableLiveData<State>()
                val requestJson = JsonSerializer().toJson(request)
                // UrlBuilder combines the repository, a builder tied to stateLiveData, and the
                // automatic-translation path into the endpoint URL.
                val endpoint = UrlBuilder.build(
                    repository,
                    RecCloudUtils.createUrlBuilder(stateLiveData),
                    "/ai/audio/recognition/automatic/translations"
                )
                val requestBody = repository.handleRequest(endpoint, "POST", requestJson)
                val params = RecCloudUtils.createParams()
                val header = repository.getHeader()
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val postRequest = StringBodyRequestBuilder(endpoint, params, header)
                postRequest.content = requestBody
                postRequest.mediaType = mediaType
                if (requestBody == null) {
                    Logger.e("the content can not be null !")
                    throw NullPointerException()
                }
                if (mediaType == null) {
                    postRequest.mediaType = StringBodyRequestBuilder.DEFAULT_MEDIA_TYPE
                }
                @Suppress("UNCHECKED_CAST")
                postRequest.build().enqueue(
                    LiveDataCallback(
                        resultLiveData as MutableLiveData<Any?>,
                        stateLiveData,
                        STTTaskIdCommonResp::class.java,
                        ResponseMapper(repository, 3) as (okhttp3.Response?, String?) -> String?
                    )
                )

                // Results flow through ObserverAdapter, then LogSuccessCallback, then
                // taskCallback. State changes flow through another ObserverAdapter into
                // TaskResultHandler, which also holds the original request.
                val successCallback = LogSuccessCallback(12, taskCallback)
                resultLiveData.observeForever(ObserverAdapter(13, successCallback))
                val resultHandler = TaskResultHandler(23, taskCallback, request)
                stateLiveData.observeForever(ObserverAdapter(13, resultHandler))
            }
        }
    }

    override fun onClose() {
    }

    override fun onDismiss() {
    }

    override fun onCancel() {
    }

    /**
     * The result argument is ignored. The fields are read as the type 2 constructor stored them:
     * data is the source, language is the target, value is pos, owner is the callback and
     * selectedLanguages is the activity. The final flag is passed as false.
     */
    override fun onSuccess(result: Any?) {
        SpeechTaskManager.requestAudioTranslation(
            data as String,
            language as String,
            value,
            owner as TranslateResultCallback,
            selectedLanguages as AudioRecordResultActivity,
            false
        )
    }

    /**
     * The Chinese prefix reads "translation request failed". Because a string template is used, a
     * null message gives the prefix followed by "null".
     */
    override fun onError(errorCode: Int, statusCode: Int, message: String?) {
        val callback = owner as TranslateResultCallback
        callback.onError(
            errorCode,
            statusCode,
            "翻译请求失败$message"
        )
    }

    private fun reservedStep1() {
    }

    private fun reservedStep2() {
    }

    private fun reservedStep3() {
    }

    private fun reservedStep4() {
    }

    private fun reservedStep5() {
    }

    private fun reservedStep6() {
    }

    /**
     * Builds the ResultCallback mode with type 2; the field placement matches the casts in
     * onSuccess.
     */
    constructor(callback: TranslateResultCallback, source: String, target: String, pos: Int, activity: AudioRecordResultActivity) : this(
        owner = callback,
        data = source,
        value = pos,
        language = target,
        selectedLanguages = activity,
        type = 2
    )

    /**
     * Builds the dialog mode. The tab string becomes the task id, and position becomes the type,
     * so a position of 0 selects the realtime branch in onConfirm and any other position selects
     * the repository branch.
     */
    constructor(holder: BaseBottomFragmentDialog<*>, tab: String, currentItem: Int, source: String, target: String, position: Int) : this(
        owner = holder,
        data = tab,
        value = currentItem,
        language = source,
        selectedLanguages = target,
        type = position
    )

    /**
     * Inflates the agent model layout and reads the popup width from R.dimen.dp_250 before handing
     * off to the private constructor.
     */
    constructor(
        activity: Context,
        selectedScene: AgentSessionInfo,
        callback: ChatEventHandler?,
    ) : this(
        callback,
        PopupAgentModelSelectBinding.inflate(LayoutInflater.from(activity)),
        selectedScene,
        activity.resources.getDimensionPixelSize(R.dimen.dp_250)
    )

    /**
     * Stores the binding in data, the scene in language, the width in value and the PopupWindow in
     * selectedLanguages, with type 1. A height of -2 is WRAP_CONTENT, and the popup is created
     * without focus.
     */
    private constructor(
        callback: ChatEventHandler?,
        binding: PopupAgentModelSelectBinding,
        selectedScene: AgentSessionInfo,
        popupWidth: Int
    ) : this(
        owner = callback,
        data = binding,
        value = popupWidth,
        language = selectedScene,
        selectedLanguages = PopupWindow(binding.root, popupWidth, -2, false).apply {
            // The keyboard is not needed, touches outside the popup are allowed, the
            // ColorDrawable(0) background is fully transparent, and animationStyle 0 turns off the
            // window animation.
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(0))
            animationStyle = 0
        },
        type = 1
    ) {
        // Runs after the primary constructor has assigned every field, so the casts in
        // refreshModelSelection find the binding and scene. Each listener gets this instance and
        // the option index 0, 1 or 2.
        refreshModelSelection()
        // 初始化点击事件，分别绑定到各自的模型选项
        binding.layoutBasic.setOnClickListener(SceneClickListener(this, 0))
        binding.layoutAdvanced.setOnClickListener(SceneClickListener(this, 1))
        binding.layoutSeedance.setOnClickListener(SceneClickListener(this, 2))
    }

    /**
     * Same setup as the agent popup, but for the AI video model layout, using the same width
     * resource.
     */
    constructor(activity: Context, selectedModel: String, callback: AIVideoActivityHandler?) : this(
        callback,
        PopupAiVideoModelSelectBinding.inflate(LayoutInflater.from(activity)),
        selectedModel,
        activity.resources.getDimensionPixelSize(R.dimen.dp_250)
    )

    /**
     * Stores the model string in data and the binding in language, with type 3, which is the
     * reverse of the agent popup's placement.
     */
    private constructor(
        callback: AIVideoActivityHandler?,
        binding: PopupAiVideoModelSelectBinding,
        selectedModel: String,
        popupWidth: Int
    ) : this(
        owner = callback,
        data = selectedModel,
        value = popupWidth,
        language = binding,
        selectedLanguages = PopupWindow(binding.root, popupWidth, -2, false).apply {
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(0))
            animationStyle = 0
        },
        type = 3
    ) {
        // Marks the initial model and then binds index 0 to layoutSeedance and index 1 to
        // layoutSeedance20.
        refreshModelSelection()
        binding.layoutSeedance.setOnClickListener(ModelChoiceClickListener(this, 0))
        binding.layoutSeedance20.setOnClickListener(ModelChoiceClickListener(this, 1))
    }

    /**
     * type 1 reads the agent binding; every other type casts language to the AI video binding.
     * Each option's flag is true only when the stored value matches it, so at most one option
     * appears selected.
     */
    fun refreshModelSelection() {
        when (type) {
            1 -> {
                val textView = data as PopupAgentModelSelectBinding
                if (language as AgentSessionInfo == AgentSessionInfo.BASIC) {
                    true
                } else {
                    false
                }.let {
                    updateOptionState(
                        selected = it, v = textView.layoutBasic,
                        textView.tvBasicTitle, textView.ivBasicChecked
                    )
                }
                if (language === AgentSessionInfo.ADVANCED) {
                    true
                } else {
                    false
                }.let {
                    updateOptionState(
                        selected = it, v = textView.layoutAdvanced,
                        textView.tvAdvancedTitle, textView.ivAdvancedChecked
                    )
                }
                if (language === AgentSessionInfo.SEEDANCE_2) {
                    true
                } else {
                    false
                }.let {
                    updateOptionState(
                        selected = it, v = textView.layoutSeedance,
                        textView.tvSeedanceTitle, textView.ivSeedanceChecked
                    )
                }
            }

            else -> {
                val binding = language as PopupAiVideoModelSelectBinding
                // For example, data "seedance_20" gives false here and true for layoutSeedance20
                // below, while any other string leaves both options unselected.
                if (data == "seedance_20_mini") {
                    true
                } else {
                    false
                }.let {
                    updateModelOption(
                        selected = it,
                        v = binding.layoutSeedance,
                        tv = binding.tvSeedanceTitle,
                        ivChecked = binding.ivSeedanceChecked
                    )
                }
                if (data == "seedance_20") {
                    true
                } else {
                    false
                }.let {
                    updateModelOption(
                        selected = it, v = binding.layoutSeedance20,
                        tv = binding.tvSeedance20Title,
                        ivChecked = binding.ivSeedance20Checked
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Every call first clears the title's shader and sets its colour to -1, which is opaque
         * white as an ARGB int. A deselected title therefore loses any earlier styling.
         */
        fun updateOptionState(
            selected: Boolean,
            v: View,
            tv: TextView,
            ivChecked: View
        ) {
            v.isSelected = selected
            tv.getPaint().setShader(null as Shader?)
            tv.setTextColor(-1)
            if (selected) {
                // Posting puts the styling task on the view's message queue, so it runs after the
                // reset above and after the current UI work. It receives the title and the
                // constant 5.
                tv.post(TextStyleTask(tv, 5))
            }
            // GONE, unlike INVISIBLE, also removes the check icon from layout.
            if (selected) {
                // 选中态：显示选中图标
                ivChecked.visibility = View.VISIBLE
            } else {
                // 未选中态：隐藏选中图标
                ivChecked.visibility = View.GONE
            }
        }

        /**
         * Uses the same steps as updateOptionState, except that the posted TextStyleTask is built
         * with 6 instead of 5.
         */
        fun updateModelOption(selected: Boolean, v: View, tv: TextView, ivChecked: View) {
            v.isSelected = selected
            tv.getPaint().setShader(null as Shader?)
            tv.setTextColor(-1)
            if (selected) {
                tv.post(TextStyleTask(tv, 6))
            }
            if (selected) {
                // 选中态：显示选中图标
                ivChecked.visibility = View.VISIBLE
            } else {
                // 未选中态：隐藏选中图标
                ivChecked.visibility = View.GONE
            }
        }
    }
}
