package action

import app.aidialog.UploadRecFileDialog
import app.aidialog.UploadRecFileListener
import app.callbacks2.SpaceFragment
import app.callbacks2.SpacePermissionCallback
import app.common.PermissionRequester
import app.upload.DispatchCallback
import kotlin.jvm.internal.Ref

/**
 * The two choices of the space screen's upload dialog (kind 11, SpaceFragmentCallback). Both close
 * the dialog held in [dialogRef] first:
 * - record: the microphone permission (request type 6) is asked for, and once granted the
 *   recording page opens (DispatchCallback's record-page action);
 * - upload a file: the audio/video permission (request type 4) is asked for, and once granted
 *   SpacePermissionCallback opens the add-file dialog.
 */
class SpaceDialogAction(
    private val kind: Int,
    private val dialogRef: Ref.ObjectRef<UploadRecFileDialog>,
    private val fragment: SpaceFragment,
) : UploadRecFileListener {

    override fun dismissAndOpenRec() {
        // A null element skips the dismiss, and the permission request still runs.
        dialogRef.element?.dismiss()
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the choice arrives.
        PermissionRequester.requestMediaPermission(fragment.requireActivity(), 6, DispatchCallback(fragment, 26))
    }

    override fun dismissAndRequestPermission() {
        dialogRef.element?.dismiss()
        // Same order as recording: close first, then ask; only the request type and callback
        // differ.
        PermissionRequester.requestMediaPermission(fragment.requireActivity(), 4, SpacePermissionCallback(fragment))
    }
}
