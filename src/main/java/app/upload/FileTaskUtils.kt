package app.upload

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.api.VideoApi
import app.callback.DownloadCallback
import app.upload.UserInfoCallback
import app.download.DocumentDownloader
import app.task.TaskQueryHandler
import app.ui.UserInfoHandler
import callback.ResultCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 任务工具类
 *
 **/
object FileTaskUtils {

    /**
     * Fetches user info with a TaskQueryHandler that carries the task id and action, tied to the
     * owner's lifecycle.
     */
    @JvmStatic
    fun queryTask(taskId: Long, action: ResultCallback, owner: LifecycleOwner) {
        VideoApi.instance.fetchUserInfo(
            callback = TaskQueryHandler(taskId, action),
            owner = owner
        )
    }

    /**
     * Shared main-thread handler for posting results back from OkHttp worker threads.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun downloadFile(
        fileDownUrl: String,
        name: String,
        downCallback: DownloadCallback,
        isVideo: Boolean
    ) {
        // The extension follows isVideo, e.g. name "clip" becomes "clip.mp4" or "clip.mp3".
        val filePath = name + if (isVideo) ".mp4" else ".mp3"

        downCallback.onStart()

        // downloadProgress is a single shared field, so it is reset here before each download.
        downloadProgress = 0
        // A fresh client per call, with a 120 s read timeout to allow slow media bodies.
        val call = OkHttpClient.Builder().connectTimeout(
            30,
            TimeUnit.SECONDS
        ).readTimeout(
            120,
            TimeUnit.SECONDS
        ).writeTimeout(
            30,
            TimeUnit.SECONDS
        ).build().newCall(
            Request.Builder().url(fileDownUrl).build()
        )
        call.enqueue(
            MediaDownloadCallback(
                downCallback, isVideo, filePath
            )
        )
    }

    @JvmStatic
    fun enqueueDownload(
        context: Context,
        fileDownUrl: String,
        name: String,
        isVideo: Boolean,
        callback: FileCallback
    ) {
        // Uses OkHttp default timeouts, unlike downloadFile.
        OkHttpClient().newCall(
            Request.Builder().url(
                fileDownUrl
            ).build()
        ).enqueue(
            DocumentDownloader(
                callback, isVideo, name, context, 4
            )
        )
    }

    @JvmField
    var downloadProgress = 0

    /**
     * Returns null when the provider gives no cursor or no row; throws if the DATA column is
     * absent.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getPathFromUri(context: Context, uri: Uri): String? {
        val cursor = context.contentResolver.query(
            uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null
        ) ?: return null
        // use closes the cursor on every return path.
        cursor.use { cursor ->
            return if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            } else {
                null
            }
        }
    }

    @JvmStatic
    fun requestWithActivity(
        f1: UserInfoCallback,
        activity: FragmentActivity,
        multiCallback: LifecycleOwner
    ) {
        VideoApi.instance.fetchUserInfo(
            callback = UserInfoHandler(
                4,
                f1,
                activity
            ),
            owner = multiCallback
        )
    }
    /**
     * Runs [onInsufficient] when the account's points (permanent plus bonus) are below
     * [computingLimit], otherwise [onEnough], as BuyQuotaDialog.showIfInsufficient proceeds when
     * the quota suffices. The points are read fresh from the server; when that request fails the
     * last known points of VipManager are used.
     */
    @JvmStatic
    fun checkComputingPoints(computingLimit: Long, onInsufficient: () -> Unit, owner: LifecycleOwner, onEnough: () -> Unit = {}) {
        VideoApi.instance.fetchUserInfo(object : ResultCallback {
            override fun onSuccess(data: Any?) {
                val info = data as? com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
                val points = if (info != null) info.points.permanent + info.points.bonus
                else app.common.VipManager.getAvailablePoints()
                if (points < computingLimit) onInsufficient() else onEnough()
            }

            override fun onError(status: Int, code: Int, message: String?) {
                if (app.common.VipManager.getAvailablePoints() < computingLimit) onInsufficient() else onEnough()
            }
        }, owner)
    }

    /**
     * Before a download that costs [cost] credits: fetches the account's info and hands it to
     * [callback] with the account's available points (permanent plus bonus), so the callback can
     * show the cost against them and let the user confirm. A failed request is reported through
     * onFail with its code and message. Nothing is reported once [activity] is finishing.
     */
    @JvmStatic
    fun confirmCost(cost: Long, callback: UserInfoCallback, activity: FragmentActivity) {
        if (cost <= 0L) return
        VideoApi.instance.fetchUserInfo(object : ResultCallback {
            override fun onSuccess(data: Any?) {
                val info = data as? com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo ?: return
                if (activity.isFinishing || activity.isDestroyed) return
                callback.onUserInfo(info, info.points.permanent + info.points.bonus)
            }

            override fun onError(status: Int, code: Int, message: String?) {
                if (activity.isFinishing || activity.isDestroyed) return
                callback.onFail(code, message ?: "")
            }
        }, activity)
    }
}
