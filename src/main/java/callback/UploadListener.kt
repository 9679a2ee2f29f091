/*
 * Adapts the cloud registration callbacks to a progress and failure listener. A success is
 * reported as progress 100 for the same uniqid, and a failure passes every field on unchanged.
 */
package callback

import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData
import jf.UploadResultCallback

/**
 * Answer of the "register an uploaded file with the cloud" request (VideoApi.updateVideoData):
 * [onUploadProgress] when the file [filePath] (its uniqid) was registered (its upload is then
 * complete: [progress] 100), and [onUploadFailure] when it was refused (with the batch index). The two
 * [UploadResultCallback] members forward here, so an implementer serves that request directly.
 */
interface UploadListener : UploadResultCallback {
    fun onUploadProgress(data: PutVideoData?, filePath: String, progress: Int)

    fun onUploadFailure(index: Int, uniqid: String, message: String?, status: Int, code: Int)

    /**
     * The index of a successful put is dropped; only the data and the uniqid reach the listener.
     */
    override fun onPutSuccess(data: PutVideoData?, uniqid: String, index: Int) =
        onUploadProgress(data, uniqid, 100)

    override fun onPutFailure(index: Int, uniqid: String, message: String?, status: Int, code: Int) =
        onUploadFailure(index, uniqid, message, status, code)
}
