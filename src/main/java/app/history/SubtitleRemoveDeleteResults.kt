package app.history

import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.ApiResult

/** Only local rows were deleted: the list is reloaded without asking the server. */
internal fun notifyEmptyTasks(batch: Boolean, fragment: SubtitleRemoveHistoryFragment) =
    notifyDeleteSuccess(batch, fragment)

/** The server refused the delete; the rows stay. */
internal fun notifyDeleteFailure(failure: ApiResult.Failure, fragment: SubtitleRemoveHistoryFragment) {
    // Hides the loading state, then shows the server's code or message.
    SubtitleRemoveHistoryFragment.handleRequestFailure(fragment, failure)
}

/** The rows are gone: a batch delete leaves multi-select, then the list is reloaded. */
internal fun notifyDeleteSuccess(batch: Boolean, fragment: SubtitleRemoveHistoryFragment) {
    // Hidden before the isAdded check; hideLoadingDialog only touches views while the view exists.
    fragment.hideLoadingDialog()
    // A result that arrives after the page was left only ends the loading state.
    if (!fragment.isAdded) return
    // Only a batch delete leaves edit mode; a single delete keeps the current mode.
    if (batch) fragment.adapter?.exitEditMode()
    ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.respuest_file_tips_common_yes), false)
    // The list is reloaded from the first page rather than dropping the deleted rows locally.
    fragment.reloadTasks()
}
