package cloud

import androidx.lifecycle.LifecycleOwner
import app.api.VideoApi
import app.common.FileUploadCallback

/**
 * Cloud-file requests of the upload flow. createFile gives an uploaded file its title in the user's
 * space: the same batch edit ("putBatchEditVideo") that [VideoApi.batchEdit] sends.
 */
object CloudFileApi {
    @JvmStatic
    fun createFile(owner: LifecycleOwner?, uniqid: String, title: String, callback: FileUploadCallback) {
        // Returns nothing; the outcome reaches the caller only through callback.
        VideoApi.batchEdit(owner, uniqid, title, callback)
    }
}
