package callback

import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData

/**
 * Told that a file of an upload batch is done with the cloud: [data] is the registered file and
 * [uniqid] its id (app.database.DispatchCallback kind 6 reports here).
 */
interface UploadCallback {
    /**
     * Reports one file. Each file of the batch comes through its own call.
     */
    fun onUploaded(data: PutVideoData, uniqid: String)
}
