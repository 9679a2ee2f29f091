// Parts of app.ui.translate.TranslateTaskCallback moved here verbatim: a library's helpers that
// R8 merged into the class (mode 0, a map of entries indexed by their keys, and mode 6, a
// ValueAddedListener that joins indices into a StringBuilder), with the two constructors that
// select them and the ValueAddedListener supertype. No file constructs TranslateTaskCallback()
// or TranslateTaskCallback(StringBuilder), so this file stays out of the build. The imports are
// those of the original file.
package app.ui.translate

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.api.StateErrorHandler
import app.api.TranslationResponseHandler
import app.api.QuaveNiaApi
import app.callback2.CallbackDispatcher
import app.common.ActivationHelper
import app.common.RecCloudUtils
import app.dialog.DialogChoiceCallback
import app.dialog.DialogFactory
import app.error.CommonUtils
import app.filter.BannedWordFilter
import app.filter.ValueAddedListener
import app.http.factory.HttpManager
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.request.RequestFactory
import app.speechtext.SpeechTextRequest
import app.util.ToastUtils
import account.MultiCallback
import api.http.LiveDataCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity
import okhttp3.FormBody
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

// class TranslateTaskCallback : DialogChoiceCallback, ValueAddedListener {
private class TranslateTaskCallbackLibraryInternals(val mode: Int, val target: Any?, var flag: Boolean) {
    /**
     * Capacity 2 is only the initial size; the map grows as indexByKeys adds keys.
     */
    constructor() {
        // Neither method checks mode; each relies on the cast of target and throws
        // ClassCastException on the wrong one.
        this.mode = 0
        // Default mode 0 owns a map used by indexByKeys.
        this.target = HashMap<String, KeyedEntry>(2)
    }

    constructor(c: StringBuilder) {
        // Mode 6 collects indices into the builder; flag starts true so the first value gets no
        // leading separator.
        this.mode = 6
        // The caller's builder itself is kept, so each append shows up in the StringBuilder that
        // was passed in.
        this.target = c
        flag = true
    }

    /**
     * Appends indices comma-separated: values 3, 5, 8 give "3, 5, 8". Needs target to be a
     * StringBuilder.
     */
    override fun onValueAdded(value: BannedWordFilter?, index: Int) {
        // flag never returns to true, so every value after the first gets the ", " separator for
        // the life of this object.
        if (flag) {
            flag = false
        } else {
            (target as StringBuilder).append(", ")
        }
        (target as StringBuilder).append(index)
    }

    /**
     * Needs target to be a HashMap, which only the no-argument constructor sets; on a mode-6
     * object the cast throws. An entry with no keys adds nothing.
     */
    fun indexByKeys(key: KeyedEntry) {
        // Registers the entry under each of its keys that is not taken yet.
        for (k in key.keys()) {
            // First entry registered for a key wins; later entries with the same key never replace
            // it.
            if (!(target as HashMap<*, *>).containsKey(k)) {
                (target as HashMap<String, KeyedEntry>)[k] = key
            }
        }
    }

}
