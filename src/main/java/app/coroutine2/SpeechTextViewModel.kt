package app.coroutine2

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.STTUpdateContentReq
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent as ContentInfo
import com.melvovan.reccloud.http.data.speechtext.SummaryContent
import app.api.SpeechTextRepository
import app.callbacks2.MultiCallback
import java.util.Timer

class SpeechTextViewModel : ViewModel() {
    var speechTextInfo: SpeechTextInfoDetailed? = null
    var timer: Timer? = null
    var polishSelected = false
    var summarySelected = false
    var originSelected = false
    var isLoading = false
    var isSaving: Boolean = false
    var isExporting: Boolean = false

    /** 原文列表 */
    val originContents = MutableLiveData<List<ContentInfo>>()

    /** 摘要列表 */
    val summaryContents = MutableLiveData<List<SummaryContent>>()

    /** 润色项列表 */
    val polishContents = MutableLiveData<List<ContentInfo>>()
    val resultState = MutableLiveData<Any?>()
    val completedEvent = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Any?>()

    /**可编辑状态*/
    val editable = MutableLiveData(true)

    /**页面title*/
    val titleText = MutableLiveData("")

    /** 提交内容更新 */
    fun submitContentUpdate() {
        // With nothing selected there is nothing to send, so the screen is told the save is
        // complete at once.
        if (!polishSelected && !summarySelected && !originSelected) {
            completedEvent.postValue(true)
            return
        }
        val docId = speechTextInfo?.taskId
        // Without a task id the request cannot be addressed; returns silently, and no completion
        // or error event is posted.
        if (docId.isNullOrEmpty()) return
        val req = STTUpdateContentReq(docId)
        if (polishSelected) {
            // Copies the current list so the request does not share the list held by the LiveData.
            req.polish_contents = polishContents.value?.toMutableList()
        }
        if (summarySelected) {
            req.summary_contents = summaryContents.value?.toMutableList()
            // An empty first summary is replaced with a tip text so the stored summary is never
            // blank; an empty summary list is sent as it is.
            if (req.summary_contents?.firstOrNull()?.content?.isEmpty() == true) {
                req.summary_contents?.get(0)?.content = try {
                    Utils.getApp().getString(R.string.rec_short_content_tips)
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                    // If the string cannot be resolved, the resource id number is sent as text
                    // instead.
                    R.string.rec_short_content_tips.toString()
                }
            }
        }
        if (originSelected) {
            req.origin_contents = originContents.value?.toMutableList()
        }
        // The result arrives through the callback built with this view model and code 10.
        SpeechTextRepository.updateDocumentContent(req, MultiCallback(this, 10))
    }

    /**
     * Replaces every occurrence of [search] with [replace] in the polished, original and summary
     * texts, then republishes the three lists so the edit pages show the new text. Must run on the
     * main thread (values are set, not posted). An empty [search] changes nothing.
     */
    fun replaceSearchString(search: String, replace: String) {
        if (search.isEmpty()) return
        polishContents.value?.let { list ->
            list.forEach { item -> item.content.forEach { it.text = it.text.replace(search, replace) } }
            polishContents.value = list
        }
        originContents.value?.let { list ->
            list.forEach { item -> item.content.forEach { it.text = it.text.replace(search, replace) } }
            originContents.value = list
        }
        summaryContents.value?.let { list ->
            list.forEach { it.content = it.content.replace(search, replace) }
            summaryContents.value = list
        }
    }

    override fun onCleared() {
        // Stops any pending timer tasks so they do not run after the view model is gone.
        timer?.cancel()
        super.onCleared()
    }
}
