package font

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.TextVideoApi
import app.callback.ResultCallback
import app.common.FontDownloadCallback
import app.font.AttendCallback
import app.font.FontProgress
import app.font.FontStateUpdate
import app.utils2.CollectionUtils
import com.melvovan.reccloud.bean.RecFont
import com.melvovan.reccloud.init.GlobalApplication
import com.pelnemex.common.storage.StoragePath
import java.io.File
import java.util.Collections

/**
 * Subtitle font choice shared by an edit screen and its font dialogs: the fonts offered for a
 * language (state 0 not downloaded, 1 downloading, 2 on disk), the selected/checked/applied font,
 * and per-font download with progress.
 */
class FontViewModel : ViewModel() {
    val fontList = MutableLiveData<List<RecFont>>(ArrayList())
    /**
     * fonts and errorState are the same LiveData under a second name.
     */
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
    /**
     * Synchronized because download callbacks may run off the main thread. For the same reason
     * updateFontState posts rather than sets.
     */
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
        // setValue, so loadFonts must run on the main thread.
        fontList.value = list
        // An empty list leaves the selection and the applied font unchanged.
        val font = list.firstOrNull { it.id == defaultType } ?: list.firstOrNull() ?: return
        selectedFont.value = font
        // A font not on disk is not applied until its download finishes, and the previous applied
        // font stays meanwhile.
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
        // An id not in the list is ignored, though fontName is still updated.
        val font = fontList.value?.firstOrNull { it.id == fontId } ?: return
        selectedFont.value = font
        // A font not on disk is selected here but neither applied nor downloaded.
        if (font.state == 2) appliedFont.value = font
    }

    fun updateFontState(id: Int, state: Int, progress: Int) {
        // The fonts are changed in place, so fontList observers get no update. Observers follow
        // stateLiveData and progressLiveData instead.
        fontList.value?.firstOrNull { it.id == id }?.let {
            it.state = state
            it.progress = progress
        }
        stateLiveData.postValue(FontStateUpdate(id, state))
        progressLiveData.postValue(FontProgress(id, progress))
    }

    /**
     * Asks the server for font [font]'s archive URL; app.common.FontDownloadCallback downloads it
     * (DispatchTask kind 1) into the Fonts folder, reports progress, unzips it there and tells the
     * AttendCallback, which marks the font on disk and applies it when it is still selected.
     */
    private fun download(font: RecFont) {
        val id = font.id
        // The add doubles as the check, so a font already downloading is not requested twice.
        if (!downloadingIds.add(id)) return
        isDownloading = true
        updateFontState(id, 1, 0)
        // onFailed releases the id again, so a later pick can retry.
        val context = GlobalApplication.appContext ?: return onFailed(id, "no context")
        // Font 7, for example, goes to Fonts/font_7.zip.
        val zip = File(StoragePath.getIndividualFilesDirectory(context, "Fonts"), "font_$id.zip")
        // Only onFontDownloaded/onFontDownloadFailed are used, which ignore the kind.
        @Suppress("UNCHECKED_CAST")
        val callback = FontDownloadCallback(zip, AttendCallback(this, 0), id) as ResultCallback<Any?>
        TextVideoApi.downloadFont(id.toString(), callback)
    }

    private fun onFailed(id: Int, message: String) {
        downloadingIds.remove(id)
        // The flag stays true while other fonts still download.
        isDownloading = downloadingIds.isNotEmpty()
        updateFontState(id, 0, 0)
        // The selection falls back to the last applied font, which is null if none was applied.
        selectedFont.postValue(appliedFont.value)
        errorMessage.postValue(message)
    }
}
