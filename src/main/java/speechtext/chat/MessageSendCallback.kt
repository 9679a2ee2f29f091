/*
 * Acts on chat messages as a two-string callback, with the action picked by the integer kind given
 * at construction. Kind 0 joins the non-empty ids into one comma-separated path segment and sends
 * a request to remove those chats from the current task. It then watches the result LiveData on
 * the owning activity. Any other kind asks the dialog to stream the answer again, using the second
 * string as the message id.
 */
package speechtext.chat

import androidx.lifecycle.MutableLiveData
import androidx.room.support.c
import app.api.LogSuccessCallback
import app.api.ResponseMapper
import app.api.SpeechTextRepository
import app.common.RecCloudUtils
import app.http.factory.HttpManager
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.textvideo.ListenerAdapter
import api.http.LiveDataCallback
import okhttp3.FormBody
import com.zhy.http.okhttp.model.State

class MessageSendCallback(
    private val dialog: SttResultChatDialog,
    private val type: Int,
) : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        when (type) {
            0 -> {
                val taskIdVal = dialog.taskId
                // Without a task id there is no document path to address, so the call does
                // nothing.
                if (taskIdVal.isNullOrEmpty()) return
                val ids = arrayListOf<String>()
                // Empty ids are skipped: ("a", "") gives "a", ("a", "b") gives "a,b", and ("", "")
                // returns below with no request.
                if (p1.isNotEmpty()) ids.add(p1)
                if (p2.isNotEmpty()) ids.add(p2)
                if (ids.isEmpty()) return

                val chatId = ids.joinToString(",")
                val repository = SpeechTextRepository
                // This cannot be null here, because the check above already returned when the task
                // id was null or empty.
                val taskId = dialog.taskId!!
                val callback = ListenerAdapter(dialog, 24)
                val owner = dialog.owner
                val success = MutableLiveData<Any?>()
                val error = MutableLiveData<State>()
                val apiPath = "/ai/audio/recognition/automatic/documents/$taskId/chats/$chatId"
                val url = UrlBuilder.buildUrl(repository, RecCloudUtils.errorCallback(error), apiPath)
                // The chat message is removed with a DELETE request.
                val requestBuilder = HttpManager.deleteRequest()
                requestBuilder.url = url
                requestBuilder.headers = repository.getHeader()
                // Only the repository's common parameters are sent, passed as a form body because
                // the request carries no other content.
                val params = repository.combineParams(null)
                val formBuilder = FormBody.Builder()
                for ((key, value) in params) {
                    formBuilder.add(key, value)
                }
                requestBuilder.body = formBuilder.build()
                requestBuilder.build().enqueue(
                    LiveDataCallback(success, error, Boolean::class.javaObjectType, ResponseMapper(repository, 9))
                )
                // Both observers are bound to the activity's lifecycle, so the result is handled
                // only while it is active, even though the request was queued first.
                success.observe(owner, ObserverAdapter(13, LogSuccessCallback(13, callback)))
                error.observe(owner, ObserverAdapter(13, c(12, callback, taskId, chatId)))
            }
            else -> {
                // sending = true makes sendMessage reset the last answer item in place instead of
                // adding a new user message.
                dialog.sendMessage(
                    prompt = p1,
                    messageId = p2,
                    sending = true
                )
            }
        }
    }
}
