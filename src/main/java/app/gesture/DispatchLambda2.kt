/*
 * Routes a two-argument callback, by the kind fixed at construction, either to failure handling in
 * the long and short text-video fragments or to file-pick handling for video translation and
 * speech-text import. Each branch casts target, extra and both arguments to the types it expects,
 * so a kind paired with other objects fails with ClassCastException at the first mismatched cast.
 * The pick branches dismiss their dialog first. They then either log an analytics event and start
 * an activity with the chosen file, or hand the file to Character.observeDocumentByUniqid. Every
 * branch returns Unit.
 */
package app.gesture

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.api.SpeechTextRepository as Character
import app.dialogs.AllMediaImportDialog
import app.dialogs.MediaImportDialog
import app.dialogs.SpeechTextImportDialog
import app.speechtext2.SpeechTextFragment
import app.textspeech.SpeechResultCallback
import app.textvideo.TextVideoLongFragment
import app.textvideo.TextVideoShortFragment
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateTypeGuide
import java.util.HashMap

class DispatchLambda2(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            // The fragment records the failure first. Code -16 then reveals the inline
            // llSensitiveToast view, and every other code shows the generic error tip as a toast.
            // The arguments go on in the order code, taskId, errorMsg, not the order they arrived
            // in.
            2 -> {
                val code = arg1 as Int
                val errorMsg = arg2 as String
                val fragment = target as TextVideoLongFragment
                val taskId = extra as String
                fragment.onGenerateFailed(code, taskId, errorMsg)
                if (code == -16) {
                    fragment.binding.llSensitiveToast.visibility = View.VISIBLE
                } else {
                    ToastUtils.showOnMainThread(
                        fragment.requireContext(),
                        fragment.getString(R.string.key_common_error_tips),
                        false
                    )
                }
                return Unit
            }
            // Mirrors kind 2 for TextVideoShortFragment, with the same -16 split.
            3 -> {
                val code = arg1 as Int
                val errorMsg = arg2 as String
                val fragment = target as TextVideoShortFragment
                val taskId = extra as String
                fragment.onGenerateFailed(code, taskId, errorMsg)
                if (code == -16) {
                    fragment.binding.llSensitiveToast.visibility = View.VISIBLE
                } else {
                    ToastUtils.showOnMainThread(
                        fragment.requireContext(),
                        fragment.getString(R.string.key_common_error_tips),
                        false
                    )
                }
                return Unit
            }
            // A picked cloud file closes the import dialog and logs Click_VideoTranslate with a
            // fixed type value. VideoTranslateActivity then starts with the bean under fileBean
            // and isLocalFile set to false.
            4 -> {
                val item = arg1 as FileBean
                val dialog = target as SpeechTextImportDialog
                dialog.dismiss()
                val activity = extra as VideoTranslateTypeGuide
                val trackParams = hashMapOf(
                    "clickButton" to "select_file",
                    "type" to "RecCloud",
                )
                Analytics.logEvent(
                    "Click_VideoTranslate",
                    trackParams as HashMap<String?, String?>
                )
                val intent = Intent(activity, VideoTranslateActivity::class.java)
                intent.putExtra("fileBean", item)
                intent.putExtra("isLocalFile", false)
                activity.startActivity(intent)
                return Unit
            }
            // A picked local file is logged as LocalVideo when fileType is 0 and as LocalAudio for
            // any other value, so fileType 1 gives LocalAudio. The activity gets isLocalFile true
            // and the bean under localFileBean rather than fileBean.
            5 -> {
                val item = arg1 as LocalFileBean
                val dialog = target as Dialog
                dialog.dismiss()
                val category =
                    if (item.fileType == 0) "LocalVideo"
                    else "LocalAudio"
                val activity = extra as VideoTranslateTypeGuide
                val trackParams = hashMapOf(
                    "clickButton" to "select_file",
                    "type" to category,
                )
                Analytics.logEvent(
                    "Click_VideoTranslate",
                    trackParams as HashMap<String?, String?>
                )
                val intent = Intent(activity, VideoTranslateActivity::class.java)
                intent.putExtra("isLocalFile", true)
                intent.putExtra("localFileBean", item)
                activity.startActivity(intent)
                return Unit
            }
            // The file duration is logged as text before the dialog closes. The file's uniqid is
            // then observed with a kind 2 SpeechResultCallback that carries the activity, the
            // isSource flag and the bean, and the activity is also passed as the third argument.
            8 -> {
                val item = arg1 as FileBean
                val isSource = arg2 as Boolean
                val trackParams = hashMapOf(
                    "type" to "RecCloud录咖云端",
                    "time" to item.duration.toString(),
                )
                Analytics.logEvent(
                    "Select_AnyFile",
                    trackParams as HashMap<String?, String?>
                )
                val dialog = target as AllMediaImportDialog
                dialog.dismiss()
                val activity = extra as SpeechTextHistoryListActivity
                Character.observeDocumentByUniqid(
                    item.uniqid,
                    SpeechResultCallback(
                        2,
                        activity,
                        isSource,
                        item
                    ),
                    activity
                )
                return Unit
            }
            // Same lookup as kind 8, but with no analytics event and a kind 3 callback. The
            // fragment's viewLifecycleOwner is passed as the third argument in place of an
            // activity.
            11 -> {
                val item = arg1 as FileBean
                val isSource = arg2 as Boolean
                val dialog = target as AllMediaImportDialog
                dialog.dismiss()
                val fragment = extra as SpeechTextFragment
                Character.observeDocumentByUniqid(
                    item.uniqid,
                    SpeechResultCallback(
                        3,
                        fragment,
                        isSource,
                        item
                    ),
                    fragment.viewLifecycleOwner
                )
                return Unit
            }
            else -> {
                // Any kind not matched above lands here and expects a local file from
                // MediaImportDialog plus a truncation flag.
                val item = arg1 as LocalFileBean
                val isTruncation = arg2 as Boolean
                val dialog = target as MediaImportDialog
                dialog.dismiss()
                // A zero isSource on the bean takes the fileType value, so isSource 0 with
                // fileType 1 becomes 1, while a nonzero isSource is kept.
                if (item.isSource == 0) item.isSource = item.fileType
                val fragment = extra as SpeechTextFragment
                val intent = Intent(fragment.requireContext(), STChooseTemplatePageActivity::class.java)
                intent.putExtra("isLocalFile", true)
                // This extra is a string derived from fileType, not the numeric isSource field
                // just set on the bean.
                intent.putExtra(
                    "isSource",
                    if (item.fileType == 0) "LocalVideo"
                    else "LocalAudio"
                )
                intent.putExtra("isTruncation", isTruncation)
                intent.putExtra("localFileBean", item)
                intent.putExtra("pageFrom", "SpeechTextFragment")
                fragment.startActivity(intent)
                return Unit
            }
        }
    }
}
