/*
 * Runs agent video exports inside a foreground service. An ENQUEUE intent carrying a task key puts
 * the service in the foreground once, claims the key through AgentVideoExportRuntimeCenter and
 * launches an ExportTaskRunner on a shared IO scope. runExportTask takes one key through five
 * stages: refresh each material's OSS link, create the remote export task, poll it, download the
 * result into app storage, and copy it into the shared Movies/RecCloud collection. Each stage
 * reports progress or a failure message back to the runtime center under the same key. onDestroy
 * cancels the scope, which stops every running export at its next suspension point.
 */
package com.melvovan.reccloud.ui.page.agent.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.provider.MediaStore
import android.util.Log
import androidx.core.app.NotificationCompat
import app.api.AgentService
import app.api.AgentVideoExportQueryCall
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentVideoExportMaterial
import com.melvovan.reccloud.http.data.agent.AgentVideoExportTaskCreateResponse
import com.melvovan.reccloud.http.data.agent.AgentVideoExportTaskQueryResponse
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.agent.runtime.AgentVideoExportRuntimeCenter
import videoexport.ExportRequestResolve
import videoexport.ExportTaskRunner
import videoexport.ResolvedMediaOss
import videoexport.SavedExportVideo
import videoexport.uploadLocalFileToOss
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AgentVideoExportForegroundService : Service() {

    /**
     * SupervisorJob keeps one failing export coroutine from cancelling the others. The IO
     * dispatcher suits the network and file work that every stage does.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    internal var foregroundStarted = false

    /**
     * Binding is not supported. The service is driven only by started intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops in-flight exports, but the runtime center is not told here. A
        // task cut short this way keeps whatever state it last reported.
        scope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any other action is ignored. START_NOT_STICKY means the system will not recreate the
        // service after killing it.
        if (intent?.action != "agent.video.export.action.ENQUEUE") {
            return START_NOT_STICKY
        }
        // A missing extra becomes an empty string and is rejected by the blank check below.
        val taskKey = intent.getStringExtra("extra_task_key").orEmpty()
        if (taskKey.isBlank()) return START_NOT_STICKY

        if (!foregroundStarted) {
            // Notification channels exist only from Android O. IMPORTANCE_LOW keeps the ongoing
            // notification silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val nm = getSystemService(NotificationManager::class.java)
                if (nm != null) {
                    val channel = NotificationChannel(
                        "agent_video_export_channel",
                        "Agent video export",
                        NotificationManager.IMPORTANCE_LOW
                    ).apply {
                        setShowBadge(false)
                    }
                    nm.createNotificationChannel(channel)
                }
            }

            // Tapping the notification brings the existing chat activity to the front instead of
            // stacking a new copy.
            val openIntent = Intent(this, ToolsChatDemoActivity::class.java).apply {
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
            // FLAG_IMMUTABLE is required when targeting Android S or later.
            val pi = PendingIntent.getActivity(
                this,
                0,
                openIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val notification: Notification = NotificationCompat.Builder(this, "agent_video_export_channel")
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("DownLoading…")
                .setOngoing(true)
                .setAutoCancel(false)
                .setContentIntent(pi)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build()

            // From Android 14, startForeground must be given a foreground service type, and data
            // sync is used here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(NOTIFICATION_ID_EXPORT, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(NOTIFICATION_ID_EXPORT, notification)
            }
            // The flag is set only after startForeground returns, so a throw above leaves setup to
            // be retried on the next intent.
            foregroundStarted = true
        }

        // When the runtime center refuses the key, no runner is launched for it. The foreground
        // notification stays up either way.
        if (!AgentVideoExportRuntimeCenter.tryAcquireProcessing(taskKey)) {
            return START_NOT_STICKY
        }

        // Each accepted key gets its own coroutine, so several exports may run at the same time.
        scope.launch {
            ExportTaskRunner(this@AgentVideoExportForegroundService, taskKey).run()
        }

        return START_NOT_STICKY
    }

    /**
     * Stops at the first failing stage and records its message. Only a saved album copy ends in
     * updateSuccess. The payload is stored before creation, so refreshed links and timestamps are
     * kept even when a later stage fails.
     */
    internal suspend fun runExportTask(taskKey: String) {
        val runtime = AgentVideoExportRuntimeCenter.getTask(taskKey)
        if (runtime == null) {
            AgentVideoExportRuntimeCenter.updateFailed(taskKey, "任务不存在")
            return
        }

        val resolved = buildExportMaterials(runtime)
        val finalRequest = resolved.request
        if (finalRequest == null) {
            AgentVideoExportRuntimeCenter.updateFailed(taskKey, resolved.errorMessage ?: "导出素材无效")
            return
        }
        AgentVideoExportRuntimeCenter.updateTaskPayload(taskKey, finalRequest, resolved.videos.orEmpty())

        val createResult = AgentService.exportVideo(finalRequest)
        val remoteTaskId = when (createResult) {
            is ApiResult.Success -> (createResult.data as AgentVideoExportTaskCreateResponse).taskId
            is ApiResult.Failure -> {
                Log.e(
                    "AgentVideoExportService",
                    "createVideoExportTask failed: responseCode=${createResult.responseCode}, status=${createResult.status}, message=${createResult.message}"
                )
                AgentVideoExportRuntimeCenter.updateFailed(
                    taskKey,
                    createResult.message ?: "创建导出任务失败"
                )
                return
            }
        }

        AgentVideoExportRuntimeCenter.updatePolling(taskKey, remoteTaskId)
        // A null or blank URL covers a negative remote state, too many query errors in a row, and
        // a finished task without a video URL.
        val downloadUrl = pollExportTask(remoteTaskId)
        if (downloadUrl.isNullOrBlank()) {
            AgentVideoExportRuntimeCenter.updateFailed(taskKey, "导出任务失败")
            return
        }

        AgentVideoExportRuntimeCenter.updateDownloading(taskKey, remoteTaskId)
        // The task's exportFileName is the requested display name. uniqueVideoFileName may
        // sanitize it or add a suffix.
        val saved = downloadFinalVideoToLocalAndAlbum(downloadUrl, runtime.exportFileName)
        if (saved != null) {
            AgentVideoExportRuntimeCenter.updateSuccess(
                taskKey,
                playbackUri = saved.playbackUri.toString(),
                albumUri = saved.albumUri.toString()
            )
        } else {
            AgentVideoExportRuntimeCenter.updateFailed(taskKey, "下载保存失败")
        }
    }

    /**
     * Pairs materials with videos by position, after sorting videos by index and dropping those
     * whose query has no videoOssObject. Example: videos with indexes 2, 0, 1, where index 1 lacks
     * an object, give sourceVideos [0, 2]. Three materials then fail the size check. Two materials
     * map material 0 to video 0 and material 1 to video 2.
     */
    private suspend fun buildExportMaterials(runtime: AgentVideoExportRuntimeCenter.RuntimeTask): ExportRequestResolve {
        val request = runtime.request
        val videos = runtime.videos
        // The sorted, filtered list is used only for pairing. `videos` keeps the full original
        // list for the merge at the end.
        val sourceVideos = runtime.videos
            .sortedBy { it.index }
            .filter { !it.queryResponse?.videoOssObject.isNullOrBlank() }
        if (request.materials.isEmpty()) return ExportRequestResolve(null, null, "导出素材为空")
        if (sourceVideos.size < request.materials.size) return ExportRequestResolve(null, null, "导出素材不完整，缺少可用视频地址")

        val updatedMaterials = ArrayList<AgentVideoExportMaterial>()
        val updatedVideoMap = linkedMapOf<Int, VideoTaskResult>()

        request.materials.forEachIndexed { index, material ->
            val video = sourceVideos.getOrNull(index) ?: return ExportRequestResolve(null, null, "导出素材映射失败")
            val query = video.queryResponse

            val localVideo = resolveLocalPath(video.videoURL) ?: resolveLocalPath(query?.videoUrl)
            val videoResolved = resolveMediaOssForExport(
                updatedAt = video.videoOssUpdatedAt,
                ossUrl = material.videoUrl,
                localPath = localVideo,
                label = "video"
            ) ?: return ExportRequestResolve(null, null, "导出视频素材已过期且上传失败")

            // Audio is optional. With no audio URL, audioResolved stays null and the material's
            // audioUrl is kept as it is.
            val hasAudio = !material.audioUrl.isNullOrBlank()
            val audioResolved = if (!hasAudio) {
                null
            } else {
                resolveMediaOssForExport(
                    updatedAt = video.audioOssUpdatedAt,
                    ossUrl = material.audioUrl,
                    localPath = resolveLocalPath(query?.audioUrl),
                    label = "audio"
                ) ?: return ExportRequestResolve(null, null, "导出音频素材已过期且上传失败")
            }

            val newAudioUrl = audioResolved?.oss ?: material.audioUrl

            updatedMaterials += material.copy(
                videoUrl = videoResolved.oss,
                audioUrl = newAudioUrl
            )

            // If the video had no query response, the copy stays null as well.
            val updatedQuery = query?.copy(
                videoUrl = videoResolved.oss,
                audioUrl = newAudioUrl
            )
            // Keyed by the original video index so the merge below can replace the matching entry.
            updatedVideoMap[video.index] = video.copy(
                queryResponse = updatedQuery,
                videoOssUpdatedAt = videoResolved.updatedAt,
                audioOssUpdatedAt = audioResolved?.updatedAt ?: video.audioOssUpdatedAt
            )
        }

        // Videos not used by any material, including those filtered out, come back unchanged and
        // in their original order.
        val mergedVideos = videos.map { item -> updatedVideoMap[item.index] ?: item }
        return ExportRequestResolve(
            request = request.copy(materials = updatedMaterials),
            videos = mergedVideos,
            errorMessage = null
        )
    }

    /**
     * Returns the given OSS URL when it is confirmed to exist, keeping its timestamp or stamping
     * now if none. Otherwise it uploads the local file and stamps now. Returns null when there is
     * no OSS URL, when the URL cannot be confirmed and no local file exists, or when the upload
     * returns blank.
     */
    private suspend fun resolveMediaOssForExport(
        updatedAt: Long?,
        ossUrl: String?,
        localPath: String?,
        label: String
    ): ResolvedMediaOss? {
        // A material with no remote URL is rejected here even if a local file exists.
        if (ossUrl.isNullOrBlank()) return null
        val now = System.currentTimeMillis()
        val exists = checkResourceExists(
            resource = ossUrl,
            updatedAt = updatedAt,
            now = now
        )
        if (exists) {
            return ResolvedMediaOss(oss = ossUrl, updatedAt = updatedAt ?: now)
        }
        if (localPath.isNullOrBlank()) {
            Log.e("AgentVideoExportService", "resolveMediaOssForExport failed: $label oss expired and local file missing")
            return null
        }
        val uploadedOss = withContext(Dispatchers.IO) {
            uploadLocalFileToOss(localPath)
        }
        if (uploadedOss.isNullOrBlank()) {
            Log.e("AgentVideoExportService", "resolveMediaOssForExport failed: $label upload failed, localPath=$localPath")
            return null
        }
        return ResolvedMediaOss(oss = uploadedOss, updatedAt = now)
    }

    /**
     * A successful check trusts the server's answer and ignores updatedAt. On failure, a resource
     * updated 10 hours ago passes (10 h < 12 h). One updated 13 hours ago fails. A null or zero
     * timestamp always fails.
     */
    private suspend fun checkResourceExists(resource: String, updatedAt: Long?, now: Long): Boolean {
        return when (val result = AgentService.checkResourceExists(resource)) {
            is ApiResult.Success -> result.data.exists
            is ApiResult.Failure -> {
                // When the check itself fails, treat a recently updated resource as still valid
                val fallback = updatedAt != null && updatedAt > 0L && (now - updatedAt) < RESOURCE_VALID_WINDOW_MS
                Log.w(
                    "AgentVideoExportService",
                    "checkResourceExists failed, fallback to updatedAt: responseCode=${result.responseCode}, status=${result.status}, message=${result.message}, fallbackAvailable=$fallback"
                )
                fallback
            }
        }
    }

    /**
     * The first query comes one interval after creation. State 1 returns the video URL, any
     * negative state returns null, and null, 0 or other positive states keep polling. Five failed
     * queries in a row, about 15 s apart at the 3 s interval, give up. The loop has no overall
     * time limit; it also ends if the scope is cancelled.
     */
    private suspend fun pollExportTask(taskId: String): String? {
        delay(EXPORT_POLL_INTERVAL_MS)
        var failedCount = 0

        while (true) {
            when (val pollResult = AgentService.sendRequest(AgentVideoExportQueryCall(taskId, null) as suspend () -> Any)) {
                is ApiResult.Success -> {
                    val body = pollResult.data as AgentVideoExportTaskQueryResponse
                    when (body.state ?: 0) {
                        1 -> return body.videoUrl
                        in Int.MIN_VALUE..-1 -> return null
                    }
                    // A successful but unfinished answer resets the counter, so only consecutive
                    // query failures count toward the limit.
                    failedCount = 0
                }

                is ApiResult.Failure -> {
                    failedCount += 1
                    Log.e(
                        "AgentVideoExportService",
                        "poll export failed($failedCount/$EXPORT_POLL_ERROR_MAX): responseCode=${pollResult.responseCode}, status=${pollResult.status}, message=${pollResult.message}"
                    )
                    if (failedCount >= EXPORT_POLL_ERROR_MAX) return null
                }
            }
            delay(EXPORT_POLL_INTERVAL_MS)
        }
    }

    /**
     * A new client is built per download, with a 120 s read timeout for large files. A non-2xx
     * status, a missing body or any thrown exception yields null. An album save failure also
     * yields null, even though the private file was already written.
     */
    private suspend fun downloadFinalVideoToLocalAndAlbum(downloadUrl: String, displayName: String): SavedExportVideo? {
        return try {
            val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
            val request = Request.Builder().url(downloadUrl).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.w("AgentVideoExportService", "downloadFinalVideoToLocalAndAlbum http error=${response.code}")
                    return@use null
                }
                val body = response.body ?: return@use null

                // The private copy lives under the app's files directory. mkdirs does nothing if
                // the folder already exists.
                val baseDir = File(filesDir, "agent_export_videos").apply { mkdirs() }
                // The name is chosen to be free both in the folder and in MediaStore, so the
                // private file and the album entry share it.
                val fileName = uniqueVideoFileName(baseDir, displayName)
                val outputFile = File(baseDir, fileName)
                body.byteStream().use { input ->
                    outputFile.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }

                val albumUri = saveToMediaStore(outputFile, fileName)
                if (albumUri == null) {
                    null
                } else {
                    SavedExportVideo(
                        playbackUri = Uri.fromFile(outputFile),
                        albumUri = albumUri
                    )
                }
            }
        } catch (throwable: Exception) {
            Log.e("AgentVideoExportService", "downloadFinalVideoToLocalAndAlbum error", throwable)
            null
        }
    }

    /**
     * Example: " My:clip " becomes "My_clip.mp4". If that name is taken it becomes
     * "My_clip（1）.mp4", with full-width parentheses. A blank name falls back to a timestamped
     * name. A bare ".mp4" has its dot at 0, so base and extension both become ".mp4", giving
     * ".mp4.mp4".
     */
    private fun uniqueVideoFileName(baseDir: File, rawDisplayName: String): String {
        val fallback = "agent_export_video_${System.currentTimeMillis()}.mp4"
        val normalized = rawDisplayName
            .trim()
            .replace(Regex("[\\\\/:*?\"<>|\\r\\n\\t]"), "_")
            .ifBlank { fallback }
        val finalNameBase = if (normalized.endsWith(".mp4", ignoreCase = true)) normalized else "$normalized.mp4"
        val dot = finalNameBase.lastIndexOf('.')
        val base = if (dot > 0) finalNameBase.substring(0, dot) else finalNameBase
        val ext = if (dot > 0) finalNameBase.substring(dot) else ".mp4"

        var index = 0
        while (true) {
            val name = if (index == 0) "$base$ext" else "$base（$index）$ext"
            // Counting stops only at a name free in both stores. There is no upper bound on the
            // index.
            if (!File(baseDir, name).exists() && !mediaStoreVideoExists(name)) return name
            index++
        }
    }

    /**
     * Matches DISPLAY_NAME anywhere in the external video collection, not just the RecCloud
     * folder. A failed query counts as "not present".
     */
    private fun mediaStoreVideoExists(displayName: String): Boolean {
        val resolver = contentResolver
        val projection = arrayOf(MediaStore.Video.Media._ID)
        return runCatching {
            resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                "${MediaStore.Video.Media.DISPLAY_NAME}=?",
                arrayOf(displayName),
                null
            )?.use { cursor -> cursor.moveToFirst() } == true
        }.getOrDefault(false)
    }

    /**
     * On Android Q and later, the entry is inserted with IS_PENDING set, so it stays hidden until
     * the copy finishes, and the flag is then cleared. Older versions write to an absolute DATA
     * path instead. Any failure while copying deletes the inserted row, so no empty entry is left
     * behind.
     */
    private fun saveToMediaStore(sourceFile: File, displayName: String): Uri? {
        if (!sourceFile.exists() || !sourceFile.isFile) return null

        val resolver = contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/RecCloud")
                put(MediaStore.Video.Media.IS_PENDING, 1)
            } else {
                @Suppress("DEPRECATION")
                put(
                    MediaStore.Video.Media.DATA,
                    "${Environment.getExternalStorageDirectory().path}/${Environment.DIRECTORY_MOVIES}/RecCloud/$displayName"
                )
            }
        }
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val written = runCatching {
            sourceFile.inputStream().use { input ->
                resolver.openOutputStream(uri)?.use { output ->
                    input.copyTo(output)
                } ?: error("openOutputStream failed")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val update = ContentValues().apply {
                    put(MediaStore.Video.Media.IS_PENDING, 0)
                }
                // The row count returned by update is not checked. A failed pending reset still
                // counts as written.
                resolver.update(uri, update, null, null)
            }
        }
        return if (written.isSuccess) uri else {
            runCatching { resolver.delete(uri, null, null) }
            null
        }
    }

    companion object {
        private const val NOTIFICATION_ID_EXPORT = 42782
        private const val EXPORT_POLL_INTERVAL_MS = 3_000L
        private const val EXPORT_POLL_ERROR_MAX = 5
        /**
         * Twelve hours in milliseconds, which is 43,200,000. It is used only as the fallback
         * window in checkResourceExists.
         */
        private const val RESOURCE_VALID_WINDOW_MS = 12 * 60 * 60 * 1000L

        private fun resolveLocalPath(raw: String?): String? {
            val input = raw?.trim().orEmpty()
            if (input.isBlank()) return null
            return when {
                input.startsWith("/") -> input.takeIf { File(it).exists() }
                input.startsWith("file://") -> Uri.parse(input).path?.takeIf { File(it).exists() }
                else -> null
            }
        }
    }
}
