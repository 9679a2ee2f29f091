/*
 * Runs one of two SpaceFragment toolbar actions, chosen by action. 0 collects the selected files
 * of the current tab and asks for delete confirmation; any other value opens the upload dialog,
 * unless an upload is running or being cancelled. For 0, the selection is read from the adapter
 * holder that matches controller.selectedType, and the ids and beans are handed to a CarrierLogin
 * callback on the dialog. SpaceToolbarClickListener builds this with action 1, behind
 * checkPermissionThen, for the upload path.
 */
package app.callbacks2

import action.SpaceDialogAction
import app.aidialog.UploadRecFileDialog
import app.callback4.CarrierLogin
import app.auth2.DialogFactory
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import kotlin.jvm.internal.Ref

class SpaceFragmentCallback(
    private val controller: SpaceFragment,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                // The LinkedHashSet drops repeated uniqid values and keeps the order of selection;
                // selectedBeans keeps every item, so the two can differ in length when ids repeat.
                val selected: MutableSet<String?> = LinkedHashSet()
                val selectedBeans = ArrayList<FileBean>()

                // selectedType 0, 1 and 2 read the video, doc and audio holders; any other value
                // leaves both collections empty, and the dialog is still shown.
                when (controller.selectedType) {
                    0 -> {
                        controller.videoAdapterHolder.adapter?.selectedItems?.forEach {
                            selected.add(it.uniqid)
                            selectedBeans.add(it)
                        }
                    }
                    1 -> {
                        controller.docAdapterHolder.adapter?.selectedItems?.forEach {
                            selected.add(it.uniqid)
                            selectedBeans.add(it)
                        }
                    }
                    2 -> {
                        controller.audioAdapterHolder.adapter?.selectedItems?.forEach {
                            selected.add(it.uniqid)
                            selectedBeans.add(it)
                        }
                    }
                }

                // show confirm delete dialog
                val deleteDialog = DialogFactory.create(
                    controller.getString(R.string.space_del_title),
                    controller.getString(R.string.space_del_tips),
                    controller.getString(R.string.key_lv_cancle),
                    controller.getString(R.string.space_del_sure)
                )

                // Shown on the child fragment manager with an empty tag; the callback set next
                // receives the dialog, the ids as a list, the fragment, the beans and 18.
                deleteDialog.show(controller.childFragmentManager, "")
                deleteDialog.setDialogChoiceCallback(
                    CarrierLogin(
                        deleteDialog,
                        selected.toList(),
                        controller,
                        selectedBeans,
                        18
                    )
                )

            }
            else -> {
                SpaceFragment.reportClick("Upload")

                // Uploading is refused while uploadInProgress is true or uploadIdle is false. For
                // example, after a cancel sets uploadIdle to false the canceling toast appears;
                // with uploadIdle true but uploadInProgress true, the in-progress toast appears.
                if (controller.uploadInProgress || !controller.uploadIdle) {
                    if (!controller.uploadIdle) {
                        ToastUtils.showOnMainThread(
                            controller.requireActivity(),
                            controller.requireActivity().getString(R.string.space_upload_canceling), false
                        )
                    } else {
                        ToastUtils.showOnMainThread(
                            controller.requireActivity(),
                            controller.requireActivity().getString(R.string.space_upload_ing_process), false
                        )
                    }
                } else {
                    // The listener reaches the dialog through an ObjectRef; element is filled
                    // before the listener is attached, so the dialog is already in place when the
                    // listener reads it.
                    val dialogRef = Ref.ObjectRef<UploadRecFileDialog>()
                    val uploadDialog = UploadRecFileDialog(controller.requireActivity())
                    dialogRef.element = uploadDialog
                    uploadDialog.setOnUploadListener(
                        SpaceDialogAction(
                            11,
                            dialogRef,
                            controller
                        )
                    )
                    uploadDialog.show()
                }
            }
        }
    }
}
