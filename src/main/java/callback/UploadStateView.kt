package callback

import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData

/**
 * The progress view of an upload batch that registers each file with the cloud one by one
 * (app.callback4.CarrierLogin kind 10 reports to it): a file's progress, and a file that failed.
 */
interface UploadStateView : UploadCallback {
    /**
     * When called from onUploaded, filePath receives the file's uniqid.
     */
    fun showUploadProgress(data: PutVideoData?, filePath: String, progress: Int)

    fun showUploadFailure(uniqid: String, message: String?)

    /** A file that is done counts as fully uploaded. */
    override fun onUploaded(data: PutVideoData, uniqid: String) = showUploadProgress(data, uniqid, 100)
}
