/*
 * Runs a two-step media permission chain for importing a local file to transcribe. Kind 2 is the
 * first step (request code 4), and its grant requests code 3 with a kind 1 callback, whose grant
 * opens a MediaImportDialog. A chosen file then opens the template page with that file. Rationale
 * and denial toasts depend on kind, and the dialog hooks do nothing.
 */
package app.speechtext2

import android.content.Intent
import android.os.Bundle
import app.common.PermissionRequester
import app.dialogs.MediaImportDialog
import app.util.FileSaver
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import app.util.ToastUtils
import com.melvovan.reccloud.R
import callback.ClickCallback
import callback.DialogCallback2

class PermissionCallback(private val fragment: SpeechTextFragment, private val autoStart: Boolean, private val kind: Int) : DialogCallback2,
    ClickCallback {
    override fun showPermissionRationale() {
        when(kind){
            1-> {
                ToastUtils.showOnMainThread(
                    fragment.requireContext(),
                    fragment.getString(R.string.permiss_confuse_again_save),
                    false
                )
            }
            else->{
                ToastUtils.showOnMainThread(
                    fragment.requireContext(),
                    fragment.getString(R.string.permiss_confuse_again_video_audio),
                    false
                )
            }
        }
    }

    /**
     * Restarts the chain at its first step with request code 4 and a new kind 2 callback, keeping
     * the same autoStart.
     */
    override fun requestStoragePermission() {
        PermissionRequester.requestMediaPermission(fragment.requireActivity(), 4, PermissionCallback(fragment, autoStart, 2))
    }

    override fun showPermissionDenied() {
        when(kind){
            // The second step's denial shows no message.
            1-> {}
            else->{
                ToastUtils.showOnMainThread(
                    fragment.requireContext(),
                    fragment.getString(R.string.question_no),
                    false
                )
            }
        }
    }

    override fun onPermissionGranted() {
        // autoStart false selects video (media type 1); true selects audio (type 0).
        val isVideo = !autoStart
        val fragment1 = fragment
        when(kind){
            1-> {
                val ttl = Bundle().apply {
                    // 300 minutes in milliseconds: 300 * 60 * 1000 = 18,000,000.
                    putLong("maxDuration", 300 * 60 * 1000L)
                    putLong("maxSize", 0L)
                    putInt("isFuncType", 0)
                }
                val dialog = MediaImportDialog().apply {
                    arguments = ttl
                    mediaType = if (isVideo) 1 else 0
                    hideOtherTypeTab = true
                }
                dialog.show(fragment1.childFragmentManager, "speechTextMediaImportShow")

                // Runs when the user picks a file; a null model is ignored.
                dialog.onFileChosen = { model, _ ->
                    if (model != null) {
                        val video = dialog.mediaType == 1
                        // Only video is length-checked, and the check is strict. For example, 301
                        // minutes (18,060,000 ms) shows the limit toast, while exactly 300 minutes
                        // goes on.
                        if (video && (model.duration > 300L * 60 * 1000L)) {
                            ToastUtils.showOnMainThread(fragment1.requireContext(), dialog.getString(R.string.tip5, 300), false)
                        } else {
                            // If no local file bean can be built from the path, nothing opens and
                            // no message is shown.
                            FileSaver.createLocalFileBean(model.filePath)?.let { bean ->
                                dialog.requireContext().startActivity(Intent(dialog.requireContext(), STChooseTemplatePageActivity::class.java)
                                    .putExtra("isLocalFile", true).putExtra("isSource", if (video) "LocalVideo" else "LocalAudio")
                                    .putExtra("localFileBean", bean).putExtra("pageFrom", "SpeechTextPage"))
                            }
                        }
                    }
                }
            }
            else->{
                // First step granted: asks for the second permission with code 3 and a kind 1
                // callback carrying the same autoStart.
                PermissionRequester.requestMediaPermission(fragment1.requireActivity(), 3, PermissionCallback(fragment, autoStart, 1))
            }
        }

    }

    override fun onShown() {
    }

    override fun onDismissed() {
    }

    override fun onClose() {
    }
}
