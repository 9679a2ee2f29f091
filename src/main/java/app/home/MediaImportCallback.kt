/*
 * Chains the import steps that follow a SpeechTextImportDialog on the home screen. The two public
 * constructors take the same arguments in swapped order, and that order alone sets kind. Kind 0
 * receives an Int: 0 requests media permission and then starts the import through MultiCallback,
 * while any other value opens MediaImportDialog. The file picked there returns to a kind 1
 * instance, which closes the import dialog and requests permission with an ActionCallback holding
 * that file.
 */
package app.home

import android.os.Bundle
import app.common.PermissionHelper
import app.common.PermissionRequester
import app.dialog4.MediaImportDialog
import app.dialogs.SpeechTextImportDialog
import app.textspeech.ActionCallback
import app.textspeech.MultiCallback
import com.melvovan.reccloud.bean.FileBean

class MediaImportCallback private constructor(
    val kind: Int,
    val dialog: SpeechTextImportDialog,
    val fragment: HomeFragment
) : (Any?) -> Unit {

    constructor(fragment: HomeFragment, dialog: SpeechTextImportDialog) : this(0, dialog, fragment)
    constructor(dialog: SpeechTextImportDialog, fragment: HomeFragment) : this(1, dialog, fragment)

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects an Int; any other value throws ClassCastException.
                if ((it as Int) == 0) {
                    PermissionRequester.requestMediaPermission(fragment.requireActivity(), 4) {
                        MultiCallback(20, fragment, dialog).onImportRequested()
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putLong("maxDuration", 18000000L)
                    bundle.putLong("maxSize", 0L)
                    bundle.putInt("isFuncType", 2)

                    val mediaImportDialog = MediaImportDialog()
                    mediaImportDialog.arguments = bundle
                    mediaImportDialog.show(fragment.requireActivity().supportFragmentManager, "subtitlesRecMediaImportShow")
                    // The file picked here returns to a new instance built with the swapped
                    // constructor, which has kind 1.
                    mediaImportDialog.onFileSelected = MediaImportCallback(dialog, fragment)
                }
            }

            else -> {
                // Kind 1 expects a FileBean; the cast throws on anything else, including null.
                val file = it as FileBean
                // The import dialog is dismissed before the permission request, so it is closed
                // whether permission is granted or refused.
                dialog.dismiss()
                // PermissionHelper runs ActionCallback's onStart once granted and its
                // showPermissionDenied when refused.
                PermissionHelper.request(
                    fragment.requireActivity(),
                    3,
                    ActionCallback(20, fragment, file)
                )
            }
        }
    }

}
