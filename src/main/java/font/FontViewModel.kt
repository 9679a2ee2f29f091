package font

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.TextVideoApi
import app.callback.ResultCallback
import app.font.FontProgress
import app.font.FontStateUpdate
import app.utils2.CollectionUtils
import com.blankj.utilcode.util.ZipUtils
import com.melvovan.reccloud.bean.RecFont
import com.melvovan.reccloud.http.data.textvideo.ResponseFontUrl
import com.melvovan.reccloud.init.GlobalApplication
import com.pelnemex.common.storage.StoragePath
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.Collections

/**
 * Subtitle font choice shared by an edit screen and its font dialogs: the fonts offered for a
 * language (state 0 not downloaded, 1 downloading, 2 on disk), the selected/checked/applied font,
 * and per-font download with progress.
 */
class FontViewModel : ViewModel() {
    val fontList = MutableLiveData<List<RecFont>>(ArrayList())
    val fonts: MutableLiveData<List<RecFont>> get() = fontList
    val selectedFont = MutableLiveData<RecFont?>()
    val checkedFont = MutableLiveData<RecFont?>()
    val appliedFont = MutableLiveData<RecFont?>()
    val loadingState = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>()
    val errorState: MutableLiveData<String?> get() = errorMessage
    val progressLiveData = MutableLiveData<FontProgress>()
    val stateLiveData = MutableLiveData<FontStateUpdate>()
    val fontName = MutableLiveData<String?>()
    val progressTimes: MutableMap<Int, Long> = Collections.synchronizedMap(HashMap())
    val downloadingIds: MutableSet<Int> = Collections.synchronizedSet(LinkedHashSet())

    @Volatile
    var isDownloading = false
    var language: String = ""
        private set

    /** Builds the font list for [language] and selects [defaultType] (or the first font). */
    fun loadFonts(defaultType: Int, language: String) {
        this.language = language
        val list = CollectionUtils.buildFontList(language)
        fontList.value = list
        val font = list.firstOrNull { it.id == defaultType } ?: list.firstOrNull() ?: return
        selectedFont.value = font
        if (font.state == 2) appliedFont.value = font else download(font)
    }

    fun loadFont(fontId: Int, language: String) = loadFonts(fontId, language)

    /** The subtitle style's font (its font id) changed: the list is loaded with it selected. */
    fun updateFontSize(fontId: Int, language: String) = loadFonts(fontId, language)

    /** The user picked [font]: it is applied at once when on disk, otherwise downloaded first. */
    fun setSelectedFont(font: RecFont) {
        selectedFont.value = font
        if (font.state == 2) appliedFont.value = font else download(font)
    }

    /** A font was applied by name on the edit screen; keeps the selection on [fontId]. */
    fun updateFont(fontId: Int, name: String) {
        fontName.value = name
        val font = fontList.value?.firstOrNull { it.id == fontId } ?: return
        selectedFont.value = font
        if (font.state == 2) appliedFont.value = font
    }

    fun updateFontState(id: Int, state: Int, progress: Int) {
        fontList.value?.firstOrNull { it.id == id }?.let {
            it.state = state
            it.progress = progress
        }
        stateLiveData.postValue(FontStateUpdate(id, state))
        progressLiveData.postValue(FontProgress(id, progress))
    }

    private fun download(font: RecFont) {
        val id = font.id
        if (!downloadingIds.add(id)) return
        isDownloading = true
        updateFontState(id, 1, 0)
        TextVideoApi.downloadFont(id.toString(), object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                val fontUrl = data as ResponseFontUrl
                Thread { fetch(id, fontUrl.url) }.start()
            }

            override fun onError(code: Int, subCode: Int, message: String) = onFailed(id, message)
        })
    }

    private fun fetch(id: Int, url: String) {
        val context = GlobalApplication.appContext ?: return onFailed(id, "no context")
        val dir = StoragePath.getIndividualFilesDirectory(context, "Fonts")
        val zip = File(dir, "font_$id.zip")
        try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) throw java.io.IOException("HTTP ${response.code}")
                val total = body.contentLength()
                body.byteStream().use { input ->
                    zip.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (total > 0) onProgress(id, (done * 100 / total).toInt().coerceAtMost(99))
                        }
                    }
                }
            }
            ZipUtils.unzipFile(zip, dir)
            zip.delete()
            if (CollectionUtils.findFontFile(id, false) == null) throw java.io.IOException("font $id missing in archive")
            onDownloaded(id)
        } catch (e: Exception) {
            zip.delete()
            onFailed(id, e.message ?: e.javaClass.simpleName)
        }
    }

    private fun onProgress(id: Int, progress: Int) {
        val now = System.currentTimeMillis()
        if (now - (progressTimes[id] ?: 0L) < 50) return
        progressTimes[id] = now
        fontList.value?.firstOrNull { it.id == id }?.progress = progress
        progressLiveData.postValue(FontProgress(id, progress))
    }

    private fun onDownloaded(id: Int) {
        downloadingIds.remove(id)
        isDownloading = downloadingIds.isNotEmpty()
        updateFontState(id, 2, 100)
        val font = fontList.value?.firstOrNull { it.id == id } ?: return
        if (selectedFont.value?.id == id) {
            selectedFont.postValue(font)
            appliedFont.postValue(font)
        }
    }

    private fun onFailed(id: Int, message: String) {
        downloadingIds.remove(id)
        isDownloading = downloadingIds.isNotEmpty()
        updateFontState(id, 0, 0)
        selectedFont.postValue(appliedFont.value)
        errorMessage.postValue(message)
    }
}
