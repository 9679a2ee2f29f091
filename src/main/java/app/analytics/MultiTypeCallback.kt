package app.analytics

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import app.api.TaskListener
import app.api.TextSpeechApi
import app.callback.DownloadCallback
import app.textspeech.MultiTextSpeechFragment
import app.textspeech.SingleTextSpeechFragment
import app.textspeech.TimbreCallback
import app.util.ToastUtils
import callback.ClickCallback
import callback.ResultCallback
import channel.ChannelConfig
import com.google.gson.Gson
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.Answer
import com.melvovan.reccloud.databinding.HomeFragmentMoreEditTextSpeechBinding
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.pelnemex.common.logger.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One callback object for several unrelated call sites, told apart by [kind]. Each kind is handed
 * to a different interface by its caller:
 * - 4: dialog choice of RealtimeSttBackDialog (first the dialog, second RealTimeSTTActivity).
 * - 18: okhttp stream of the text-to-video polishing request (first the TaskListener, second the
 *   cancel flag).
 * - 19: the BillingClient (first) and the Purchase (second) that ChooseAudioDialog kind 19 hands to
 *   GooglePayManager.uploadPaymentInfo, which consumes the purchase once it is uploaded.
 * - 23: DownloadCallback of the TTS "more edit" download (first TextSpeechMoreEditActivity, second
 *   its TaskStatusDialog).
 * - 24: media permission result (first the activity, second the download action to run).
 * - 26, 28: voice categories for the default voice of Multi/SingleTextSpeechFragment (first the
 *   language code, second the fragment).
 */
class MultiTypeCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : ClickCallback, ResultCallback, DownloadCallback, Callback {

    // ---- dialog choice (kind 4) and permission result (kind 24)

    override fun onConfirm(result: Any?) {
        // Kinds without a dialog role fall back to the interface's default behaviour.
        when (kind) {
            4 -> {
                // Confirming leaves the screen: recording is stopped first so nothing keeps
                // running after the activity closes.
                (first as? DialogFragment)?.dismissAllowingStateLoss()
                // For kind 4, second must be a RealTimeSTTActivity. Any other value throws
                // ClassCastException after the dialog is already dismissed.
                val activity = second as RealTimeSTTActivity
                activity.stopRecordingAndReset()
                activity.finish()
            }
            else -> super<ClickCallback>.onConfirm(result)
        }
    }

    override fun onCancel() {
        when (kind) {
            4 -> (first as? DialogFragment)?.dismissAllowingStateLoss()
            else -> super<ClickCallback>.onCancel()
        }
    }

    override fun onPermissionGranted() {
        if (kind == 24) {
            // The storage permission is there, so the pending download runs now.
            @Suppress("UNCHECKED_CAST")
            (second as () -> Any?).invoke()
        }
    }

    // ---- voice categories (kinds 26, 28)

    override fun onSuccess(data: Any?) {
        when (kind) {
            26 -> {
                // With no categories, no voice list is fetched and the current default voice
                // stays.
                val category = (data as? ResponseVoiceList)?.categories?.firstOrNull() ?: return
                val fragment = second as MultiTextSpeechFragment
                // The voices of the first category are fetched; the first one becomes the default.
                TextSpeechApi.getVoiceList(
                    RequestTimbre(first as String, category),
                    TimbreCallback(fragment),
                    fragment
                )
            }
            28 -> {
                val fragment = second as SingleTextSpeechFragment
                // Kind 28 receives both responses through this one callback, and the type of data
                // tells the step apart.
                if (data is ResponseVoiceList) {
                    val category = data.categories?.firstOrNull() ?: return
                    // The same callback receives the voice list of the first category.
                    TextSpeechApi.getVoiceList(RequestTimbre(first as String, category), this, fragment)
                } else if (data is ResponseTimbre) {
                    // Only the first voice is used; an empty list keeps the current selection.
                    val timbre = data.items.firstOrNull() ?: return
                    fragment.showTimbre(timbre)
                    fragment.selectedTimbre = timbre
                    Logger.d("getCurrentLangDefVoice", "currentTimbreItem$timbre")
                    fragment.binding.ivShowPlay.visibility = View.INVISIBLE
                    fragment.previewPlayer?.stop()
                }
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String) {
        when (kind) {
            // Only kinds 26 and 28 log errors. Every other kind ignores them.
            26, 28 -> Logger.e("getCurrentLangDefVoice", "status=$status, code=$code, message=$message")
        }
    }

    // ---- download (kind 23)

    override fun onStart() {
        if (kind == 23) {
            (second as Dialog).show()
        }
    }

    override fun onProgress(progress: Int) {
        // The download dialog only spins; it has no progress to update.
    }

    override fun onFileReady(path: String, uri: Uri) {
        // For kind 23, first must be an Activity and second its Dialog.
        if (kind != 23) return
        // Called from the media scanner's thread, so views are touched on the UI thread.
        val activity = first as Activity
        activity.runOnUiThread {
            (second as Dialog).dismiss()
            Logger.d("MultiTypeCallback", "downloaded $path ($uri)")
            val tools = activity as BaseActivity<*>
            val binding = tools.binding as HomeFragmentMoreEditTextSpeechBinding
            val edit = activity as TextSpeechMoreEditActivity
            edit.fileUri = uri
            edit.fileName = path
            // The download is always audio (isVideo false), so the music folder hint is shown.
            binding.ivDownSuccess.tvLocalSavePath.text = activity.getString(
                if (ChannelConfig.channel != "chn-oppo") R.string.vt_import_file_path_music
                else R.string.vt_import_file_path_music_oppo
            )
            binding.ivDownSuccess.llDownSuccess.visibility = View.VISIBLE
        }
    }

    override fun onFail(message: String) {
        if (kind != 23) return
        Logger.e("MultiTypeCallback", message)
        val activity = first as Activity
        activity.runOnUiThread {
            (second as Dialog).dismiss()
            ToastUtils.showStringResource(activity, R.string.key_download_fail, false)
        }
    }

    // ---- polishing stream (kind 18): "data:" lines, each an Answer

    override fun onFailure(call: Call, e: IOException) {
        if (kind == 18) (first as TaskListener).onError4(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // Other kinds still close the response, so the connection is released.
        if (kind != 18) {
            response.close()
            return
        }
        val listener = first as TaskListener
        val canceled = second as AtomicBoolean
        // On a non-2xx status, onStart is never called and the listener gets only onError4.
        if (!response.isSuccessful) {
            response.close()
            listener.onError4(IOException("HTTP ${response.code}"))
            return
        }
        listener.onStart()
        var last: Answer? = null
        var finished = false
        try {
            // A missing body is thrown and caught below, so it reaches onError4 unless the request
            // was canceled.
            val source = response.body?.source() ?: throw IOException("empty body")
            val gson = Gson()
            while (!finished) {
                // After a cancel the loop returns without calling the listener again. The finally
                // block still closes the response.
                if (canceled.get()) return
                val line = source.readUtf8Line() ?: break
                // Each line is expected as `data: {...}`. Lines that are blank or not JSON objects
                // are skipped, and "[DONE]" ends the stream.
                val data = line.trim().removePrefix("data:").trim()
                if (data.isEmpty() || !data.startsWith("{")) {
                    if (data == "[DONE]") break
                    continue
                }
                val answer = gson.fromJson(data, Answer::class.java) ?: continue
                last = answer
                // A negative state stops the stream with an error, and onData is not called.
                if (answer.state < 0) {
                    listener.onError4(IOException("answer failed, state ${answer.state}"))
                    return
                }
                // Empty or null text parts are not forwarded to onMessage.
                answer.text?.takeIf { it.isNotEmpty() }?.let { listener.onMessage(it) }
                // State 1 marks the final answer. The loop ends after that answer's text has been
                // sent.
                if (answer.state == 1) finished = true
            }
        } catch (e: Exception) {
            // Errors raised after a cancel are not reported.
            if (!canceled.get()) listener.onError4(e)
            return
        } finally {
            response.close()
        }
        val result = last
        // onData gets the last parsed answer even when the stream ended by "[DONE]" or end of
        // input without reaching state 1.
        if (result == null) listener.onError4(IOException("no answer")) else listener.onData(result)
    }
}
