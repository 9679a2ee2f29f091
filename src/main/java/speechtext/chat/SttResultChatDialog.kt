/*
 * Shows a full-screen bottom dialog for chatting about one recognition task, whose id comes from
 * the shared view model. initView builds one list from a header, up to three suggested questions
 * and the chat messages, wires the buttons, and then loads history with loadHistory. sendMessage
 * locks the input and adds or resets the answer item in the local list. It then posts a JSON
 * request whose answer is streamed back through TaskCallback. The sending field blocks overlapping
 * sends. sendingFlag is cleared before each request and set when the dialog leaves the window.
 */
package speechtext.chat

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import app.adapter.ChatAdapter
import app.adapter.ChatQuestionAdapter
import app.adapter.SttChatHeadAdapter
import app.api.LogSuccessCallback
import app.api.ResponseMapper
import app.api.SpeechAnswerStreamApi
import app.api.SpeechTextRepository
import app.common.RecCloudUtils
import app.database.TaskResultHandler
import app.http.post.PostStringBuilder
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.speechtext.SharedViewModel
import app.subtitle.TaskCallback
import account.MultiCallback
import api.http.LiveDataCallback
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.DialogSttResultChatBinding
import com.melvovan.reccloud.http.data.speechtext.ChatMessageItem
import com.melvovan.reccloud.http.data.speechtext.DocumentChatResponse
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.widgets.NoAutoScrollLayoutManager
import com.zhy.http.okhttp.model.State
import net.rentarex.NetworkConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.util.concurrent.atomic.AtomicBoolean

class SttResultChatDialog(
    val owner: AudioRecordResultActivity,
    val sharedViewModel: SharedViewModel,
) : BaseBottomDialog<DialogSttResultChatBinding>(owner) {

    /**
     * Set in initView; while it is null or empty, loadHistory and sendMessage do nothing.
     */
    var taskId: String? = null
    /**
     * Nothing in this class assigns it; it is only read when the conversation fragment is opened.
     */
    var conversationId: String? = ""
    /**
     * While true, sendMessage returns at once, so a second prompt cannot start while an answer is
     * streaming.
     */
    var sending: Boolean = false

    lateinit var chatHeaderAdapter: SttChatHeadAdapter
    lateinit var chatMessageAdapter: ChatAdapter
    lateinit var questionAdapter: ChatQuestionAdapter
    lateinit var concatAdapter: ConcatAdapter

    /**
     * Every change made here is followed by a notify call on chatMessageAdapter, so the shown list
     * keeps the same positions.
     */
    val chatMessages = ArrayList<ChatMessageItem>()
    val questionList = ArrayList<String>()

    /**
     * Set back to false when each request starts and set to true on detach; the stream callback
     * receives it.
     */
    val sendingFlag = AtomicBoolean(false)
    val handler = Handler(Looper.getMainLooper())

    override fun initBinding(): DialogSttResultChatBinding =
        DialogSttResultChatBinding.inflate(layoutInflater)

    override fun initView() {
        // The window is stretched to MATCH_PARENT in both directions.
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val detailedInfo = sharedViewModel.detailedInfo
        taskId = detailedInfo?.taskId
        val questions = detailedInfo?.questions
        // The dialog closes before any adapter is created, so methods that touch the lateinit
        // adapters need initView to have passed this check.
        if (taskId.isNullOrEmpty()) {
            dismiss()
            return
        }
        chatHeaderAdapter = SttChatHeadAdapter()
        // With no item animator, each notifyItemChanged on the streaming item redraws it at once,
        // with no change animation.
        binding.rvChatMessages.itemAnimator = null
        questionAdapter = ChatQuestionAdapter(questionList).apply {
            // A tapped question is sent as a new prompt, exactly as typed text would be.
            listener = { question -> sendMessage(question, null, sending = false) }
        }
        chatMessageAdapter = ChatAdapter(chatMessages, owner).apply {
            onCopy = MessageSendCallback(this@SttResultChatDialog, 0)
            onDelete = MessageSendCallback(this@SttResultChatDialog, 1)
        }
        // The order is header, questions, then messages, so the last position in concatAdapter is
        // the newest message.
        concatAdapter = ConcatAdapter(chatHeaderAdapter, questionAdapter, chatMessageAdapter)
        binding.rvChatMessages.layoutManager = NoAutoScrollLayoutManager(owner)
        binding.rvChatMessages.adapter = concatAdapter

        if (!questions.isNullOrEmpty()) {
            questionList.clear()
            // Only the first three questions are shown; a list of five shows items 1 to 3.
            questionList.addAll(questions.take(3))
            questionAdapter.notifyDataSetChanged()
        }

        binding.etInput.addTextChangedListener(EmptyTextWatcher())
        // The click kinds are 2 to send, 0 to close and 1 to open the conversation fragment.
        binding.ivSend.setOnClickListener(DialogClickListener(this, 2))
        binding.ivClose.setOnClickListener(DialogClickListener(this, 0))
        binding.llAiTips.setOnClickListener(DialogClickListener(this, 1))

        // History is requested only after the adapters exist, so its callback can fill them.
        loadHistory()
    }

    override fun initViewObservable() {
    }

    fun loadHistory() {
        val taskId = taskId ?: return
        val callback = MultiCallback(this, 21)
        val repository = SpeechTextRepository
        val success = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        val params = LinkedHashMap<String, String>()
        // Only the first page of at most 200 chats is requested, in created_at order.
        params["page"] = 1.toString()
        params["per_page"] = 200.toString()
        params["order_column"] = "created_at"
        params["order_direction"] = 1.toString()
        val apiPath = "/ai/audio/recognition/automatic/documents/$taskId/chats"
        var url = UrlBuilder.buildUrl(repository, RecCloudUtils.errorCallback(error), apiPath)
        val header = repository.getHeader()
        val requestParams = repository.combineParams(params)
        // The paging parameters are sent as a query string
        if (requestParams != null && url != null && requestParams.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in requestParams.keys) {
                builder.appendQueryParameter(key, requestParams[key])
            }
            url = builder.build().toString()
        }
        RecCloudUtils.getRequest(url, requestParams, header).execute(
            LiveDataCallback(success, error, DocumentChatResponse::class.java) { response, text -> ResponseMapper(repository, 13).invoke(response, text) as String? }
        )
        success.observe(owner, ObserverAdapter(13, LogSuccessCallback(4, callback)))
        error.observe(owner, ObserverAdapter(13, TaskResultHandler(22, callback, taskId)))
    }

    /**
     * The server removed the chat entries (ListenerAdapter kind 24): the shown list is emptied and
     * fetched again, so it matches the server even when no message is left.
     */
    fun onDeleteSuccess() {
        chatMessages.clear()
        chatMessageAdapter.notifyDataSetChanged()
        loadHistory()
    }

    /** The delete failed (the toast is already shown): the list is fetched again as the server has it. */
    fun onDeleteFailed() {
        loadHistory()
    }

    fun scrollToBottom() {
        // The scroll is posted so it runs after the RecyclerView has taken in the inserts it was
        // just told about.
        binding.rvChatMessages.post {
            val itemCount = concatAdapter.itemCount
            binding.rvChatMessages.scrollToPosition(itemCount - 1)
        }
    }

    /**
     * The sending argument shadows the field. false appends a user message and a streaming
     * placeholder; true reruns the answer for messageId by clearing the last answer in place.
     */
    fun sendMessage(
        prompt: String?,
        messageId: String?,
        sending: Boolean,
    ) {
        if (this.sending) return
        val taskId = taskId?.toString()
        if (taskId.isNullOrEmpty()) return

        this.sending = true
        // The input and the suggested questions are locked before any list change, so nothing else
        // can be sent during the request.
        setInputEnabled(false)
        // The question adapter is redrawn only when its enabled state actually changes.
        if (questionAdapter.enabled) {
            questionAdapter.enabled = false
            questionAdapter.notifyDataSetChanged()
        }

        if (!sending) {
            val userMessage = ChatMessageItem(
                messageId = System.currentTimeMillis().toString(),
                content = prompt.orEmpty(),
                isUser = true,
                createdAt = System.currentTimeMillis() / 1000,
            )

            val messages = chatMessages
            messages.add(userMessage)
            // The new item's position is the list size minus one: after four existing items it is
            // 4.
            chatMessageAdapter.notifyItemInserted(messages.size - 1)
            scrollToBottom()

            // Loading item that receives the streamed answer
            val placeholder = ChatMessageItem(
                messageId = "",
                content = "",
                isUser = false,
                createdAt = System.currentTimeMillis() / 1000,
                isStreaming = true,
            )
            val adapterItems = chatMessages
            adapterItems.add(placeholder)
            chatMessageAdapter.notifyItemInserted(adapterItems.size - 1)
            scrollToBottom()
        } else {
            // Only a last item that is an answer is reset. For an empty list (index -1), or when
            // the last item is a user message, nothing is reset but the request is still sent.
            val lastItemIndex = chatMessages.size - 1
            if (lastItemIndex >= 0 && !chatMessages[lastItemIndex].isUser) {
                chatMessages[lastItemIndex] =
                    chatMessages[lastItemIndex].copy(content = "", isStreaming = true)
                chatMessageAdapter.notifyItemChanged(lastItemIndex)
                scrollToBottom()
            }
        }
        // It is cleared here so that a flag left set by an earlier detach does not stop this new
        // stream.
        sendingFlag.set(false)
        val api = SpeechAnswerStreamApi
        val callback = TaskCallback(this, 23)
        val map = LinkedHashMap<String, String>()
        map["task_id"] = taskId
        // Null values are left out of the JSON. For example, prompt "hi" with a null messageId
        // gives {"task_id":…,"prompt":"hi"}.
        if (prompt != null) {
            map["prompt"] = prompt
        }
        if (messageId != null) {
            map["message_id"] = messageId
        }
        val apiPath = "/ai/audio/recognition/automatic/documents/$taskId/chats"
        val url = api.getHostUrl() + apiPath
        val body = com.google.gson.Gson().toJson(map)
        val params = RecCloudUtils.createParams()
        val header = api.getHeader()
        val type = "application/json; charset=utf-8".toMediaTypeOrNull()
        val builder = PostStringBuilder(url, params, header)
        builder.content = body
        builder.mediaType = type
        // If the media type string cannot be parsed, PostStringBuilder's default type is used.
        if (type == null) {
            builder.mediaType = PostStringBuilder.DEFAULT_MEDIA_TYPE
        }
        val request = builder.build().okHttpRequest.generateRequest(null)
        val tag = "MessageStreamApi"
        Logger.d(tag, "\u8bf7\u6c42\u4fe1\u606fpostMessageStream$body")
        Log.d(tag, "\u8bf7\u6c42\u4fe1\u606fpostMessageStream$body")
        Logger.d(tag, "\u8bf7\u6c42\u4fe1\u606f" + request!!)
        Logger.d(tag, request.body.toString())
        // The answer is streamed back; the flag lets the stream stop once the dialog is detached
        NetworkConfig.client.newCall(request).enqueue(TaskCallback(17, callback, sendingFlag))
        Logger.d("postMessageStream", "apiPath:${apiPath ?: "isNUll"},params:$map,")
    }

    fun setInputEnabled(enabled: Boolean) {
        binding.etInput.isEnabled = enabled
        binding.ivSend.isEnabled = enabled
        // A disabled input and send button are dimmed to half opacity; enabling them brings them
        // back to full opacity.
        binding.etInput.alpha = if (enabled) 1.0f else 0.5f
        binding.ivSend.alpha = if (enabled) 1.0f else 0.5f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Setting the flag makes any stream that is still running stop.
        sendingFlag.set(true)
        // Passing null removes every callback and message still pending on this handler.
        handler.removeCallbacksAndMessages(null)
    }
}
