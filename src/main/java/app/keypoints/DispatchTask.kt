/*
 * Packages one of several UI actions as a Runnable, so a caller can post it and have it run later.
 * Each instance stores a kind and four untyped slots, and run forwards to dispatch. Dispatch casts
 * the slots to the types that kind expects and then does one thing: focus an EditText, start a
 * font download, mark a translate task failed and log analytics, or scroll a list so a text offset
 * is visible. Instances share no state.
 */
package app.keypoints

import android.util.Log
import android.widget.EditText
import android.widget.TextView
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.common.FontDownloadCallback
import app.common.RecCloudUtils
import app.download2.AppConfig2
import app.font.AttendCallback
import app.history.HostFragment
import app.history.SpeechTextLoadTask
import app.request.VtDownloadTask
import app.speechtext.SttPolishFragment
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.textvideo.ResponseFontUrl
import java.io.File
import java.util.Locale

/**
 * One Runnable whose behaviour is chosen by kind: 0 sets a selection and shows the keyboard, 1
 * downloads a font, 3 marks a translate download failed, and any other value scrolls the STT
 * polish list to a text offset (kinds 2 and 4, which no caller selects, are in
 * DispatchTaskUnusedKinds.kt). The meaning of
 * target, payload, code and extra depends on kind, and a wrong type fails with ClassCastException
 * when run.
 */
class DispatchTask : Runnable {
    /**
     * Only 0, 1 and 3 have their own branch in dispatch; every other value, including 5, takes the
     * scroll branch.
     */
    val kind: Int
    val target: Any?
    val payload: Any?
    val code: Int
    val extra: Any?

    constructor(target: TextView, code: Int, payload: RecyclerView.ViewHolder, extra: SttPolishFragment) {
        // Fixes kind 5, so this instance always runs the scroll branch, and its typed parameters
        // match the casts made there.
        this.kind = 5
        this.target = target
        this.code = code
        this.payload = payload
        this.extra = extra
    }

    /**
     * The two generic constructors differ only in whether code comes before or after extra, so the
     * position of the Int argument picks the overload.
     */
    constructor(target: Any?, payload: Any?, code: Int, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.code = code
        this.extra = extra
    }

    constructor(target: Any?, payload: Any?, extra: Any?, code: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.extra = extra
        this.code = code
    }

    /** Runs the action selected by [kind]. */
    private fun dispatch() {
        when (kind) {
            0 -> {
                val edit = payload as EditText
                // Code is the caret position, and a null extra simply skips the keyboard request.
                KeyPointAdapter.setSafeSelection(edit, code)
                (extra as InputMethodManager?)?.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
            }
            1 -> {
                val response = target as ResponseFontUrl
                val file = payload as File
                val fontCallback = extra as AttendCallback
                val id = code
                try {
                    Logger.d("FontManager", "开始下载字体文件: ${response.url}")
                    // Only a synchronous failure of this call reaches the catch below; later
                    // results go through FontDownloadCallback with the same id and file.
                    AppConfig2.download(
                        response.url,
                        file.absolutePath,
                        FontDownloadCallback(fontCallback, id, file)
                    )
                } catch (e: Exception) {
                    Logger.d("FontManager", "字体下载失败: ${e.message}")
                    e.printStackTrace()
                    // A partly written file is removed before the failure is reported, so a later
                    // attempt finds no stale file at that path.
                    if (file.exists()) file.delete()
                    fontCallback.onFontDownloadFailed(id, "字体下载失败: ${e.message}")
                }
            }
            3 -> {
                val host = target as HostFragment
                // Every item whose task_id matches is updated, so each duplicate is marked failed
                // and sends its own event.
                for (item in host.items) {
                    val vtItem = item
                    if (vtItem.task_id == (payload as VtDownloadTask).taskId) {
                        // Only code 19911 also posts a kind 1 SpeechTextLoadTask to the UI thread;
                        // the failure marking below runs for every code.
                        if (code == 19911) {
                            host.requireActivity().runOnUiThread(SpeechTextLoadTask(host, 1))
                        }
                        vtItem.downloadProgress = 0
                        vtItem.downloadStatus = -1
                        host.adapter?.notifyItemChanged(host.items.indexOf(vtItem))
                        val params = mutableMapOf(
                            "clickButton" to "export_result", "isSuccess" to "0"
                        )
                        val model = if (vtItem.speaker_identification == 1) {
                            "mulit"
                        } else {
                            "single"
                        }
                        params.put("model", model)
                        // Code 19105 gives a fixed reason. Any other code builds a brace-wrapped
                        // string from the task id, the state code, extra's message (null prints as
                        // "null") and the lowercased locale tag.
                        val failReason = if (code == 19105) {
                            "Insufficient equity points"
                        } else {
                            "{task_id:" + vtItem.task_id + ",state:" + code + ",message:" + (extra as String?) + ",country:" + RecCloudUtils.localeTag("getDefault(...)", Locale.getDefault().language, "toLowerCase(...)", "getCountry(...)").lowercase(Locale.getDefault()) + "}"
                        }
                        params.put("reason", failReason)
                        params.put("country", RecCloudUtils.localeTag("getDefault(...)", Locale.getDefault().language, "toLowerCase(...)", "getCountry(...)").lowercase(Locale.getDefault()))
                        Analytics.trackEvent("Click_VideoTranslate", params)
                    }
                }
            }
            else -> {
                val tv = target as TextView
                val holder = payload as RecyclerView.ViewHolder
                val fragment = extra as SttPolishFragment
                val layout = tv.getLayout()
                // Nothing scrolls unless the TextView has a layout and the offset lies inside its
                // text.
                if (layout != null && code >= 0 && code < tv.getText()?.length!!) {
                    try {
                        val line = layout.getLineForOffset(code)
                        val lineTop = layout.getLineTop(line)
                        val lineBottom = layout.getLineBottom(line)
                        // Layout positions are relative to the TextView, so adding the TextView's
                        // top and the item's top gives coordinates within the RecyclerView.
                        val textTopInRecycler = lineTop + tv.getTop() + holder.itemView.getTop()
                        val textBottomInRecycler = lineBottom + tv.getTop() + holder.itemView.getTop()
                        val recyclerTop = fragment.binding.reSttPolish.getPaddingTop()
                        val recyclerBottom = fragment.binding.reSttPolish.getHeight() - fragment.binding.reSttPolish.getPaddingBottom()
                        val padding = 100
                        var scrollDiff = 0
                        if (textTopInRecycler < recyclerTop + padding) {
                            scrollDiff = textTopInRecycler - recyclerTop - padding
                        } else if (textBottomInRecycler > recyclerBottom - padding) {
                            scrollDiff = textBottomInRecycler - (recyclerBottom - padding)
                        }
                        if (scrollDiff != 0) {
                            fragment.binding.reSttPolish.smoothScrollBy(0, scrollDiff)
                        }
                    } catch (e: Exception) {
                        // Errors are only logged, so a failed lookup never escapes run.
                        Log.e(fragment.TAG, "Error scrolling to text: " + e.message)
                    }
                }
            }
        }
    }

    override fun run() {
        dispatch()
    }
}
