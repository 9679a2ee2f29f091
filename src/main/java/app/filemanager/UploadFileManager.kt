/*
 * A singleton Observable that runs batch uploads of local files, keyed by path with a type string
 * as value, and sends progress and results to every UploadResultCallback in uploadTasks. A batch
 * is sized either by uploadFiles, which goes through reset and startUpload, or by a caller setting
 * totalCount and progressList before the HashMap uploadFiles. fileCount holds the files still in
 * flight and filesProcess holds one percentage slot per file. Progress arrives through
 * updateProgress with the remaining count, and the call that brings the count to zero sends
 * success and then at most one failure report. filesProcess is lateinit, so reset, startUpload or
 * progressList must run before getFilesProcess or updateProgress reads it.
 */
package app.filemanager

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.api.VideoApi
import app.callback4.CarrierLogin
import callbacks.ActionDispatcher as OssUploadCallback
import app.callbacks2.SpaceFragment
import app.listeners.ListenerAdapter
import app.model2.TaskDispatcher
import app.upload.DispatchCallback
import app.listener.SpaceUploadListener as UploadResultCallback
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.oss.upload.OssUploader
import openapi.dialog.JsBridgeHost
import java.io.File
import java.util.Observable
import kotlin.jvm.internal.Ref

object UploadFileManager: Observable() {
    private val TAG = "UploadFileManager"
    /**
     * Holds the audio flag of the latest batch, written by reset.
     */
    var isAudio: Boolean? = false
    private lateinit var filesProcess: ArrayList<Int>
    /**
     * Files of the batch still in flight; zero is what updateProgress treats as the end of the
     * batch.
     */
    var fileCount: Int = 0
    /**
     * Paths that failed to reach OSS, mapped to their type; only reset clears them, so they carry
     * over between batches started without it.
     */
    private val aliyunFailures = HashMap<String, String>()
    /**
     * Cleared by reset; when it is non-empty at batch end it selects the -3 or -6 failure report.
     */
    private val recFailures = HashMap<String, String>()
    /**
     * The same list is exposed again as listeners, so adding through either name reaches every
     * progress and result callback.
     */
    val uploadTasks: ArrayList<UploadResultCallback> = ArrayList()
    val listeners: ArrayList<UploadResultCallback> get() = uploadTasks

    /**
     * Returns the live list rather than a copy, so callers see later changes to the slots.
     */
    fun getFilesProcess(): List<Int> = filesProcess

    /**
     * A file of the running batch failed to reach OSS: it is recorded under its path (with its
     * type) for the batch's failure report, and leaves the batch; the last one out reports.
     */
    fun addAliyunFailure(path: String, type: String?) {
        // A null type is stored as an empty string, so the map always holds non-null values.
        aliyunFailures[path] = type ?: ""
        // coerceAtLeast holds the count at zero: with fileCount already 0 the call passes 0 again
        // and the batch-end reports run once more.
        updateProgress((fileCount - 1).coerceAtLeast(0))
    }

    /**
     * 更新上传文件的进度。
     * @param fileCount 正在上传的文件数量。如果为0，表示所有文件上传完成。
     */
    fun updateProgress(fileCount: Int, errorCode: Int? = null) {
        this.fileCount = fileCount
        // At batch end the figure is forced to 100; otherwise the slots are summed, so three files
        // at 40, 30 and 50 give 120, which is clamped to 100 below.
        val overallPercentage = if (fileCount == 0) 100 else getFilesProcess().sum()

        // Every listener gets the same clamped percentage together with the unclamped slot list.
        uploadTasks.forEach { task ->
            val currentPercentage = if (overallPercentage > 100) 100 else overallPercentage
            task.updateProgressUI(currentPercentage, getFilesProcess())
        }

        // Because overallPercentage is 100 whenever the count is zero, success is sent at every
        // batch end, and a failure report may follow it for the same batch.
        if (this.fileCount == 0) {
            if (overallPercentage > 0) {
                uploadTasks.forEach { task ->
                    task.onUploadSuccess()
                }
            }

            // 失败原因上报
            when {
                // 其他原因的错误
                errorCode != null -> {
                    // The branches are checked in order: an explicit errorCode wins and is sent
                    // with the OSS failure map even if that map is empty, and with no code and
                    // both maps empty no failure is reported.
                    uploadTasks.forEach { task ->
                        Logger.d(TAG, "其他失败情况")
                        task.onUploadFailure(errorCode, "其他失败情况", aliyunFailures)
                    }
                }
                // 录咖失败,阿里云无需上报
                aliyunFailures.isEmpty() && recFailures.isNotEmpty() -> {
                    uploadTasks.forEach { task ->
                        Logger.d(TAG, "录咖失败")
                        task.onUploadFailure(-3, "upload rec file false", recFailures)
                    }
                }
                // 阿里云失败，录咖无需上报
                recFailures.isEmpty() && aliyunFailures.isNotEmpty() -> {
                    Logger.d(TAG, "只有阿里失败")
                    uploadTasks.forEach { task ->
                        task.onUploadFailure(-4, "upload ali file false", aliyunFailures)
                    }
                }
                // 均失败
                recFailures.isNotEmpty() && aliyunFailures.isNotEmpty() -> {
                    Logger.d(TAG, "都有")
                    uploadTasks.forEach { task ->
                        (task as SpaceFragment).handleUploadError(-6, "upload ali and rec file false", aliyunFailures, recFailures)
                    }
                }
            }
        }
    }

    /**
     * Uploads all paths in one OSS session against the reccloud gateway path, with one
     * DispatchCallback shared by the upload callback and the listener adapter; fileCount and
     * filesProcess are left untouched.
     */
    fun uploadMultiFiles(
        uris: HashMap<String, String>,
        activity: FragmentActivity,
        owner: LifecycleOwner
    ) {
        val language = FileManager.language
        val callbackProcess =
            DispatchCallback(uris, 4)
        Log.d(FileManager.tag, "uploadFile执行")
        Log.d(FileManager.tag, uris.size.toString())
        val files = uris.keys.toList()
        val uploader = OssUploader.getFileBuilder(files)
            .setGatewayServicePath("/app/reccloud/v2")
            .build()
        uploader.start(activity, OssUploadCallback(callbackProcess, files, uploader, owner, 8), ListenerAdapter(callbackProcess, uploader))
    }

    /**
     * Sizes a new batch and hands it to TaskDispatcher, passed as the callback of
     * VideoApi.fetchUserInfo; the failure maps are not cleared here.
     */
    fun startUpload(files: HashMap<String, String>, activity: FragmentActivity, owner: LifecycleOwner){
        fileCount = files.size
        // One zero slot per file, so three files start as [0, 0, 0].
        filesProcess = ArrayList(List(files.size) { 0 })
        val paths = files.keys.toList()
        // Ref.LongRef boxes the total, so the dispatcher receives a mutable holder rather than a
        // plain value.
        val totalSize = Ref.LongRef()
        for (path in paths) {
            val file = File(path)
            // Lengths are summed as Long, so files over 2 GB and large batches keep their size;
            // missing files add 0.
            totalSize.element += file.length()
        }

        val dispatcherCallback =
            TaskDispatcher(
                paths,
                totalSize,
                files,
                activity,
                owner,
                5
            )
        VideoApi.fetchUserInfo(dispatcherCallback, owner)
    }

    /**
     * Clears the state of any earlier batch before starting, and copies the entries so that any
     * Map becomes the HashMap that startUpload takes.
     */
    fun uploadFiles(files: Map<String, String>, activity: FragmentActivity, owner: LifecycleOwner, isAudioFile: Boolean) {
        reset(isAudioFile)
        val fileList = HashMap<String, String>()
        for (entry in files) {
            fileList[entry.key] = entry.value
        }
        startUpload(fileList, activity, owner)
    }

    /** The number of files in flight, as set by callers that size the batch themselves. */
    var totalCount: Int
        get() = fileCount
        set(value) { fileCount = value }

    /** The per-file percentage slots, as set by callers that size the batch themselves. */
    var progressList: ArrayList<Int>
        get() = filesProcess
        set(value) { filesProcess = value }

    /**
     * The cast is unchecked, so non-String keys or values only throw when they are later read as
     * Strings.
     */
    @Suppress("UNCHECKED_CAST")
    fun upload(files: Map<*, *>, activity: FragmentActivity, owner: LifecycleOwner, isAudioFile: Boolean) =
        uploadFiles(files as Map<String, String>, activity, owner, isAudioFile)

    /** Uploads [files] into a batch whose count and slots the caller has already set. */
    @Suppress("UNCHECKED_CAST")
    fun uploadFiles(files: HashMap<*, *>, activity: FragmentActivity, owner: LifecycleOwner) {
        // Unlike startUpload, this leaves fileCount, filesProcess and both failure maps as they
        // stand.
        val fileList = files as HashMap<String, String>
        val paths = fileList.keys.toList()
        val totalSize = Ref.LongRef()
        for (path in paths) {
            totalSize.element += File(path).length()
        }
        VideoApi.fetchUserInfo(TaskDispatcher(paths, totalSize, fileList, activity, owner, 5), owner)
    }

    /** Registers already uploaded files, named by uniqid, with the cloud. */
    @Suppress("UNCHECKED_CAST")
    fun uploadUniqids(uniqids: HashMap<*, *>, activity: FragmentActivity) =
        uploadEach(uniqids as HashMap<String, String>, activity)

    /**
     * uploadTasks is kept, so listeners stay registered across batches; filesProcess is empty
     * until startUpload or progressList fills it.
     */
    fun reset(isAudioFile: Boolean) {
        isAudio = isAudioFile
        filesProcess = ArrayList()
        fileCount = 0
        aliyunFailures.clear()
        recFailures.clear()
    }

    /**
     * Registers each entry separately through VideoApi.updateVideoData with its zero-based
     * position, key and type; each CarrierLogin gets its own JsBridgeHost built over the whole
     * map, and no batch counters change.
     */
    fun uploadEach(files: HashMap<String, String>, activity: FragmentActivity) {
        for ((num , file) in files.entries.withIndex()) {
            val language = FileManager.language
            val fileUri = file.key
            val fileType = file.value

            val callbackProcess =
                JsBridgeHost(files)
            VideoApi.updateVideoData(num, fileUri, CarrierLogin(callbackProcess, fileUri, fileType, activity, 10))
        }
    }
}
