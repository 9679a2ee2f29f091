/*
 * Acts as a callback object whose integer mode, fixed at construction, picks what each callback
 * method does with the three untyped slots. In mode 5, confirming the history dialog dismisses it
 * and collects the selected task ids. With no ids, the page leaves batch mode; otherwise a JSON
 * POST is sent and its two LiveData results are observed on the fragment. In mode 2, a success
 * reports progress 30 and starts a result-polling runnable on the main thread, and a message
 * result reports a generation failure. The companion turns a parameter map into gzip-compressed
 * JSON bytes or form-encoded bytes.
 */
package app.network

import com.melvovan.reccloud.base.BaseFragmentDialog
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.upload.CheckJobResultRunnable
import app.upload.DispatchCallback
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import app.log.Logger2
import androidx.lifecycle.MutableLiveData
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import app.api.DelNoteCallback
import app.api.TertiaryResponseHandlerAdapter
import app.api.TextSpeechApi
import app.dialog2.CommunalDialog2
import app.auth2.SdkUtils
import app.common.RecCloudUtils
import app.http.request.RequestBuilder2
import api.http.LiveDataCallback
import app.textspeech.MultiCallback
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

// The mode selects which callback role an instance plays; the three slots hold that role's state.
class HttpTaskHandler : BaseFragmentDialog.DialogChoiceCallback, callback.ResultCallback {
    /**
     * Only 5 (onBatchDeleteResult), 2 (onMessageResult, onSuccess) and 0, 1, 3 (close) are tested;
     * any other value makes the first two methods do nothing.
     */
    val mode: Int
    val primary: Any?
    var secondary: Any?
    val extra: Any?

    override fun close() {
        // Every hook below has an empty body, so close has no effect in any mode.
        when (mode) {
            0 -> this::emptyHookQ
            1 -> this::emptyHookP
            3 -> this::emptyHookM
            else -> this::emptyHookK
        }.invoke()
    }

    private fun emptyHookQ() {
    }

    private fun emptyHookP() {
    }

    private fun emptyHookM() {
    }

    private fun emptyHookK() {
    }

    /**
     * Mode is the third argument, after primary and secondary, not the first.
     */
    constructor(primary: Any?, secondary: Any?, mode: Int, extra: Any?) {
        this.mode = mode
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
    }

    // TextSpeechHistoryListFragment hands mode 5 to its batch-delete CommunalDialog2, whose confirm
    // button calls onConfirm(view): delete the selected tasks.
    override fun onConfirm(result: Any?) {
        onBatchDeleteResult(result)
    }

    fun onBatchDeleteResult(message: Any?) {
        when (mode) {
            5 -> {
                // The casts are unchecked: a mode-5 instance must hold a CommunalDialog2, an
                // ArrayList<ItemSTMul> or null, and a TextSpeechHistoryListFragment, or a
                // ClassCastException is thrown here.
                val dialog = primary as CommunalDialog2
                // The dialog is dismissed before either branch runs, so it closes even when
                // nothing is deleted.
                dialog.dismiss()
                val taskIds = ArrayList<String>()
                // A null list leaves taskIds empty and takes the no-request branch below.
                val items = secondary as ArrayList<ItemSTMul>?
                items?.forEach {
                    taskIds.add(it.task_id)
                }
                val fragment = extra as TextSpeechHistoryListFragment
                fragment.adapter?.notifyDataSetChanged()
                // With nothing selected, no request is sent; the title is reset and batch mode is
                // switched off.
                if (taskIds.isEmpty()) {
                    val holder = fragment.multiSelectHelper
                    if (holder != null) {
                        val historyFragment = holder.fragment
                        historyFragment.binding.tvMulti.text =
                            historyFragment.getString(R.string.home_st_all_job_title)
                        holder.setBatchMode(false)
                    }
                } else {
                    val api = TextSpeechApi
                    val onResult = MultiCallback(12, fragment, items)
                    val data = MutableLiveData<Boolean>()
                    val data1 = MutableLiveData<Any>()
                    LinkedHashMap<String, String>().put("task_ids", taskIds.toString())
                    // The ids are joined by hand: ["a","b"] gives {"task_ids":["a","b"]}. This
                    // branch is reached only with at least one id, so the array is never empty.
                    val content = "{\"task_ids\":[\"" + taskIds.joinToString("\",\"") + "\"]}"
                    val url = UrlBuilder.build(
                        api,
                        RecCloudUtils.newUrlBuilder(data1),
                        "/ai/audio/speech/multiple/batch/delete"
                    )
                    // TextSpeechApi turns the url, method and JSON text into the request body; a
                    // null result stops the request with a NullPointerException below.
                    val body = api.handleRequest(url, "POST", content)
                    val params = RecCloudUtils.emptyParams()
                    val header = api.getHeader()
                    // toMediaTypeOrNull returns null only for an unparseable string, in which case
                    // the builder falls back to RequestBuilder2.DEFAULT_MEDIA_TYPE.
                    val type: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
                    val builder = RequestBuilder2(url, params, header)
                    builder.content = body
                    builder.mediaType = type
                    if (body == null) {
                        Logger2.illegalArgument("the content can not be null !")
                        throw NullPointerException()
                    }
                    if (type == null) {
                        builder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
                    }
                    // The response is parsed as a Boolean into data, while data1, which was also
                    // given to the url builder, receives the callback's other results.
                    builder.build().execute(
                        LiveDataCallback(
                            data,
                            data1,
                            Boolean::class.javaObjectType,
                            TertiaryResponseHandlerAdapter(api, 0)
                        )
                    )
                    // Both observers wrap the same MultiCallback; the DelNoteCallback role 0 or 1
                    // tells it which LiveData fired. Bound to the fragment's lifecycle, they
                    // deliver only while it is active and are removed when it is destroyed.
                    data.observe(fragment, ObserverAdapter(14, DelNoteCallback(onResult, 0)))
                    data1.observe(fragment, ObserverAdapter(14, DelNoteCallback(onResult, 1)))
                }
            }

            else -> {
                // no app file constructs this mode: see HttpTaskHandlerUnusedKinds.kt
            }
        }
    }

    // Mode 2 is the AI dance job creation (app.callback2.CallbackDispatcher's photo upload:
    // primary the upload's DispatchCallback, secondary the photo, extra the lifecycle owner). The
    // SpaceFragment delete is constructed by no app file; its body is kept verbatim in
    // HttpTaskHandlerUnusedKinds.kt.
    fun onMessageResult(type: Int, code: Int, message: String) {
        when (mode) {
            2 -> {
                val bean = secondary as LocalFileBean
                val filePath = bean.filePath
                val modifySizeChangePath = bean.modifySizeChangePath

                (primary as DispatchCallback).onGenerateFailed(message, 3, type, filePath, modifySizeChangePath, code)
            }
        }
    }

    /**
     * In mode 2, a successful job creation moves progress to 30 and then hands off to polling for
     * the job result.
     */
    override fun onSuccess(result: Any?) {
        when (mode) {
            2 -> {
                val common = result as ResponseARTaskIdCommon
                val dispatcher = primary as DispatchCallback
                dispatcher.updateProgress(30)
                val taskId = common.task_id
                val bean = secondary as LocalFileBean
                val filePath = bean.filePath
                val modifySizeChangePath = bean.modifySizeChangePath
                // These Ref holders are shared with the runnable, so the flags it changes persist
                // between its runs.
                val firstCheck = Ref.BooleanRef()
                firstCheck.element = true
                val keepChecking = Ref.BooleanRef()
                keepChecking.element = true
                val handler = Handler(Looper.getMainLooper())
                // The runnable receives its own reference through runnableRef, which must be
                // filled before the first post.
                val runnableRef = Ref.ObjectRef<Runnable>()
                val runnable = CheckJobResultRunnable(
                    taskId,
                    extra as LifecycleOwner,
                    dispatcher,
                    filePath,
                    modifySizeChangePath,
                    handler,
                    firstCheck,
                    keepChecking,
                    runnableRef
                )
                runnableRef.element = runnable
                // The first check runs on the main thread; any later runs depend on
                // CheckJobResultRunnable.
                handler.post(runnable)
            }
        }
    }

    // The GRS (Huawei), remote-config and export members R8 merged here are constructed by no app
    // file and are kept verbatim in HttpTaskHandlerUnusedKinds.kt, out of the build.

    companion object {
        @JvmStatic
        fun gzipJsonBytes(params: HashMap<String, Any?>?): ByteArray? {
            // Null params give an empty array, but an empty JSON text gives null, so callers see
            // two different results.
            if (params == null) return ByteArray(0)
            val jsonBody = JSONObject(params).toString()
            if (SdkUtils.isEmpty(jsonBody)) return null
            var compressedBytes: ByteArray? = null // GZIP压缩数据
            val byteOutputStream = ByteArrayOutputStream()
            try {
                // use closes the gzip stream, which writes its trailer before the bytes are read
                // in finally. If writing throws, the exception is printed and whatever was written
                // is still returned.
                val gzipOutputStream = GZIPOutputStream(byteOutputStream)
                gzipOutputStream.use {
                    it.write(jsonBody.toByteArray(charset("utf-8")))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    compressedBytes = byteOutputStream.toByteArray()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                try {
                    byteOutputStream.flush()
                    byteOutputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return compressedBytes
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun toFormEncodedBytes(params: HashMap<String, Any?>?): ByteArray {
            // Null params give an empty array rather than null.
            if (params == null) return ByteArray(0)
            val sbParams = StringBuilder()
            // Each pair becomes key=value& with both parts URL-encoded in UTF-8; a null value is
            // written as the text null. Order follows HashMap iteration, not insertion.
            params.forEach {
                sbParams.append(URLEncoder.encode(it.key, "utf-8"))
                    .append("=").append(URLEncoder.encode(it.value.toString(), "utf-8"))
                    .append("&")
            }
            // The trailing & is dropped: {a="x y"} gives a=x+y. An empty map leaves the builder
            // empty and yields zero bytes.
            return (if (sbParams.isNotEmpty()) sbParams.substring(
                0,
                sbParams.length - 1
            ) else sbParams.toString()).toByteArray(charset("utf-8"))
        }
    }
}
