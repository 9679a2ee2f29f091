/*
 * Applies one page of the note list to a NoteDialog. On success it stops the refresh spinner,
 * replaces or extends the dialog's noteList and tells the adapter whether more pages remain. On
 * failure it rolls the dialog's page counter back so that page can be asked for again. Both paths
 * return before touching any view once the dialog is no longer added, so a late answer leaves a
 * detached fragment alone.
 */
package app.callback5

import android.util.Log
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.http.data.speechtext.SpeechTextNoteListResponse
import ui.speechnote.NoteDialog

/**
 * Receives one page of the note list requested by [NoteDialog.loadNotes]. Page 1 replaces the
 * shown notes, later pages are appended; a page shorter than the requested size ends paging.
 * kind is 4 at the only call site.
 */
class NoteLoadCallback(
    private val kind: Int,
    private val dialog: NoteDialog,
    private val page: Int,
) : ResultCallback {

    override fun onSuccess(data: Any?) {
        // Data of any other type is ignored, and the spinner and load-more state stay as they are.
        val response = data as? SpeechTextNoteListResponse ?: return
        if (!dialog.isAdded) return
        dialog.binding.refreshLayout.isRefreshing = false
        if (page == 1) dialog.noteList.clear()
        dialog.noteList.addAll(response.items)
        dialog.speechTextNoteItemAdapter.notifyDataSetChanged()
        // For example, with pageSize 20 a page of 20 items leaves load-more open, while a page of
        // 7 marks the end.
        if (response.items.size < dialog.pageSize) {
            dialog.speechTextNoteItemAdapter.loadMoreEnd()
        } else {
            dialog.speechTextNoteItemAdapter.loadMoreComplete()
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        Log.d("NoteLoadCallback", "kind $kind page $page: status $status, code $code, $message")
        if (!dialog.isAdded) return
        dialog.binding.refreshLayout.isRefreshing = false
        // A failed later page goes back one page, so the next load-more asks for it again.
        if (page > 1) {
            dialog.page = page - 1
            dialog.speechTextNoteItemAdapter.loadMoreFail()
        }
        // A null or empty message shows no toast. The refresh state has already been reset either
        // way.
        if (!message.isNullOrEmpty()) ToastUtils.show(dialog.requireContext(), message, false)
    }
}
