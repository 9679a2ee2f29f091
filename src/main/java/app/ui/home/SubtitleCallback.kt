/*
 * Drives the import flows for subtitle generation and subtitle removal from CreateFragment. Kinds
 * 0 and 1 act on the source chosen in the SpeechTextImportDialog: choice 0 asks for media
 * permission through QuaveNiaCallback, tagged subtitles or subtitleRemove. Any other choice opens
 * a MediaImportDialog whose picked file is routed back into a new SubtitleCallback of kind 2 or 3.
 * The import dialog is kept so those later kinds can dismiss it before starting the editing
 * screen.
 */
package app.ui.home

import android.content.Intent
import android.os.Bundle
import app.database.QuaveNiaCallback
import app.common.PermissionRequester
import app.dialog4.MediaImportDialog
import app.dialogs.SpeechTextImportDialog
import app.subtitle.LambdaDispatcher
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

class SubtitleCallback(
    fragment: CreateFragment,
    private val importDialog: SpeechTextImportDialog,
    private val kind: Int
) : Function1<Any?, Any> {

    private val fragment: CreateFragment = fragment

    /**
     * Shortcut for kind 2 that takes the dialog first.
     */
    constructor(callback: SpeechTextImportDialog, fragment: CreateFragment) : this(fragment, callback, 2)

    override fun invoke(param: Any?): Any {
        val outer = importDialog
        val f = fragment

        return when (kind) {
            0 -> {
                if (param as Int == 0) {
                    if (!PermissionRequester.isAndroid13) {
                    }
                    PermissionRequester.requestMediaPermission(f.requireActivity(), 4, QuaveNiaCallback(f, "subtitles", 6, outer))
                } else {
                    val bundle = Bundle().apply {
                        // Subtitle generation uses a fixed duration cap, whereas removal below
                        // derives its cap from the user's free duration limit.
                        putLong("maxDuration", 18000000L)
                        putLong("maxSize", 0)
                        putInt("isFuncType", 2)
                    }
                    val dialog = MediaImportDialog()
                    dialog.arguments = bundle
                    val fm = f.requireActivity().supportFragmentManager
                    dialog.show(fm, "subtitlesRec")

                    // The secondary constructor gives kind 2, so a picked file opens the
                    // multi-file editor.
                    val mediaFileSelectListener = SubtitleCallback(outer, f)
                    dialog.onFileSelected = { mediaFileSelectListener(it) }
                }
                Unit
            }

            1 -> {
                if (param as Int == 0) {
                    if (!PermissionRequester.isAndroid13) {
                    }
                    PermissionRequester.requestMediaPermission(f.requireActivity(), 4, QuaveNiaCallback(f, "subtitleRemove", 6, outer))
                } else {
                    // The free limit is multiplied by 1000 into the unit maxDuration takes; for
                    // example, a limit of 300 gives 300000.
                    val timeout = f.getFreeDurationLimit() * 1000L
                    val bundle = Bundle().apply {
                        putLong("maxDuration", timeout)
                        putLong("maxSize", 0L)
                        putInt("isFuncType", 2)
                    }
                    val mediaImportDialog = MediaImportDialog()
                    mediaImportDialog.arguments = bundle
                    val fm = f.requireActivity().supportFragmentManager
                    mediaImportDialog.show(fm, "subtitleRemoveRec")

                    // Removal also wires onSelect to LambdaDispatcher and onLimitExceeded to
                    // TimeLimitCallback kind 0, which takes a FileBean and toasts the limit.
                    mediaImportDialog.onSelect = LambdaDispatcher(f, 9)
                    val fileSelected = SubtitleCallback(f, outer, 3)
                    mediaImportDialog.onFileSelected = { fileSelected(it) }
                    val limitExceeded = TimeLimitCallback(f, 0)
                    mediaImportDialog.onLimitExceeded = { file, size, duration -> limitExceeded(file, size, duration) }
                }
                Unit
            }

            2 -> {
                // The picked file is passed on with isLocalFile false, unlike the LocalFileBean
                // that FileSelectCallback sends.
                val fileBean = param as FileBean
                outer.dismiss()
                val intent = Intent(f.requireActivity(), VelvoRioEditMulActivity::class.java)
                intent.putExtra("fileBean", fileBean)
                intent.putExtra("isLocalFile", false)
                f.startActivity(intent)
                Unit
            }

            else -> {
                val fileBean = param as FileBean
                // Only type 0 files are accepted for removal; any other type gets the import-error
                // toast, and the import dialog stays open for another pick.
                if (fileBean.type != 0) {
                    ToastUtils.showOnMainThread(f.activity, f.getString(R.string.key_subtitle_remove_importerror), false)
                } else {
                    outer.dismiss()
                    val intent = Intent(f.requireActivity(), SubtitleRemoveActivity::class.java)
                    intent.putExtra("fileBean", fileBean)
                    intent.putExtra("isLocalFile", false)
                    f.startActivity(intent)
                }
                Unit
            }
        }
    }
}
