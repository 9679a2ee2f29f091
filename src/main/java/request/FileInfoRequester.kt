package request

import androidx.lifecycle.LifecycleOwner
import app.api.VideoApi
import app.dispatch3.FileAuditCallback

/**
 * Sends a [FileInfoCall]: the file-info request whose answer (open URL and review state) goes to
 * [FileAuditCallback], which opens the share link or the review/points dialogs.
 */
object FileInfoRequester {
    @JvmStatic
    fun request(call: FileInfoCall, owner: LifecycleOwner) {
        val requestInfo = call.requestInfo!!
        val callback = FileAuditCallback(
            call.userInfo!!, call.shareHandler!!, call.needsPoints, call.points,
            call.activity!!, requestInfo, call.lifecycleOwner ?: owner
        )
        VideoApi.getFileInfo(requestInfo, callback, owner)
    }
}
