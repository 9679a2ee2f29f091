package ralmevex

import android.app.Dialog
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.account3.BinderType
import app.account3.ErrorHandler
import app.analytics.Analytics
import app.api.QuaveNiaApi
import app.api.SubtitlesApi
import app.history.HistoryFragment
import app.history.QuaveNiaResultCallback
import app.history.SubtitleHistoryFragment
import app.quavenia.ui.BgmSwitchCallback
import app.quavenia.ui.MoreDeleteCallback
import app.request.RecDownloadManager
import app.speechtext.SummaryFragment
import app.util.FileSaver
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.pelnemex.common.util.ToastUtil
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import youtube.summary.UpdateTitleCoroutine

/**
 * One-argument callback shared by several screens; [type] picks the action and [first]/[second]
 * are cast to what that action expects.
 *  - 2, 12: a local file picked in the subtitles import ([first] the import-type dialog, [second]
 *    the create tab's or the home page's fragment) opens the subtitle editor on it, as the type
 *    guide does for its own pick.
 *  - 7: the choice of the subtitle history's download dialog ([first] the history page, [second]
 *    the row): 0 downloads the file with its subtitles into the row, 1 saves its captions as SRT.
 *  - 9: the choice of the translation history's download dialog ([first] the history page,
 *    [second] the row): the chosen export type is downloaded, its click reported with the task's
 *    equity as the edit page reports it.
 *  - 13, 14: the background-music choice of the translation editor (single-speaker and
 *    multi-speaker; [first] the editor, [second] the task id) goes to the task on the server,
 *    whose answer BgmSwitchCallback / MoreDeleteCallback apply.
 *  - 15: the name confirmed in a link summary's rename dialog ([first] the summary page, [second]
 *    the detail shown when the dialog opened): UpdateTitleCoroutine renames it on the server.
 *  - 17: result of binding an e-mail after login ([first] the host activity, [second] the login
 *    completion callback). Failures are shown and then the login completes; success is left to
 *    the bind-result observer, which runs the callback itself, so it runs exactly once.
 *  - 19: the edited summary text confirmed in the replace dialog ([first] the summary fragment,
 *    [second] the template the summary was made with).
 */
class ActionDispatcher(val type: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Every branch casts first, second and value without checks, so a wrong type throws
        // ClassCastException. A type with no branch throws IllegalArgumentException, so each new
        // caller type needs its own branch.
        when (type) {
            2, 12 -> {
                val file = value as LocalFileBean
                (first as Dialog).dismiss()
                Analytics.logEvent("Click_AiSubtitles", hashMapOf("clickButton" to "select_file",
                    "type" to if (file.fileType == 0) "LocalVideo" else "LocalAudio"))
                val fragment = second as Fragment
                val intent = Intent(fragment.requireActivity(), VelvoRioEditMulActivity::class.java)
                intent.putExtra("isLocalFile", true)
                intent.putExtra("localFileBean", file)
                fragment.startActivity(intent)
            }
            7 -> {
                val fragment = first as SubtitleHistoryFragment
                val history = second as SubtitleHistory
                // Only 0 starts the file download; any other choice exports SRT.
                if (value as Int == 0) {
                    RecDownloadManager.runSpaceDownloadTask(FileBean(history.uniqid, history.title, history.duration,
                        history.size, history.cover, 0, "", history.type, 1, 0L, history.url, ext = history.ext), "subtitle")
                } else {
                    SubtitlesApi.getCaptions(RequestGetCaptions(history.uniqid, null), object : ResultCallback {
                        override fun onSuccess(data: Any?) {
                            // Only the first caption track is exported. If there is no track, or
                            // its track has no lines, a tip is shown instead of a file.
                            val track = (data as List<*>).filterIsInstance<ResponseSaveCaptions>().firstOrNull()
                            if (track == null || track.subtitles.isEmpty()) {
                                ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.vt_import_no_sub_tips), false)
                                return
                            }
                            val captions = ArrayList(track.subtitles.map { CaptionsMul(track.lang, it.start, it.end, it.text, null, null) })
                            val saved = FileSaver.exportSrtWithMode(fragment.requireContext(), history.title, captions, 2)
                            fragment.onFileImported(saved.first, saved.second, "text/plain")
                        }

                        override fun onError(status: Int, code: Int, message: String?) {
                            ToastUtils.showErrorCode(fragment.requireActivity(), status, code)
                        }
                    })
                }
            }
            9 -> {
                val fragment = first as HistoryFragment
                val item = second as VTItem
                val exportType = value as Int
                // The download starts right after the equity request, whatever that request
                // answers. The answer only drives what QuaveNiaResultCallback does.
                QuaveNiaApi.getTaskEquity(item.task_id, QuaveNiaResultCallback(exportType, item, fragment), fragment)
                RecDownloadManager.runVTDownloadTask(exportType, item.task_id, item.title)
            }
            13 -> {
                val activity = first as QuaveNiaEditActivity
                val bgmType = value as Int
                // second is the task id. BgmSwitchCallback applies the server's answer to the
                // single-speaker editor.
                QuaveNiaApi.updateBgmType(bgmType, activity, second as String, BgmSwitchCallback(activity, bgmType))
            }
            14 -> {
                val activity = first as QuaveNiaEditMoreActivity
                val bgmType = value as Int
                // This is the same request as type 13, but MoreDeleteCallback applies the answer
                // to the multi-speaker editor.
                QuaveNiaApi.updateBgmType(bgmType, activity, second as String, MoreDeleteCallback(activity, bgmType))
            }
            15 -> {
                val activity = first as YoutubeSummaryActivity
                // The rename runs on the IO dispatcher in the activity's lifecycleScope, so it is
                // cancelled if the activity is destroyed first.
                activity.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = UpdateTitleCoroutine(second as YoutubeDetail, value as String, activity, null) as suspend CoroutineScope.() -> Unit
                )
            }
            17 -> {
                val activity = first as FragmentActivity
                @Suppress("UNCHECKED_CAST")
                val callback = second as () -> Unit
                // A null state, or any state other than an error, does nothing here; the
                // bind-result observer runs the callback in that case.
                when (val state = value as State?) {
                    is State.Error -> {
                        ErrorHandler.showStateError(activity, state, BinderType.BINDER, false)
                        // The callback runs after the error is shown, so login still completes
                        // when binding fails.
                        callback()
                    }
                    is State.NetError -> {
                        ToastUtil.showSafe(activity, R.string.account_not_net)
                        callback()
                    }
                    else -> Unit
                }
            }
            19 -> {
                val fragment = first as SummaryFragment
                // Blank or whitespace-only text leaves the summary unchanged.
                val text = (value as String).trim()
                if (text.isNotEmpty()) fragment.applySummary(text, second as TemplateItem)
            }
            else -> throw IllegalArgumentException("ActionDispatcher: unsupported type $type")
        }
    }
}
