/*
 * Puts small, unrelated actions behind one no-argument function type. An integer kind selects the
 * action, and the target is cast to the type that kind expects. Callers create a TagAction and
 * pass it wherever a plain callback is needed. Invoking it returns Unit or a value read from the
 * target. A target of the wrong type for its kind fails with ClassCastException only when invoked,
 * not when constructed.
 */
package account.bind

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import com.pelnemex.common.safeStartActivity
import com.github.panpf.zoomimage.ZoomImageView
import com.dratalor.accountui.ui.activity.AccountPhoneHomeActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogTextSpeechBgMusicBinding
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplateActivity
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import app.common.RecCloudUtils
import app.log.UrlBuilder
import app.callback.DialogCallback2
import app.runnables.ExportCallback
import app.store.LiveDataStore
import app.aidialog.MergeBlakeDialog
import app.aidialog.MergeProgressDialog
import app.speechtext.SttPolishFragment
import app.speechtext.SpeechTextPolishFragment
import app.choosedialog.ColorValueInputDialog
import app.stt.SpeakerEditDialog
import tts.BgMusicDialog
import com.melvovan.reccloud.http.data.speechtext.EditInfo
import java.io.File

// Runs one of several small actions on target, chosen by kind, and returns its result.
class TagAction(private val target: Any, private val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            // Opens the phone home page with extra_home_page set.
            // OneKeyBindHelper.launchAccountScreen falls back to the same page.
            0 -> {
                val ctx2 = target as Activity
                val intent = Intent(ctx2, AccountPhoneHomeActivity::class.java)
                intent.putExtra("extra_home_page", true)
                safeStartActivity(ctx2, intent)
                Unit
            }
            1 -> {
                val self = target as VideoGenerateTemplateActivity
                // Returns false when the activity was started without the template-selection
                // extra.
                self.intent.getBooleanExtra("extra_template_selection_mode", false)
            }
            2 -> {
                val self = target as SpeechTextHistoryListActivity
                val bundle = RecCloudUtils.bundleOf("sourceNum", "AiTextExtraction_QuantityMax", "sourceSpace", "AiTextExtraction_CapacityMax")
                bundle.putString("entryPage", "Function")
                val subFeature = UrlBuilder.buildFunctionDialog(bundle, "functionName", "SpeechToText", "subFeature", "extract")
                subFeature.setArguments(bundle)
                // No dispatcher in the tree has a kind 22 for this activity. Enough quota goes on
                // the way SpeechTextHistoryClickListener2's ExportCallback does for the same dialog.
                subFeature.callback = object : DialogCallback2 {
                    override fun onProceed() = ExportCallback(self).requestExportPermission()
                }
                // The dialog is shown only when showIfInsufficient decides the quota is short; its
                // callback goes back to the activity.
                subFeature.showIfInsufficient(self, "speechTextRec")
                Unit
            }
            3 -> {
                val callback2 = target as LiveDataStore
                val context = LiveDataStore.appContext()
                val key = callback2.key
                // Clears the value stored under key, both in the wx_sp_db preferences and in the
                // file of that name under filesDir. A failure is only logged.
                try {
                    context.getSharedPreferences("wx_sp_db", 0).edit().putString(key, null).apply()
                    val file = File(context.getFilesDir(), key)
                    if (file.exists()) {
                        file.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Observers are told the value is gone even if clearing storage threw. postValue
                // allows this from any thread.
                callback2.liveData.postValue(null)
                Unit
            }
            4 -> {
                val dialog = target as MergeBlakeDialog
                val arguments = dialog.arguments
                // Returns the merging text when the dialog has no arguments or no tipsText.
                arguments?.getString("tipsText") ?: dialog.getString(R.string.home_ts_keyword_merging)
            }
            5 -> {
                val dialog2 = target as MergeProgressDialog
                val arguments2 = dialog2.arguments
                // Same tipsText fallback as kind 4, read from the progress dialog instead.
                arguments2?.getString("tipsText") ?: dialog2.getString(R.string.home_ts_keyword_merging)
            }
            6 -> {} // moved to TagActionUnusedKinds.kt (no caller constructs kind 6)
            7 -> {
                val self = target as SpeechTextPolishFragment
                // Logs the double-click before editing starts.
                SpeechTextPolishFragment.logClick(self, "doubleClick_edit")
                val viewModel = self.viewModel
                val editInfo = EditInfo(true, false, 0, 0)
                // setValue on LiveData must run on the main thread.
                viewModel.editInfo.setValue(editInfo)
                Unit
            }
            8 -> {
                val self = target as AudioRecordResultActivity
                val contentBinding = self.binding.llNote
                // Re-enables the note area of the record result screen.
                contentBinding.isEnabled = true
                Unit
            }
            9 -> {} // moved to TagActionUnusedKinds.kt (no caller constructs kind 9)
            10 -> {
                val callback3 = target as BgMusicDialog
                val contentBinding2 = callback3.binding as DialogTextSpeechBgMusicBinding
                // Re-enables three controls of the background music dialog.
                contentBinding2.ivLocalPlay.isEnabled = true
                val contentBinding3 = callback3.binding as DialogTextSpeechBgMusicBinding
                contentBinding3.temp.isEnabled = true
                val contentBinding4 = callback3.binding as DialogTextSpeechBgMusicBinding
                contentBinding4.llReplaceTitle.isEnabled = true
                Unit
            }
            11 -> {
                val dialog3 = target as ColorValueInputDialog
                val arguments3 = dialog3.arguments
                // Returns an empty string when colorValue is missing, so callers of kind 11 never
                // get null.
                arguments3?.getString("colorValue") ?: ""
            }
            else -> {
                val dialog4 = target as SpeakerEditDialog
                val arguments4 = dialog4.arguments
                arguments4?.getString("editName")
            }
        }
    }
}
