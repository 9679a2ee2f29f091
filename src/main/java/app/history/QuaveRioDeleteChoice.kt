package app.history

import com.melvovan.reccloud.base.BaseFragmentDialog

/**
 * Confirm button of the video-replica batch-delete dialog: deletes [ids]; the dialog's option
 * (also delete the cloud files) is sent as type 1, otherwise 0.
 */
class QuaveRioDeleteChoice(
    private val fragment: QuaveRioHistoryFragment,
    private val ids: List<String>
) : BaseFragmentDialog.DialogChoiceCallback {
    override fun onChoice(choice: Any?) {
        // Only a Boolean true sends type 1; null or any other value sends 0.
        fragment.taskViewModel.deleteTasks(ids, if (choice == true) 1 else 0)
    }
}
