/*
 * Singleton that turns file-list, rename, permission, delete and download calls into request
 * objects for VideoApi, often wrapping the caller's listener with a fixed code. Every edit request
 * carries the language read once from the system locale. On first use the object registers with
 * EventBus so onCancelEvent can keep the shared cancelled flag current. refreshFxWindows redraws
 * the lists of the windows held in fxWindows.
 */
package app.filemanager

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.LifecycleOwner
import app.analytics.DanceDownloadTask
import app.api.VideoApi
import app.textspeech.MultiCallback
import app.textvideo.ListenerAdapter
import app.upload.FileTaskUtils
import app.callback.DownloadCallback
import callbacks.ListCallback
import callback.ResultCallback
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.videolist.AIRequestFileList
import com.melvovan.reccloud.http.data.videolist.RequestFileList
import com.melvovan.reccloud.http.data.videolist.VideoEditRequest
import app.uploadevent.UploadCancelEvent
import filelist.FxWindow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode


object FileManager {
    @JvmField
    val tag = "FileManager"
    /**
     * Only onCancelEvent writes this; it mirrors the latest UploadCancelEvent rather than staying
     * true once set.
     */
    @JvmField
    var cancelled = false
    @JvmField
    val fxWindows = ArrayList<FxWindow>()
    @JvmField
    var lastRefreshTime: Long = 0

    init {
        EventBus.getDefault().register(this)
    }

    fun fetchAiFileList(
        currentPage: Int?, pageSize: Int?, search: String, listener: ListCallback, lifecycleOwner: LifecycleOwner
    ) {
        // Null page values pass through as given; the fourth request field is always null and the
        // listener gets code 5.
        val requestFileList = AIRequestFileList(currentPage, pageSize, search, null)
        VideoApi.fetchAiFileList(requestFileList, ListenerAdapter(listener, 5), lifecycleOwner)
    }

    fun fetchPlaylistVideos(
        mediaType: Int,
        keyword: String,
        requestFileListJson: String,
        page: Int,
        pageSize: Int,
        listener: ListCallback,
        lifecycleOwner: BaseFragment<*>
    ) {
        val requestFileList = RequestFileList(null, mediaType, keyword, requestFileListJson, page, pageSize)
        VideoApi.fetchPlaylistVideos(requestFileList, app.listeners.ListenerAdapter(listener, 28), lifecycleOwner)
    }

    fun observeFileList(requestFileList: List<String>, listener: ResultCallback, owner: LifecycleOwner) {
        VideoApi.deleteVideos(
            requestFileList,
            listener,
            owner
        )
    }

    fun renameFile(
        lifecycleOwner: LifecycleOwner,
        uniqid: String,
        name: String,
        resultCallback: ResultCallback
    ) {
        // Going by the argument order in updateVideoInfo, a rename sends the new name as title
        // with permission 2 and enable_comment 1, whatever values the file had.
        val videoEditRequest = VideoEditRequest(
            name, 2, 1, language
        )
        VideoApi.editVideo(uniqid, videoEditRequest, resultCallback, lifecycleOwner)
    }



    fun fetchFileDetail(uniqid: String, resultCallback: ResultCallback, owner: LifecycleOwner) {
        VideoApi.deleteVideos(
            listOf(uniqid),
            app.textvideo.CallbackDispatcher(resultCallback, 5),
            owner
        )
    }

    /** Deletes the given files, named by uniqid or by FileBean, in one request. */
    fun deleteFiles(files: List<*>, resultCallback: ResultCallback, owner: LifecycleOwner) {
        // A FileBean gives its uniqid and anything else is cast to String, throwing if it is not
        // one. A list holding a FileBean with uniqid "a" and the string "b" becomes ["a", "b"],
        // and an empty list is still sent.
        val uniqids = files.map { if (it is FileBean) it.uniqid else it as String }
        VideoApi.deleteVideos(uniqids, resultCallback, owner)
    }

    fun refreshFxWindows() {
        // Only visible fragments are redrawn, and only the adapters that are non-null are
        // notified.
        for ((fragment) in fxWindows) {
            if (fragment.isVisible) {
                fragment.videoAdapterHolder.adapter?.notifyDataSetChanged()
                fragment.audioAdapterHolder.adapter?.notifyDataSetChanged()
                fragment.docAdapterHolder.adapter?.notifyDataSetChanged()
            }
        }
    }

    fun registerDownloadTask(
        url: String,
        taskId: String,
        result: callback.TaskResultCallback,
        downloadCallback: LifecycleOwner
    ) {
        val downloadProgress: Int = FileTaskUtils.downloadProgress
        val client = OkHttpClient()
        val request: Request = Request.Builder()
            .url(url)
            .head()
            .build()
        var contentLength: Long
        try {
            // execute() is synchronous, so this method blocks the calling thread until the HEAD
            // request answers or fails.
            val response: Response = client.newCall(request).execute()
            // A missing header counts as 0. A non-numeric one throws NumberFormatException, which
            // the catch also turns into 0. A value of 2048 prints as 2048 bytes and 2 KB by
            // integer division.
            contentLength = (response.header("Content-Length", null) ?: "0").toLong()
            System.out.println("文件大小: " + contentLength + " 字节 (" + contentLength / 1024 + " KB)")
        } catch (e: Exception) {
            System.out.println("获取文件大小时出错：" + e.message)
            contentLength = 0L
        }


        VideoApi.fetchUserInfo(
            DanceDownloadTask(result, contentLength, taskId, downloadCallback),
            downloadCallback
        )
    }

    fun updateVideoInfo(fileBean: FileBean, resultCallback: app.callback.ResultCallback<*>, lifecycleOwner: LifecycleOwner) {
        // Sends the bean's current title, permission and enable_comment, so callers set those
        // fields on the bean first.
        val videoEditRequest = VideoEditRequest(
            fileBean.title, fileBean.permission, fileBean.enable_comment, language
        )
        VideoApi.editVideo(
            fileBean.uniqid, videoEditRequest, MultiCallback(9, fileBean, resultCallback), lifecycleOwner
        )
    }
    fun updateFilePermission(fileBean: FileBean, resultCallback: app.callback.ResultCallback<*>, owner: LifecycleOwner) {
        // Permissions 4 and 2 go out unchanged; any other value is replaced below and written back
        // into the caller's bean.
        if (fileBean.permission == 4 || fileBean.permission == 2) {
            updateVideoInfo(fileBean, resultCallback, owner)
            return
        }
        // Permission 3 with password "abc" is sent as 1; permission 1 with a null or empty
        // password is sent as 2.
        if ((fileBean.password == null) || (fileBean.password == "")) {
            fileBean.permission = 2
        } else {
            fileBean.permission = 1
        }
        updateVideoInfo(fileBean, resultCallback, owner)
    }

    @JvmField
    val language: String =
        ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.language ?: "en"

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelEvent(cancelEvent: UploadCancelEvent) {
        cancelled = cancelEvent.canceled
    }

    /** After an upload, records the file's type on the space file [uniqid] (VideoApi.updateFileType). */
    fun uploadFile(owner: LifecycleOwner, uniqid: String, fileType: String, listener: ResultCallback) {
        VideoApi.updateFileType(owner, uniqid, fileType, listener)
    }
}
