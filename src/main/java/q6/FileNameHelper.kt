/*
 * A singleton of static helpers that Java can call directly. It picks a media file name that does
 * not clash with an image in DCIM: getDisplayName supplies the base name, imageExistsInDcim asks
 * MediaStore about it, and incrementNameSuffix bumps a number, with resolveUniqueFileName
 * recursing until a free name appears. Two subtitle fetchers send a request whose result lands in
 * LiveData observed on a lifecycle owner. It also rotates a rectangle given a packed width and
 * height, stops the upload service and reads a text file.
 */
package q6

import app.listeners.ListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cf.ResponseParserHandler as TranItemCheckCallback
import app.database.QuaveNiaCallback
import app.observers.ObserverAdapter
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobCheck
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTranItemTaskJobCheck
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.recorder.service.STFileUploadTaskService
import api.http.LiveDataCallback
import app.api.ResponseDispatcher2
import app.api.StateErrorHandler
import app.api.TranslationResponseHandler
import app.api.QuaveNiaApi
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import app.common.RecCloudUtils
import app.textvideo.ListenerAdapter as VideoTranslateCallback
import app.logging.ColorValue

/**
 * 业务逻辑工具类 —— 处理文件命名去重、View 遍历、矩形旋转等。
 */
object FileNameHelper {
    /** 图片/媒体文件名重复判断与自增 */
    @JvmStatic
    fun resolveUniqueFileName(activity: FragmentActivity, uri: Uri?, attempt: Int, cloned: String?): String? {
        // The first call (attempt == 0) reads the extension-less display name. Later calls reuse the
        // name produced by the previous step. The recursion stops at the first name not found in
        // DCIM. Any exception gives "".
        try {
            val copy: String = if (attempt == 0) {
                getDisplayName(activity, uri, false)
            } else {
                cloned ?: ""
            }
            if (imageExistsInDcim(activity, copy)) {
                val next = attempt + 1
                // Worked trace: if "photo" exists, attempt 1 yields "photo_1"; if that also
                // exists, attempt 2 parses the "1" and yields "photo_2". From then on the suffix
                // grows from the name itself, not from the attempt count.
                return resolveUniqueFileName(activity, uri, next, incrementNameSuffix(next, copy))
            }
            return copy
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures, including IOException from either query, reach the caller as "" rather
            // than null.
            return ""
        }
    }

    /** 检查 DCIM 目录下是否已存在同名文件 */
    @JvmStatic
    @Throws(IOException::class)
    fun imageExistsInDcim(activity: FragmentActivity, name: String): Boolean {
        val dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
        val projection = arrayOf("_data")
        val order = "date_modified DESC"
        val selectionParts = arrayOf(".jpg", ".png", ".jpeg", ".JPG", ".PNG", ".JPEG")
        // Builds six absolute paths, one per listed extension and case. Each path is bound to one
        // placeholder.
        val selectionArgs = selectionParts.asList().map { dcimPath + "/" + name + it }.toTypedArray()
        // Produces "_data=? OR _data=? …" with exactly as many placeholders as there are paths.
        val selection = selectionArgs.joinToString(" OR ") { "_data=?" }

        // The result depends only on whether at least one row exists. A null cursor falls through
        // to false, and use closes the cursor on every return.
        activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, order)?.use { cursor ->
            return if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                true
            } else {
                false
            }
        }
        return false
    }

    /** 根据自增数字拼接新文件名 */
    @JvmStatic
    fun incrementNameSuffix(retryCount: Int, name: String): String {
        val defaultValue = name + "_" + retryCount
        return try {
            // lastIndexOf gives -1 when there is no underscore, so the whole name is tested as a
            // number. For example, "img_07" parses to 7 and becomes "img_8", losing the leading
            // zero. "a_b" is not numeric and becomes "a_b_" plus retryCount.
            val substring = name.substring(name.lastIndexOf("_") + 1, name.length)
            val number = substring.toIntOrNull()
            if (number != null) {
                name.substring(0, name.length - substring.length) + (number + 1)
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }

    /** 从 URI 获取文件名（带/不带扩展名） */
    @JvmStatic
    @Throws(IOException::class)
    fun getDisplayName(activity: FragmentActivity, uri: Uri?, withExt: Boolean): String {
        if (uri != null) {
            activity.contentResolver.query(uri, arrayOf("_display_name"), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val raw: String? = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                    // The extension is cut at the last dot, so "clip.tar.gz" becomes "clip.tar".
                    // With withExt false, a null name throws NullPointerException, which
                    // resolveUniqueFileName turns into "".
                    if (!withExt && raw!!.contains(".")) {
                        return raw.substring(0, raw.lastIndexOf("."))
                    }
                    return raw ?: ""
                }
            }
        }
        // A null uri, a null cursor or an empty result all give "".
        return ""
    }

    /**
     * Mutable static field exposed to Java as a plain field. None of the functions shown here read
     * or write it.
     */
    @JvmField
    var appContext: Context? = null

    @JvmField
    var instantAppCache: Boolean? = null

    @JvmField
    var firstCount: Int = 0

    @JvmField
    var secondCount: Int = 0


    /**
     * Requests the translate/{taskId} subtitle check. The request fills data on success or cat on
     * failure. Observers tied to owner forward success through ResponseDispatcher2 and errors
     * through StateErrorHandler, and both wrap the same callback.
     */
    @JvmStatic
    fun fetchTranslateItemSubtitles(taskId: String, listener: ListenerAdapter?, owner: BaseActivity<*>) {
        val callback = TranItemCheckCallback(listener, owner, 5, taskId)
        val data = MutableLiveData<ResponseVTCreateTranItemTaskJobCheck>()
        val cat = MutableLiveData<Any>()
        var href = QuaveNiaApi.buildUrl(RecCloudUtils.postLoading(cat), "/ai/av/translations/subtitles/translate/$taskId")
        val header = QuaveNiaApi.getHeader()
        val params = QuaveNiaApi.combineParams(null)
        // 有公共参数时追加到 URL 查询串
        if (params != null && href != null && params.isNotEmpty()) {
            val builder = Uri.parse(href).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            href = builder.build().toString()
        }
        RecCloudUtils.buildRequest(
            href,
            params, header).execute(
            LiveDataCallback(
                data, cat,
                ResponseVTCreateTranItemTaskJobCheck::class.java,
                TranslationResponseHandler(
                    QuaveNiaApi,
                    9
                )))
        // Observing after execute still works, because LiveData hands its latest value to a newly
        // active observer. Delivery stops once owner is destroyed.
        data.observe(owner, ObserverAdapter(16, ResponseDispatcher2(callback, 6)))
        cat.observe(owner, ObserverAdapter(16, StateErrorHandler(13, callback, taskId)))
    }

    /**
     * Uses the same flow as fetchTranslateItemSubtitles, but with the subtitles/{taskId} path, the
     * task-check response type and a QuaveNiaCallback wrapping videoTranslateCB.
     */
    @JvmStatic
    fun fetchTranslationSubtitles(taskId: String, videoTranslateCB: VideoTranslateCallback, owner: LifecycleOwner) {
        val callback = QuaveNiaCallback(videoTranslateCB, taskId, 5, owner)
        val data = MutableLiveData<ResponseVTCreateTaskJobCheck>()
        val cat = MutableLiveData<Any>()
        var href = QuaveNiaApi.buildUrl(RecCloudUtils.postLoading(cat), "/ai/av/translations/subtitles/$taskId")
        val header = QuaveNiaApi.getHeader()
        val params = QuaveNiaApi.combineParams(null)
        // 有公共参数时追加到 URL 查询串
        if (params != null && href != null && params.isNotEmpty()) {
            val builder = Uri.parse(href).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            href = builder.build().toString()
        }
        RecCloudUtils.buildRequest(href,
            params, header).execute(
            LiveDataCallback(
                data, cat,
                ResponseVTCreateTaskJobCheck::class.java,
                TranslationResponseHandler(
                    QuaveNiaApi,
                    2
                )))
        data.observe(owner, ObserverAdapter(16, ResponseDispatcher2(callback, 4)))
        cat.observe(owner, ObserverAdapter(16, StateErrorHandler(12, callback, taskId)))
    }


    // ==================== View 遍历 ====================


    @JvmStatic
    fun checkNonNegative(value: Long, name: String) {
        // Zero passes. For example, -1 with name "size" throws "size (-1) must be >= 0".
        if (value < 0) {
            throw IllegalArgumentException("$name ($value) must be >= 0")
        }
    }

    @JvmStatic
    fun requireExactRounding(condition: Boolean) {
        // Passing false throws ArithmeticException, and passing true does nothing.
        if (!condition) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
    }
    // ==================== 图形旋转 ====================

    @JvmStatic
    internal fun formatRect(rect: ColorValue): String = "[" + rect.left + 'x' + rect.top + ',' + rect.right + 'x' + rect.bottom + ']'
    /**
     * 根据给定角度旋转矩形坐标。
     */
    @JvmStatic
    internal fun rotateRect(rotationDegrees: Int, size: Long, rect: ColorValue): ColorValue {
        // Any angle not divisible by 90 throws IllegalArgumentException.
        require(rotationDegrees % 90 == 0) { "rotation must be a multiple of 90, rotation: $rotationDegrees" }
        // Kotlin's % keeps the sign, so -90 stays -90 and is then shifted to 270.
        var normalized = rotationDegrees % 360
        if (normalized < 0) {
            normalized += 360
        }
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom
        return when (normalized) {
            90 -> {
                // size packs the width in the high 32 bits and the height in the low 32. With
                // width 100 and height 50, the 90° case maps (10,20,30,40) to (10,10,30,30).
                val height = (size and 0xFFFFFFFFL).toInt()
                ColorValue(height - bottom, left, height - top, right)
            }

            180 -> {
                // With width 100 and height 50, (10,20,30,40) maps to (70,10,90,30).
                val width = (size shr 32).toInt()
                val height = (size and 0xFFFFFFFFL).toInt()
                ColorValue(width - right, height - bottom, width - left, height - top)
            }

            270 -> {
                val width = (size shr 32).toInt()
                // With width 100, (10,20,30,40) maps to (20,70,40,90). A normalized angle of 0
                // returns the same rect instance.
                ColorValue(top, width - right, bottom, width - left)
            }

            else -> rect
        }
    }


    @JvmStatic
    fun stopFileUploadService() {
        Log.d("SpeechTextTaskService", "stopFileUploadService")
        // GlobalApplication.appContext must be set, or !! throws NullPointerException before
        // stopService runs.
        val intent = Intent(GlobalApplication.appContext!!, STFileUploadTaskService::class.java)
        GlobalApplication.appContext!!.stopService(intent)
    }

    @JvmStatic
    fun readFileContent(path: String?, name: String?): String? {
        // Lines are appended without separators, so a file holding "a" and "b" on separate lines
        // yields "ab".
        val sb = StringBuilder()
        var bufferedReader: BufferedReader? = null
        try {
            val file = File(path, name)
            // A missing file gives null. An IOException while opening is swallowed by the outer
            // catch and gives "".
            if (file.exists()) {
                val reader = BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8"))
                while (true) {
                    try {
                        val readLine = reader.readLine() ?: break
                        sb.append(readLine)
                    } catch (e: IOException) {
                        bufferedReader = reader
                        try {
                            bufferedReader?.close()
                        } catch (ignored: Throwable) {
                        }
                        return sb.toString()
                    } catch (th: Throwable) {
                        bufferedReader = reader
                        try {
                            bufferedReader?.close()
                        } catch (ignored: Throwable) {
                        }
                        throw th
                    }
                }
                try {
                    reader.close()
                } catch (ignored: Throwable) {
                }
            } else {
                return null
            }
        } catch (ignored: IOException) {
        }
        // Reached after a full read or a failed open.
        return sb.toString()
    }


    @JvmStatic
    fun isAiEditInputType(inputType: String): Boolean {
        // The check is an exact, case-sensitive match against five literals, so "Chat_Input"
        // returns false.
        return inputType == "chat_input"
                || inputType == "ai_video_message"
                || inputType == "video_ai_edit"
                || inputType == "character_ai_edit"
                || inputType == "storyboard_ai_edit"

    }
}
