package q6

import app.listeners.ListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.database.TranItemCheckCallback
import app.database.QuaveNiaCallback
import app.observers.ObserverAdapter
import cj.IllegalStateExceptionWrapper
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobCheck
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTranItemTaskJobCheck
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.recorder.service.STFileUploadTaskService
import app.download2.ColorInputCallback
import app.log.LoginCallbackAdapter
import app.log.PathComponent
import app.log.buildUrl
import f4.InstanceStore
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
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import app.common.RecCloudUtils
import app.textvideo.VideoTranslateCallback
import o6.VersionChecks
import util.StreamUtils
import app.logging.ColorValue

/**
 * 业务逻辑工具类 —— 处理文件命名去重、View 遍历、矩形旋转等。
 */
object FileNameHelper {
    /** 图片/媒体文件名重复判断与自增 */
    @JvmStatic
    fun resolveUniqueFileName(activity: FragmentActivity, uri: Uri?, i: Int, cloned: String?): String? {
        // The first call (i == 0) reads the extension-less display name. Later calls reuse the
        // name produced by the previous step. The recursion stops at the first name not found in
        // DCIM. Any exception gives "".
        try {
            val copy: String = if (i == 0) {
                getDisplayName(activity, uri, false)
            } else {
                cloned ?: ""
            }
            if (imageExistsInDcim(activity, copy)) {
                val next = i + 1
                // For example "IMG" exists, so try "IMG_1". If that exists too, try "IMG_2".
                return resolveUniqueFileName(activity, uri, next, incrementNameSuffix(next, copy))
            }
            return copy
        } catch (e: Exception) {
            e.printStackTrace()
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
        // This only matches files directly inside the DCIM root. Each of the six extensions needs
        // its own case variant because the path comparison is exact.
        val selectionArgs = selectionParts.asList().map { dcimPath + "/" + name + it }.toTypedArray()
        // One "_data=?" placeholder is built per argument so the counts always agree.
        val selection = selectionArgs.joinToString(" OR ") { "_data=?" }

        activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, order)?.use { cursor ->
            return if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                true
            } else {
                false
            }
        }
        // A null cursor counts as no match.
        return false
    }

    /** 根据自增数字拼接新文件名 */
    @JvmStatic
    fun incrementNameSuffix(retryCount: Int, name: String): String {
        val defaultValue = name + "_" + retryCount
        return try {
            // With no "_", lastIndexOf returns -1, so the whole name is tested as a number. An
            // existing numeric suffix is incremented and retryCount is ignored, e.g. "IMG_7"
            // becomes "IMG_8", "IMG" with retryCount 1 becomes "IMG_1", and "IMG_" becomes
            // "IMG__1".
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
                    // Only the last extension is dropped, e.g. "a.b.jpg" becomes "a.b".
                    if (!withExt && raw!!.contains(".")) {
                        return raw.substring(0, raw.lastIndexOf("."))
                    }
                    return raw ?: ""
                }
            }
        }
        // A null uri, a null cursor or an empty result gives "".
        return ""
    }

    @JvmField
    var appContext: Context? = null

    @JvmField
    var instantAppCache: Boolean? = null

    @JvmField
    var firstCount: Int = 0

    @JvmField
    var secondCount: Int = 0

    /** 判断当前应用是否以 Instant App 方式运行，结果按 applicationContext 缓存 */
    @Synchronized
    @JvmStatic
    fun checkInstantApp(context: Context): Boolean {
        // The result is cached per application context. A different context forces a fresh check.
        val context2 = context.applicationContext
        val cachedContext = appContext
        if (cachedContext != null) {
            val checkInstantApp = instantAppCache
            if (checkInstantApp != null && cachedContext == context2) {
                return checkInstantApp
            }
        }
        // The cache is cleared before recomputing so a stale value for another context is never
        // returned.
        instantAppCache = null
        if (VersionChecks.isAtLeastO()) {
            instantAppCache = context2.packageManager.isInstantApp
        } else {
            try {
                // Before Android O, the presence of the instant-apps runtime class is used as the
                // signal.
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                instantAppCache = true
            } catch (e: ClassNotFoundException) {
                instantAppCache = false
            }
        }
        appContext = context2
        return instantAppCache!!
    }

    @JvmStatic
    fun fetchTranslateItemSubtitles(taskId: String, listener: ListenerAdapter?, owner: BaseActivity<*>) {
        val callback = TranItemCheckCallback(listener, owner, 5, taskId)
        val data = MutableLiveData<ResponseVTCreateTranItemTaskJobCheck>()
        val cat = MutableLiveData<Any>()
        var href = QuaveNiaApi.buildUrl(RecCloudUtils.postLoading(cat), "/ai/av/translations/subtitles/translate/$taskId")
        val header = QuaveNiaApi.header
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
        // Both observers are bound to owner, so callbacks stop when its lifecycle ends. data
        // carries the parsed response and cat carries loading or error state.
        data.observe(owner, ObserverAdapter(16, ResponseDispatcher2(callback, 6)))
        cat.observe(owner, ObserverAdapter(16, StateErrorHandler(13, callback, taskId)))
    }

    @JvmStatic
    fun fetchTranslationSubtitles(taskId: String, videoTranslateCB: VideoTranslateCallback, owner: LifecycleOwner) {
        val callback = QuaveNiaCallback(videoTranslateCB, taskId, 5, owner)
        val data = MutableLiveData<ResponseVTCreateTaskJobCheck>()
        val cat = MutableLiveData<Any>()
        var href = QuaveNiaApi.buildUrl(RecCloudUtils.postLoading(cat), "/ai/av/translations/subtitles/$taskId")
        val header = QuaveNiaApi.header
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
        // As above, data carries the parsed response and cat carries loading or error state, both
        // tied to owner.
        data.observe(owner, ObserverAdapter(16, ResponseDispatcher2(callback, 4)))
        cat.observe(owner, ObserverAdapter(16, StateErrorHandler(12, callback, taskId)))
    }


    // ==================== View 遍历 ====================

    /**
     * 按 [PathComponent] 递归查找并返回匹配的 View 列表及其层级 key。
     * 支持 id、文本、contentDescription、hint、tag 等条件筛选。
     */
    @JvmStatic
    fun findViewsByPath(view: View?, path: List<PathComponent>, pathIndex: Int, childIndex: Int, mapKey: String): ArrayList<ColorInputCallback> {
        // Keys chain the visible-child positions from the root, e.g. mapKey "0" with childIndex 2
        // gives "0.2".
        val key = "$mapKey.$childIndex"
        val arrayList = ArrayList<ColorInputCallback>()
        if (view == null) {
            return arrayList
        }
        if (pathIndex >= path.size) {
            arrayList.add(ColorInputCallback(view, key))
        } else {
            val keyPath = path[pathIndex]
            // ".." moves to the parent and tries the next component on each visible sibling,
            // including this view. Sibling positions count visible children only.
            if (keyPath.className == "..") {
                val parent = view.parent
                if (parent is ViewGroup) {
                    val visibleChildren = getVisibleChildren(parent)
                    for (i in visibleChildren.indices) {
                        arrayList.addAll(findViewsByPath(visibleChildren[i], path, pathIndex + 1, i, key))
                    }
                    return arrayList
                }
                return arrayList
            } else if (keyPath.className == ".") {
                arrayList.add(ColorInputCallback(view, key))
                return arrayList
            } else {
                // An index of -1 accepts any position. Otherwise childIndex must equal it.
                if (keyPath.index != -1 && childIndex != keyPath.index) {
                    return arrayList
                }
                if (view.javaClass.canonicalName != keyPath.className) {
                    // On a canonical-name mismatch, only class names containing "android." get a
                    // second chance. For those, the simple name must equal the last dot-separated
                    // segment.
                    if (!Pattern.compile(".*android\\..*").matcher(keyPath.className).matches()) {
                        return arrayList
                    }
                    val split = keyPath.className.split(".")
                    if (split.isEmpty()) {
                        return arrayList
                    }
                    if (view.javaClass.simpleName != split[split.size - 1]) {
                        return arrayList
                    }
                }
                // Each bit of matchBitmask enables one check: 1 is id, 2 is text, 8 is
                // contentDescription, 16 is hint and 4 is tag. The text checks accept either the
                // raw value or the hash of its normalized form.
                if (keyPath.matchBitmask and 1 > 0 && keyPath.id != view.id) {
                    return arrayList
                }
                if (keyPath.matchBitmask and 2 > 0) {
                    val text = LoginCallbackAdapter.getTextOfView(view)
                    val textHash = StreamUtils.hash(StreamUtils.normalize(text))
                    if (keyPath.text != text && keyPath.text != textHash) {
                        return arrayList
                    }
                }
                if (keyPath.matchBitmask and 8 > 0) {
                    val charSequence = view.contentDescription
                    val description = charSequence?.toString() ?: ""
                    val descriptionHash = StreamUtils.hash(StreamUtils.normalize(description))
                    if (keyPath.description != description && keyPath.description != descriptionHash) {
                        return arrayList
                    }
                }
                if (keyPath.matchBitmask and 16 > 0) {
                    val hint = LoginCallbackAdapter.getHintOfView(view)
                    val hintHash = StreamUtils.hash(StreamUtils.normalize(hint))
                    if (keyPath.hint != hint && keyPath.hint != hintHash) {
                        return arrayList
                    }
                }
                if (keyPath.matchBitmask and 4 > 0) {
                    val tag = view.tag
                    val tagText = if (tag != null) view.tag.toString() else ""
                    val tagHash = StreamUtils.hash(StreamUtils.normalize(tagText))
                    if (keyPath.tag != tagText && keyPath.tag != tagHash) {
                        return arrayList
                    }
                }
                // Only the last path component records a match. Earlier components just allow the
                // descent below.
                if (pathIndex == path.size - 1) {
                    arrayList.add(ColorInputCallback(view, key))
                }
            }
        }
        // Matched views also descend into their visible children with pathIndex + 1. Once
        // pathIndex is past the end of the path, every visible descendant of a full match is added
        // too.
        if (view is ViewGroup) {
            val visibleChildren2 = getVisibleChildren(view)
            for (i in visibleChildren2.indices) {
                arrayList.addAll(findViewsByPath(visibleChildren2[i], path, pathIndex + 1, i, key))
            }
        }
        return arrayList
    }

    @JvmStatic
    fun getVisibleChildren(parent: ViewGroup): ArrayList<View> {
        val result = ArrayList<View>()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // 0 is View.VISIBLE, so INVISIBLE and GONE children are skipped.
            if (child.visibility == 0) {
                result.add(child)
            }
        }
        return result
    }

    @JvmStatic
    fun checkNonNegative(value: Long, name: String) {
        if (value < 0) {
            throw IllegalArgumentException("$name ($value) must be >= 0")
        }
    }

    @JvmStatic
    fun requireExactRounding(condition: Boolean) {
        if (!condition) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
    }
    // ==================== 图形旋转 ====================

    @JvmStatic
    fun formatRect(rect: ColorValue): String = "[" + rect.left + 'x' + rect.top + ',' + rect.right + 'x' + rect.bottom + ']'
    /**
     * 根据给定角度旋转矩形坐标。
     */
    @JvmStatic
    fun rotateRect(rotationDegrees: Int, size: Long, rect: ColorValue): ColorValue {
        require(rotationDegrees % 90 == 0) { "rotation must be a multiple of 90, rotation: $rotationDegrees" }
        // Any multiple of 90 folds into 0..270. For example -90 becomes 270 and 450 becomes 90. A
        // turn of 0 returns the same rect object.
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
                // size packs the width in its high 32 bits and the height in its low 32 bits. For
                // width 100, height 50 and rect (10,5,30,20), a 90 turn gives (50-20, 10, 50-5,
                // 30) = (30,10,45,30).
                val height = (size and 0xFFFFFFFFL).toInt()
                ColorValue(height - bottom, left, height - top, right)
            }

            180 -> {
                val width = (size shr 32).toInt()
                val height = (size and 0xFFFFFFFFL).toInt()
                ColorValue(width - right, height - bottom, width - left, height - top)
            }

            270 -> {
                val width = (size shr 32).toInt()
                ColorValue(top, width - right, bottom, width - left)
            }

            else -> rect
        }
    }

    @JvmStatic
    fun getOrCreateInstance(clazz: Class<*>): Any {
        // One instance is cached per class name. The class needs an accessible no-arg constructor.
        val map = InstanceStore.cache.instances as ConcurrentHashMap<String?, Any?>
        val binder = map[clazz.name]
        if (binder == null) {
            val created: Any = try {
                clazz.newInstance()
            } catch (e: InstantiationException) {
                throw IllegalStateExceptionWrapper(e, 1)
            } catch (e: IllegalAccessException) {
                throw IllegalStateExceptionWrapper(e, 1)
            }
            map[clazz.name] = created
            return created
        }
        return binder
    }


    @JvmStatic
    fun stopFileUploadService() {
        Log.d("SpeechTextTaskService", "stopFileUploadService")
        // GlobalApplication.appContext must already be set, or this throws.
        val intent = Intent(GlobalApplication.appContext!!, STFileUploadTaskService::class.java)
        GlobalApplication.appContext!!.stopService(intent)
    }

    @JvmStatic
    fun readFileContent(path: String?, name: String?): String? {
        // Lines are joined without separators.
        val sb = StringBuilder()
        var bufferedReader: BufferedReader? = null
        try {
            val file = File(path, name)
            // A missing file gives null. A read error returns the text read so far. A failure
            // opening the file gives "".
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
        return sb.toString()
    }



    @JvmStatic
    fun isAiEditInputType(inputType: String): Boolean {
        // Only these exact, case-sensitive values count.
        return inputType == "chat_input"
                || inputType == "ai_video_message"
                || inputType == "video_ai_edit"
                || inputType == "character_ai_edit"
                || inputType == "storyboard_ai_edit"

    }
}
