package callbacks

import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.MediaListResponse

/**
 * Receives one page of a file list (FileManager.fetchAiFileList / fetchPlaylistVideos).
 */
interface ListCallback {
    fun onMediaListLoaded(response: MediaListResponse)

    /**
     * Reports a failed page request with its code and message.
     */
    fun onFail(code: Int, message: String)

    fun onSuccess(list: List<FileBean>)
}
