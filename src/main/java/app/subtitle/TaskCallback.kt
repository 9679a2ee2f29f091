/*
 * One object answers dialog, okhttp, listener, result and upload callbacks, and each entry point
 * first checks mode, so only the branch matching how it was built acts and the rest return or just
 * log. The dialog choice forms all lead into accept or refuse, which share the handled flag so a
 * single dialog acts at most once. The okhttp callbacks read a streamed body: mode 17 passes each
 * piece to the TaskListener owner and ends with onData or onError4, while mode 12 gathers the
 * whole reply and resumes a waiting coroutine. View work is posted to the dialog's handler or to
 * runOnUiThread, since okhttp calls back on its own threads.
 */
package app.subtitle

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.DialogFragment
import app.api.SpeechAnswerStreamApi
import app.api.TaskListener
import app.common.SettingManager
import callback.ResultCallback
import app.textspeech.MultiTextSpeechFragment
import app.textspeech.SingleTextSpeechFragment
import app.upload.UploadCallback
import app.util.ToastUtils
import com.google.gson.Gson
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.SpeechTextAnswer
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.ui.page.SplashActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.pelnemex.common.oss.data.ResultData
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import speechtext.chat.SttResultChatDialog
import startup.AppStartup
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback; [mode] picks the branch and [owner]/[arg] hold what that branch works on:
 * - 12: streamed prompt-optimize reply (owner the routine's continuation, arg the TextMisaRoAgent);
 * - 10: privacy-policy dialog on the splash (owner SplashActivity, arg the dialog);
 * - 17: streamed answer request (owner TaskListener, arg the AtomicBoolean cancel flag);
 * - 21: holder of a config [payload];
 * - 23: streamed chat answer shown in an SttResultChatDialog (owner);
 * - 24: voice list loaded for TextSpeechMoreEditActivity (arg runs after the list is stored);
 * - 26: sensitive-words tips of MultiTextSpeechFragment (arg the words), or the background-music
 *   upload of TextSpeechMoreEditActivity (arg runs once the file has its URL);
 * - 28: sensitive-words tips of SingleTextSpeechFragment (arg the words);
 * - 13: image picker of the agent chat's material add sheet (owner the activity, arg the sheet).
 * Built with a single object it is a "Name{key=value, …}" string builder for that object.
 */
class TaskCallback(
    @JvmField val mode: Int,
    @JvmField val owner: Any?,
    @JvmField val arg: Any?,
) : BaseFragmentDialog.DialogChoiceCallback, Callback, TaskListener, ResultCallback, UploadCallback,
    callback.UploadDownCheckDialogCallback, callback.ClickCallback {

    /** Value held by mode 21. */
    @JvmField
    var payload: Any? = null

    /**
     * Set only by the single-object constructor; while it is null, toString behaves as
     * Any.toString and the pairs from addEntry are never printed.
     */
    private var target: Any? = null
    /**
     * Pairs are kept in the order addEntry was called; a repeated name is stored twice, not
     * replaced.
     */
    private val entries = ArrayList<Pair<String, Any?>>()
    /**
     * Turned true by the first accept or refuse that acts for modes 10, 26 or 28; after that every
     * confirm or cancel form of this instance returns at once. Other modes never set it.
     */
    private var handled = false

    /**
     * Leaves owner and arg null, so it only suits branches that read neither.
     */
    constructor(mode: Int) : this(mode, null, null)

    /**
     * Takes owner before mode, the reverse of the primary constructor's order.
     */
    constructor(owner: Any?, mode: Int) : this(mode, owner, null)

    /** toString builder for [target]. */
    constructor(target: Any) : this(-1, null, null) {
        // Mode -1 matches no branch, so as a callback this instance only closes responses or logs
        // errors.
        this.target = target
    }

    /**
     * Value comes before name. With a target of class Foo, addEntry(3, "id").addEntry(null,
     * "name") makes toString give "Foo{id=3, name=null}"; returning this allows the chaining.
     */
    fun addEntry(value: Any?, name: String): TaskCallback {
        entries.add(name to value)
        return this
    }

    override fun toString(): String {
        val t = target ?: return super.toString()
        // With no entries only the braces remain, for example "Foo{}".
        return entries.joinToString(", ", t.javaClass.simpleName + "{", "}") { "${it.first}=${it.second}" }
    }

    // ---- dialog choices: every confirm form accepts, every cancel form refuses, once per dialog

    override fun confirm() = accept()
    override fun confirm(dialogFragment: DialogFragment?) = accept()
    override fun onConfirm() = accept()
    override fun onConfirm(result: Any?) = accept()
    /**
     * Only the Boolean false refuses; null or any other value counts as a confirm.
     */
    override fun onChoice(choice: Any?) = if (choice == false) refuse() else accept()
    override fun close() = refuse()
    override fun onCancel() = refuse()
    override fun cancel(dialogFragment: DialogFragment?) = refuse()

    /**
     * Mode 24 (MergeUploadCallback's upload dialog): the "go" link opens the uploaded file, held in
     * the ObjectRef [arg], in the file player.
     */
    override fun agree() {
        // Every other mode ignores this link.
        if (mode != 24) return
        // The reference is read at tap time; a null element ends the tap without opening anything.
        val fileBean = (arg as kotlin.jvm.internal.Ref.ObjectRef<*>).element as com.melvovan.reccloud.bean.FileBean? ?: return
        val activity = owner as androidx.fragment.app.FragmentActivity
        activity.startActivity(
            android.content.Intent(activity, com.melvovan.reccloud.ui.page.space.FilePlayerActivity::class.java)
                .putExtra("fileBean", fileBean)
        )
    }

    /**
     * Mode 13 (agent/chat/ShowDialogAction): with the photo permission granted, the image picked
     * on the device becomes the picture of the material add sheet [arg].
     */
    override fun onPermissionGranted() {
        // Every other mode ignores the grant.
        if (mode != 13) return
        val activity = owner as androidx.fragment.app.FragmentActivity
        val dialog = arg as app.agent.MaterialAddDialog
        // Asks the picker for one image; only the first returned file's path is used.
        ralmevex.AIVideoMediaPicker.pickImages(activity.supportFragmentManager, 1) { files ->
            dialog.imageUrl = files.first().filePath
            // imageUrl is stored even when the sheet is not added, but its views are refreshed
            // only while it is added.
            if (dialog.isAdded) {
                dialog.updateImagePreview()
                dialog.updateSubmitButton()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun accept() {
        if (handled) return
        when (mode) {
            10 -> {
                // Marked before the work, so another confirm form arriving during or after it does
                // nothing.
                handled = true
                val activity = owner as SplashActivity
                // Consent is recorded in memory and in the store, so the dialog is not shown again.
                SettingManager.firstOpenApp = false
                SettingManager.settingsStore.putBoolean("first_info", "isFirstOpenApp", false)
                (arg as? DialogFragment)?.dismissAllowingStateLoss()
                // Services that wait for consent start now, before login or the main screen.
                AppStartup.init()
                // Reached only after AppStartup.init has run.
                activity.goToMain()
            }
            26 -> {
                handled = true
                val fragment = owner as MultiTextSpeechFragment
                // The words are passed on exactly as held in arg, which must be a List<String>.
                MultiTextSpeechFragment.showSensitiveWords(fragment, arg as List<String>)
            }
            28 -> {
                handled = true
                (owner as SingleTextSpeechFragment).highlightSensitiveWords(arg as List<String>)
            }
        }
    }

    /**
     * A refusal also uses up the dialog, so a later accept on the same instance cannot run.
     */
    private fun refuse() {
        if (handled) return
        when (mode) {
            10 -> {
                handled = true
                // Without consent the app does not go on: the dialog and the splash close.
                (arg as? DialogFragment)?.dismissAllowingStateLoss()
                (owner as SplashActivity).finishAffinity()
            }
            // For the sensitive-word tips a cancel only marks the dialog handled, so nothing is
            // shown and a later confirm is ignored.
            26, 28 -> handled = true
        }
    }

    // ---- mode 17: okhttp stream of "data:" lines, each a SpeechTextAnswer

    override fun onFailure(call: Call, e: IOException) {
        // Mode 17 hands the error to its listener; mode 12 resumes the waiting coroutine with a
        // failed result of code -1 and an empty body. Other modes do nothing.
        if (mode == 17) (owner as TaskListener).onError4(e)
        if (mode == 12) resumeStream(agent.StreamHttpResult(false, -1, "", null, e))
    }

    override fun onResponse(call: Call, response: Response) {
        // Mode 12 reads the whole body at once instead of line by line.
        if (mode == 12) {
            onPromptOptimizeResponse(response)
            return
        }
        if (mode != 17) {
            // Modes without a reader still close the response so its connection is released.
            response.close()
            return
        }
        val listener = owner as TaskListener
        val canceled = arg as AtomicBoolean
        // A non-2xx status is reported before onStart, so the listener never sees onStart for it.
        if (!response.isSuccessful) {
            response.close()
            listener.onError4(IOException("HTTP ${response.code}"))
            return
        }
        listener.onStart()
        var last: SpeechTextAnswer? = null
        var finished = false
        try {
            // A missing body throws into the catch below, which reports it unless the request was
            // canceled.
            val source = response.body?.source() ?: throw IOException("empty body")
            val gson = Gson()
            while (!finished) {
                // Cancellation is checked before every line; when closeIfCanceled returns true the
                // listener gets no further call, and finally still closes the response.
                if (SpeechAnswerStreamApi.closeIfCanceled(canceled, response)) return
                val line = source.readUtf8Line() ?: break
                // "data: {...}" becomes "{...}"; blank lines and other non-JSON text are skipped,
                // and "[DONE]" ends the loop just as state 1 does.
                val data = line.trim().removePrefix("data:").trim()
                if (data.isEmpty() || !data.startsWith("{")) {
                    if (data == "[DONE]") break
                    continue
                }
                // A JSON null parses to null and is skipped.
                val answer = gson.fromJson(data, SpeechTextAnswer::class.java) ?: continue
                last = answer
                // A negative state stops the stream with onError4 and no onData.
                if (answer.state < 0) {
                    listener.onError4(IOException("answer failed, state ${answer.state}"))
                    return
                }
                // Null or empty text is not forwarded, but that answer still becomes last.
                answer.text?.takeIf { it.isNotEmpty() }?.let { listener.onMessage(it) }
                // State 1 ends the loop after its own text was sent.
                if (answer.state == 1) finished = true
            }
        } catch (e: Exception) {
            // Errors after cancellation, such as reading a closed stream, are not reported.
            if (!canceled.get()) listener.onError4(e)
            return
        } finally {
            response.close()
        }
        val result = last
        // Ending on [DONE] or end of stream without any parsed answer gives "no answer"; otherwise
        // the last answer, with the final state, goes to onData.
        if (result == null) listener.onError4(IOException("no answer")) else listener.onData(result)
    }

    // ---- mode 12: streamed prompt-optimize reply of TextMisaRoAgent (owner the continuation of
    // PromptOptimizeRoutine, arg the agent); the whole body is read, and the "data:" events'
    // delta/message contents are joined into assembledContent.

    @Suppress("UNCHECKED_CAST")
    private fun resumeStream(result: agent.StreamHttpResult) {
        val continuation =
            owner as kotlinx.coroutines.CancellableContinuation<agent.StreamHttpResult>
        // A cancelled or already resumed continuation is left alone, since resuming one twice
        // throws.
        if (continuation.isActive) continuation.resumeWith(Result.success(result))
    }

    private fun onPromptOptimizeResponse(response: Response) {
        val optimizer = arg as agent.TextMisaRoAgent
        // use closes the response whether reading succeeds or throws.
        val result = response.use { res ->
            try {
                // The whole body is read into memory; a missing body counts as empty text.
                val body = res.body?.string().orEmpty()
                val builder = StringBuilder()
                // Events that are not JSON objects, or that have no choices array, add nothing.
                optimizer.parseSseLines(body).forEach { event ->
                    val choices = runCatching { org.json.JSONObject(event) }.getOrNull()
                        ?.optJSONArray("choices") ?: return@forEach
                    for (i in 0 until choices.length()) {
                        val choice = choices.optJSONObject(i) ?: continue
                        // Within each choice the delta content is appended before the message
                        // content, and choices are taken in index order.
                        choice.optJSONObject("delta")?.let { agent.MisaRoSafetyAgent.appendContent(it, builder) }
                        choice.optJSONObject("message")?.let { agent.MisaRoSafetyAgent.appendContent(it, builder) }
                    }
                }
                // isSuccessful follows the HTTP status, so a failed status can still carry
                // assembled content; assembledContent is null when nothing was appended.
                agent.StreamHttpResult(
                    isSuccessful = res.isSuccessful,
                    code = res.code,
                    rawBody = body,
                    assembledContent = builder.toString().takeIf { it.isNotEmpty() },
                    throwable = null,
                )
            } catch (e: IOException) {
                // A read failure keeps the real status code but reports an empty body.
                agent.StreamHttpResult(false, res.code, "", null, e)
            }
        }
        // Resumed after use has closed the response.
        resumeStream(result)
    }

    // ---- TaskListener: mode 23 streams the answer into the chat dialog's trailing item

    override fun onStart() {}

    /**
     * onMessage can arrive on the network thread; posting to the dialog's handler keeps
     * chatMessages and the adapter on that handler's thread.
     */
    override fun onMessage(message: String) {
        if (mode != 23) return
        val dialog = owner as SttResultChatDialog
        dialog.handler.post {
            // The last non-user item is the reply being streamed; if there is none, the chunk is
            // dropped.
            val index = dialog.chatMessages.indexOfLast { !it.isUser }
            if (index >= 0) {
                val item = dialog.chatMessages[index]
                // Chunks are appended, so "Hel" then "lo" leave "Hello", and the item is marked as
                // streaming.
                dialog.chatMessages[index] = item.copy(content = item.content + message, isStreaming = true)
                dialog.chatMessageAdapter.notifyItemChanged(index)
                dialog.scrollToBottom()
            }
        }
    }

    override fun onData(data: Any) {
        if (mode != 23) return
        val dialog = owner as SttResultChatDialog
        val answer = data as? SpeechTextAnswer
        dialog.handler.post {
            // A missing answer or id keeps the previous conversationId.
            answer?.conversationId?.let { dialog.conversationId = it }
            finishChat(dialog)
        }
    }

    override fun onError4(exc: Exception) {
        if (mode != 23) return
        val dialog = owner as SttResultChatDialog
        Log.e("TaskCallback", "chat answer failed", exc)
        dialog.handler.post {
            finishChat(dialog)
            // The toast follows finishChat, so input is enabled again first.
            ToastUtils.showStringResource(dialog.context, R.string.home_st_ai_fail_red_tips, false)
        }
    }

    private fun finishChat(dialog: SttResultChatDialog) {
        val index = dialog.chatMessages.indexOfLast { !it.isUser }
        // Only a reply still marked streaming is cleared and redrawn; one that already finished is
        // left as is.
        if (index >= 0 && dialog.chatMessages[index].isStreaming) {
            dialog.chatMessages[index].isStreaming = false
            dialog.chatMessageAdapter.notifyItemChanged(index)
        }
        // Success and failure both end here, so the dialog accepts input again either way.
        dialog.sending = false
        dialog.setInputEnabled(true)
    }

    // ---- ResultCallback: mode 24 stores the voice list of TextSpeechMoreEditActivity

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        if (mode == 24 && owner is TextSpeechMoreEditActivity) {
            // Any other data type is ignored, and arg does not run.
            val response = data as? ResponseTimbre ?: return
            // The list is replaced, not merged; an empty items list leaves it empty.
            owner.timbres.clear()
            owner.timbres.addAll(response.items)
            (arg as? Function0<Unit>)?.invoke()
        }
    }

    /**
     * Only logs; no mode's arg runs on failure.
     */
    override fun onError(status: Int, code: Int, message: String?) {
        Log.e("TaskCallback", "mode $mode failed: status=$status code=$code $message")
    }

    // ---- UploadCallback: mode 26 gives TextSpeechMoreEditActivity's local music its uploaded URL

    @Suppress("UNCHECKED_CAST")
    override fun onUploadSuccess(resultData: ResultData?) {
        if (mode == 26 && owner is TextSpeechMoreEditActivity) {
            val url = resultData?.url
            // The screen is changed through runOnUiThread, whatever thread the upload callback
            // comes on.
            owner.runOnUiThread {
                // With no local file the URL is dropped, yet arg still runs.
                owner.localFile?.ossUrl = url
                (arg as? Function0<Unit>)?.invoke()
            }
        }
    }

    override fun onError(message: String?) {
        // Every mode logs; only mode 26 with that activity also shows a toast.
        Log.e("TaskCallback", "upload failed (mode $mode): $message")
        if (mode == 26 && owner is TextSpeechMoreEditActivity) {
            owner.runOnUiThread {
                ToastUtils.showStringResource(owner, R.string.home_st_ai_fail_red_tips, false)
            }
        }
    }
}
