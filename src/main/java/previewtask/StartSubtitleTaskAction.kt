package previewtask

import aisubtitle.AiSubtitleHelper
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioPreviewActivity
import subtitledialog.CreateTaskDialog
import java.io.File

/**
 * Starts the preview's subtitle task in its chosen language under the progress dialog: a cloud
 * file (or a local one uploaded before) by its uniqid, a local file by uploading it first.
 */
class StartSubtitleTaskAction(private val activity: VelvoRioPreviewActivity) : () -> Any? {
    override fun invoke(): Any? {
        activity.progressDialog = CreateTaskDialog()
        // Shown before the task starts, under the tag "VTGenerateDialog".
        activity.progressDialog?.show(activity.supportFragmentManager, "VTGenerateDialog")
        val lang = activity.languageBeanCreate.code
        val local = activity.localFileBean
        // A local file uses its earlier upload's uniqid when one is set. A cloud file uses the
        // page's uniqid.
        val uniqid = if (activity.isLocalFile) local?.aliUniqidTemp else activity.uniqid
        if (uniqid != null) {
            AiSubtitleHelper.startTaskWithUniqid(uniqid, lang, activity.taskListener, activity)
        } else if (local != null) {
            AiSubtitleHelper.uploadLocalFile(File(local.filePath), lang, activity.taskListener, activity)
        }
        // Always returns Unit.
        return Unit
    }
}
